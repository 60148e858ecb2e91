// Stand-in for the ruler picker's value listener (com.kevalpatel2106.rulerpicker.RulerValuePickerListener).
package com.kevalpatel2106.rulerpicker;

public interface RulerValuePickerListener {
    /** The value was chosen: set in code, or where a drag ended. */
    void onValueChange(int value);

    /** The value changes while the ruler is dragged. */
    void onIntermediateValueChange(int value);
}
