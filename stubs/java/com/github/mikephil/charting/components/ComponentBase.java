// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components; also the
// type of BarChart.getLegend()): on/off switch and text size.
package com.github.mikephil.charting.components;

public class ComponentBase {
    /** Whether the component is drawn. */
    public boolean enabled = true;
    /** Text size in dp. */
    public float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
