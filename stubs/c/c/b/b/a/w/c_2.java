/*
 * Stand-in for the ad SDK's OnInitializationCompleteListener (shrunk name c.c.b.b.a.w.c_2).
 */
package c.c.b.b.a.w;

public interface c_2 {

    /** The ad SDK's start is done. */
    void a(b_2 initializationStatus);
}
