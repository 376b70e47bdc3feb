/*
 * Stand-in for the ad SDK's InitializationStatus (shrunk name c.c.b.b.a.w.b_2). No ad network is
 * reached here: a plain class.
 */
package c.c.b.b.a.w;

public class b_2 {
}
