/*
 * Builds and shows the rating prompt when run. A builder is created with the RatingDialog style,
 * its params object receives two text values and three label/listener pairs, and d() is called
 * last, once every value has been set.
 */
package app.ui;

import androidx.appcompat.app.AlertController;

import com.elrevio.lastprophet.MainActivity;
import com.elrevio.lastprophet.R;

public class RateAppDialog implements Runnable {

    public final MainActivity activity;

    public RateAppDialog(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        b.b.c.k.a_2 builder = new b.b.c.k.a_2(activity, R.style.RatingDialog);
        AlertController.b_2 params = builder.a;
        params.d = "YOUR RATING MEANS A LOT TO US";
        params.f = "Rasulullah (s.a.w) said: ''He who does not thank people, does not thank Allah''\n[Abu Dawud 4811] \n\nTake a few minutes to rate (\u2b50\u2b50\u2b50\u2b50\u2b50) and inspire us to do more good deeds!";
        params.g = "OK";
        // Each label string is stored just before its listener, so the pairs are "OK" with
        // StoreListener, "Later InshaAllah" with LaterListener and "Rated" with RatedListener.
        params.h = new StoreListener(activity);
        params.i = "Later InshaAllah";
        params.j = new LaterListener(activity);
        params.k = "Rated";
        params.l = new RatedListener(activity);
        builder.d();
    }
}
