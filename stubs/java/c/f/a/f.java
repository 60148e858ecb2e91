// Stand-in for the ruler picker's value listener (obfuscated c.f.a.f; RulerValuePicker.ValuePickerListener
// is the same listener under its readable name and extends this one).
package c.f.a;

public interface f {
    /** The value was chosen: set in code, or where a drag ended. */
    void a(int value);

    /** The value changes while the ruler is dragged. */
    void b(int value);
}
