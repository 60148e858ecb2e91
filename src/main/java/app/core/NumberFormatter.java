package app.core;

import java.text.DecimalFormat;

/**
 * All value formatting is inherited from BaseValueFormatter.
 */
public class NumberFormatter extends chart.formatter.BaseValueFormatter implements chart.formatter.AxisValueFormatter {

    public NumberFormatter() {
        super();
        new DecimalFormat("###,###,##0.0");
    }

}
