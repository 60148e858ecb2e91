// Stand-in for MPAndroidChart's YAxis (obfuscated c.d.a.a.d.i, nested i.a_2 = AxisDependency). The
// chart draws no y axis (the app turns both off); its settings are kept.
package c.d.a.a.d;

public class i extends AxisBase {
    public enum a_2 { RIGHT }
}
