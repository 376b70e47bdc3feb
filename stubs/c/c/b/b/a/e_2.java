/*
 * Stand-in for the ad SDK's AdRequest (shrunk name c.c.b.b.a.e_2) and its builder a_2. No ad
 * network can be had here: plain values.
 */
package c.c.b.b.a;

public class e_2 {

    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
