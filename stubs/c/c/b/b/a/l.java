/*
 * Stand-in for the ad SDK's LoadAdError (shrunk name c.c.b.b.a.l). No ad network can be had here:
 * the error every load reports.
 */
package c.c.b.b.a;

public class l {
}
