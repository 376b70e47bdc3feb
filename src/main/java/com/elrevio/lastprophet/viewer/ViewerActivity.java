/*
 * Displays chapters in a swipeable pager, and the toolbar title follows the page position.
 * onCreate sets up the toolbar, the status bar colour, the keep-screen-on setting, an ad banner
 * and a one-time usage hint. It then starts a background task that loads chapters from
 * ChapterRepository; when the task finishes, it installs a new adapter and jumps to the position
 * given in the launch extras. A local broadcast receiver is registered in onResume and
 * unregistered in onPause. On "registrationComplete" it subscribes to the "global" topic, and on
 * "pushNotification" it shows a dialog with the message. onPause also stores the current page
 * under "LAST_PROPHET_PAGER_POSITION".
 */
package com.elrevio.lastprophet.viewer;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import app.data.ChapterEntry;
import app.database.ChapterRepository;
import app.ui2.VerseAdapter;
import app.ui2.ViewerCloseListener;
import app.ui2.ViewerDismissListener;

import b.b.c.k;
import b.b.c.l;
import b.s.j;
import b.s.m;

import c.c.b.b.a.p;
import c.c.b.b.a.w.c_2;

import com.elrevio.lastprophet.R;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

public class ViewerActivity extends l {

    public static final int defaultPosition = 0;
    /**
     * Chapter index from the launch extras. It stays 0 when there are no extras, and getInt also
     * returns 0 when the key is absent.
     */
    public int currentPosition;
    public ViewPager2 viewPager;
    public VerseAdapter pagerAdapter;
    public Window window;
    public Toolbar toolbar;
    public BroadcastReceiver notificationReceiver;
    public String pendingMessage;
    /**
     * Indexed by page position in the pager callback, so it needs at least as many entries as
     * there are pages.
     */
    public String[] titles;
    /**
     * The background task replaces this list with the repository result before building the real
     * adapter.
     */
    public ArrayList<ChapterEntry> chapters;

    @Override
    public void onBackPressed() {
        // Uses the same steps and slide animation as the home item in onOptionsItemSelected.
        f.a();
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        toolbar = findViewById(R.id.toolbar);
        q().A(toolbar);
        if (r()!= null) {
            r().m(true);
        }
        window = getWindow();
        // setStatusBarColor needs API 21. It also takes effect only when the window draws the
        // system bar backgrounds and the status bar is not translucent, which is why both flags
        // are set first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        titles = getResources().getStringArray(R.array.last_prophet_title);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentPosition = bundle.getInt("position");
        }


        chapters = new ArrayList<>();
        // onPostExecute runs on the main thread after onCreate returns, so viewPager and
        // pagerAdapter below are already assigned when the task uses them. Until then the pager
        // shows an empty adapter.
        new ChapterLoadTask().execute();


        pagerAdapter = new VerseAdapter(this, new ArrayList<ChapterEntry>());
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Each time this callback runs, the toolbar title is set to titles[position].
        viewPager.d.a.add(new ViewPager2.e_2() {
            @Override
            public void b(int position, float positionOffset, int positionOffsetPixels) {
                if (r()!= null)
                    r().r(titles[position]);
            }
        });
        SharedPreferences prefs = j.a(this);
        // The setting is read only here, so a change applies the next time the activity is
        // created.
        if (prefs.getBoolean("KeepScreenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        m.G(this, new c_2() {
            @Override
            public void a(c.c.b.b.a.w.b_2 initializationStatus) {

            }
        });
        AdView adView = findViewById(R.id.adView_view_YourSalat);

        // register the test device for ads
        ArrayList<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        m.T(new p(-1, -1, null, testDeviceIds, null));

        adView.a(new c.c.b.b.a.e_2(new c.c.b.b.a.e_2.a_2()));
        // One listener callback hides the banner and the other shows it again.
        adView.setAdListener(new c.c.b.b.a.c_2() {
            @Override
            public void c(c.c.b.b.a.l loadAdError) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void f() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        // check if it is first run
        boolean isFirstRun = getSharedPreferences("LAST_PROPHET_PREFERENCE", Context.MODE_PRIVATE)
                .getBoolean("isFirstRunDua", true);
        // The default true applies only while the key has never been written, so the hint appears
        // on the first run only.
        if (isFirstRun) {
            // show the usage hint dialog
            k.a_2 dialogBuilder = new k.a_2(this);
            AlertController.b_2 params = dialogBuilder.a;
            params.f = "Swipe right or left to go to the next/previous chapter. To share, copy long press on screen to add bookmark touch on screen";
            params.g = "JazakaAllah";
            params.h = new ViewerCloseListener(this);
            // The flag is written right after the dialog is shown, so closing it any way still
            // counts as seen.
            dialogBuilder.d();

            // make sure this code won't run again
            getSharedPreferences("LAST_PROPHET_PREFERENCE", MODE_PRIVATE)
                    .edit().putBoolean("isFirstRunDua", false).apply();
        }


        // Created here but registered only between onResume and onPause, so broadcasts sent while
        // the activity is paused do not reach it.
        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to the `global` topic to receive app wide notifications
                    FirebaseMessaging.a().f.m(new c.c.d.u.j("global"));

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    pendingMessage = intent.getStringExtra("message");
                    // The text is also kept in pendingMessage before the dialog is shown.
                    showAlert(pendingMessage);
                }
            }
        };
    }

    /**
     * Builds a dialog with a fixed title, the message as its body and a single button whose
     * listener receives this activity.
     */
    private void showAlert(String pendingMessage) {

        k.a_2 builder = new k.a_2(this);
        AlertController.b_2 params = builder.a;
        params.d = getString(R.string.firebaseDialogTitle);
        params.f = pendingMessage;
        builder.c(getResources().getString(R.string.jazakallah), new ViewerDismissListener(this));
        builder.d();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                f.a();
                this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = getSharedPreferences("last_prophet_pager", Context.MODE_PRIVATE).edit();
        // Saved on every pause, so the last page is stored even if the activity is destroyed
        // later.
        editor.putInt("LAST_PROPHET_PAGER_POSITION", viewPager.getCurrentItem());
        editor.apply();
        // This one call undoes both registrations made in onResume, because the same receiver is
        // used for both actions.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        // Both actions go to the same receiver, which tells them apart by action string.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the push ones.
        manager.cancelAll();
    }

    /**
     * As an inner class it holds a reference to the activity, so it can write chapters and replace
     * the adapter.
     */
    public class ChapterLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            // The repository singleton is created lazily with the application context rather than
            // the activity.
            if (ChapterRepository.instance == null) {
                ChapterRepository.instance = new ChapterRepository(ViewerActivity.this.getApplicationContext());
            }
            chapters = ChapterRepository.instance.loadChapters();
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // The loaded list goes to a fresh adapter that replaces the empty placeholder.
            pagerAdapter = new VerseAdapter(ViewerActivity.this, chapters);
            pagerAdapter.a.b();
            viewPager.setAdapter(pagerAdapter);
            // jump to the requested chapter; not allowed during a fake drag
            if (viewPager.o.a.m) {
                throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
            }
            // false jumps without a scroll animation. currentPosition can be applied only now,
            // because the pager had no pages before this adapter was set.
            viewPager.c(currentPosition, false);

        }
    }

}
