// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components). The chart draws no
// y axis (the app turns both off); its settings are kept.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /**
     * Only RIGHT exists here; the library also has LEFT.
     */
    public enum AxisDependency { RIGHT }
}
