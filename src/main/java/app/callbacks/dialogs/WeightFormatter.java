/*
 * NumberPicker formatter that passes the value times 100 to RequestHelper.formatWithPrefix with no
 * prefix, so 75 is formatted from 7500.
 */
package app.callbacks.dialogs;

import android.widget.NumberPicker;

import common.net.request.util.RequestHelper;

public class WeightFormatter implements NumberPicker.Formatter {

    public WeightFormatter(NewWeightDialog dialog) {
    }

    public String format(int value) {
        return RequestHelper.formatWithPrefix("", value * 100);
    }

}
