/*
 * Stand-in for the ad SDK's AdView, the banner. No ad network can be had here: a load never fills
 * and reports the error to the listener, posted on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.b.b.a.c_2;
import c.c.b.b.a.e_2;
import c.c.b.b.a.l;

public class AdView extends FrameLayout {

    private c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads: no ad comes, so the listener hears the error. */
    public void a(e_2 request) {
        // Nothing is fetched, unlike the real AdView: every load just posts a failure to the
        // listener on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.c(new l());
            }
        });
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }
}
