// Stand-in for MPAndroidChart's bar data set interface (obfuscated c.d.a.a.h.b.a_2).
package c.d.a.a.h.b;

public interface a_2 {
}
