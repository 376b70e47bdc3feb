/*
 * Stand-in for the ad SDK's AdListener (shrunk name c.c.b.b.a.c_2). No ad network can be had
 * here: c(error) failed, f() loaded.
 */
package c.c.b.b.a;

public abstract class c_2 {

    /** The load failed. */
    public void c(l error) {
    }

    /** An ad loaded. */
    public void f() {
    }
}
