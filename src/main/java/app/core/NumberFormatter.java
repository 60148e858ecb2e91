/*
 * Gives the charts one object usable both as a ValueFormatter and as an IAxisValueFormatter; it
 * overrides nothing, so labels follow the base class behaviour.
 */
package app.core;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * All value formatting is inherited from ValueFormatter.
 */
public class NumberFormatter extends ValueFormatter implements IAxisValueFormatter {

    public NumberFormatter() {
        super();
        new DecimalFormat("###,###,##0.0");
    }

}
