// Stand-in for ScrollableNumberPicker's listener (obfuscated c.g.a.a.p).
package c.g.a.a;

public interface p {
    /** The user changed the value to this one. */
    void a(int value);
}
