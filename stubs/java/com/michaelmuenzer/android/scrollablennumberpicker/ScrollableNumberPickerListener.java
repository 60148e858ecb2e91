// Stand-in for ScrollableNumberPicker's listener
// (com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPickerListener).
package com.michaelmuenzer.android.scrollablennumberpicker;

public interface ScrollableNumberPickerListener {
    /** The user changed the value to this one. */
    void onNumberPicked(int value);
}
