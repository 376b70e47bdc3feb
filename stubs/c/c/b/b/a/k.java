/*
 * Stand-in for the ad SDK's InterstitialAd (shrunk name c.c.b.b.a.k). No ad network can be had
 * here: a load never fills and nobody listens.
 */
package c.c.b.b.a;

import android.content.Context;

public class k {

    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void c(String adUnitId) {
    }

    /** Loads: no ad comes. */
    public void b(e_2 request) {
    }
}
