// Stand-in for MPAndroidChart's chart component base (obfuscated package c.d.a.a.d; the files never
// name this type, it is also the type of BarChart.getLegend()): on/off switch and text size.
package c.d.a.a.d;

public class ComponentBase {
    /** Whether the component is drawn. */
    public boolean a = true;
    /** Text size in dp. */
    public float textSize = 10f;

    public void a(float size) {
        textSize = size;
    }
}
