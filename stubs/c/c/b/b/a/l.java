/*
 * Stand-in for the ad SDK's LoadAdError (shrunk name c.c.b.b.a.l). No ad network can be had here:
 * the error every load reports.
 */
package c.c.b.b.a;

public class l {

    public final int code;
    public final String message;

    public l(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
