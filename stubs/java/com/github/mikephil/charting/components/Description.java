// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): text drawn
// in the chart's bottom right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Empty by default here; the library's Description starts as "Description Label".
     */
    public String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
