/*
 * Hosts the app's main screen. onCreate sets up the toolbar, adds MainFragment on first creation,
 * builds device-info strings, runs the launch-count rating prompt, applies the keep-screen-on
 * setting and wires the navigation drawer. Back presses and the toolbar home button share one
 * back-stack path through the fragment manager and the static drawerToggle, so both rely on
 * onCreate having assigned that toggle. A receiver built in onCreate is registered in onResume and
 * unregistered in onPause, so push and registration broadcasts are handled only while the activity
 * is in the foreground.
 */
package com.elrevio.lastprophet;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b.b.c.l;
import b.b.i.b1;
import b.l.b.r;
import b.s.m;

import app.prophet.core.AppRater;
import app.ui.DismissListener;
import app.ui.RateAppDialog;
import app.ui.RestoreMainFragment;
import app.ui.ShowPrimaryFragment;
import app.ui.ShowQuaternaryFragment;
import app.ui.ShowSecondaryFragment;
import app.ui.ShowTertiaryFragment;
import app.prophet.core.LaterListener;
import app.prophet.core.NoThanksListener;
import app.prophet.core.RateListener;
import app.fragment.AboutUsFragment;
import app.fragment.AppInfoFragment;
import app.fragment.BookmarkFragment;
import app.fragment.MainFragment;
import app.settings.SettingsFragment;
import c.c.b.b.a.e_2;
import c.c.b.b.a.k;
import c.c.b.b.a.p;
import c.c.d.u.j;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends l implements NavigationView.a_2 {

    /**
     * Static, so one toggle is shared by every instance; each onCreate replaces it, and
     * onBackPressed and onOptionsItemSelected read it without a null check, so they depend on
     * onCreate having run first.
     */
    public static b.b.c.c_2 drawerToggle;
    public DrawerLayout drawerLayout;
    public BroadcastReceiver notificationReceiver;
    /**
     * Holds the text of the latest "pushNotification" broadcast; each new one overwrites it.
     */
    public String pushMessage;

    public r fragmentManager = m();
    public final Handler handler = new Handler();

    public NavigationView navigationView;


    /**
     * Static and assigned only in onCreate, so it stays null until some MainActivity has been
     * created.
     */
    public static String deviceInfo;
    public static String versionTag;
    public ViewGroup contentRoot;

    public BookmarkFragment bookmarkFragment = new BookmarkFragment();
    public Fragment appInfoFragment = new AppInfoFragment();
    public Fragment aboutUsFragment = new AboutUsFragment();
    public Fragment settingsFragment = new SettingsFragment();


    public k interstitialAd;

    @Override
    public void onBackPressed() {

        // Looked up again on every press rather than relying on the field assigned in onCreate.
        drawerLayout = findViewById(R.id.drawer_layout);
        // Close the start drawer if it is open
        if (drawerLayout.n(Gravity.START)) {
            drawerLayout.b(Gravity.START);
        }else {

            // Otherwise, it may return to the previous fragment stack
            r fragmentManager = m();
            fragmentManager.E();


            // Without a back stack the default back handling applies.
            if (fragmentManager.L() < 1) {
                f.a();

            } else {

                fragmentManager.E();
                fragmentManager.Y();
                fragmentManager.E();

                // Sync the toggle state once the back stack is empty.
                if (fragmentManager.L() < 1) {
                    drawerToggle.f(true);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        Toolbar toolbar = findViewById(R.id.toolbar);
        q().A(toolbar);
        r().r(getString(R.string.short_app_name));
        if (r() != null) {
            r().m(true);
        }

        // First child of the system content frame, which is the root view inflated from
        // activity_main, so this must come after setContentView.
        contentRoot = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // After recreation savedInstanceState is non-null and the fragment manager restores the
        // fragments it already had, so adding MainFragment again would stack a duplicate over the
        // restored one.
        if (savedInstanceState == null){
            MainFragment mainFragment = new MainFragment();
            r fragmentManager = m();
            b.l.b.a_2 ft = new b.l.b.a_2(fragmentManager);
            ft.d(R.id.main_container, mainFragment, "MAIN_FRAGMENT", 2);
            ft.h();
        }

        // App Information

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String device = Build.DEVICE;
        String cpu = Build.CPU_ABI;
        String os = Build.VERSION.RELEASE;
        int sdk = Build.VERSION.SDK_INT;
        String board = Build.BOARD;

        Log.e("info", "1.03" + manufacturer + model + device + cpu + os + sdk);

        // Version name and code are fixed literals here, not read from the installed package, so
        // they do not follow the real build.
        deviceInfo =
                "---Please do not remove this text---" + "\nApp version: 1.0" +
                "\nVersion code: 3" + "\nManufacturer: " + manufacturer +
                "\nModel: " + model + "\nDevice: " + device + "\nCPU: " + cpu +
                        "\nBoard :" + board + "\nOS version: " + os + "\nSDK: " + sdk + "\n\n";

        // For example, with SDK 30 this yields "[SDK :30 v :1.0_3]".
        versionTag = "[SDK :" + sdk + " v :1.0_3]";


        b1.b_4 = true;

        //AppRater
        AppRater.context = this;
        AppRater.packageName = getPackageName();
        // AppRater keeps its state in static fields and its context is this activity, so the
        // listeners and dialog below work against the most recently created instance. The
        // "apprater" file is separate from the default preferences read later.
        AppRater.preferences = AppRater.context.getSharedPreferences("apprater", MODE_PRIVATE);
        // Once "dontshowagain" is true the whole block is skipped, so launches also stop being
        // counted.
        if (!AppRater.preferences.getBoolean("dontshowagain", false)) {
            AppRater.editor = AppRater.preferences.edit();
            AppRater.extraDays = AppRater.preferences.getLong("extra_days", 0L);
            AppRater.extraLaunches = AppRater.preferences.getLong("extra_launches", 0L);
            // Incremented on every counted launch, for example a stored 9 becomes 10, and saved by
            // the apply() at the end of the block.
            long launchCount = AppRater.preferences.getLong("launch_count", 0L) + 1L;
            AppRater.editor.putLong("launch_count", launchCount);
            long firstLaunch = AppRater.preferences.getLong("date_firstlaunch", 0L);
            // Zero means no first-launch time has been saved yet, so the current time becomes the
            // start of the waiting period.
            if (firstLaunch == 0L) {
                firstLaunch = System.currentTimeMillis();
                AppRater.editor.putLong("date_firstlaunch", firstLaunch);
            }
            // Ask for a rating after 10 launches and 5 days, plus any postponed launches and time
            if (launchCount >= AppRater.extraLaunches + 10L
                    && System.currentTimeMillis() >= firstLaunch + 432000000L + AppRater.extraDays) {
                // 432000000 ms is 5 × 86,400,000 ms, which is five days, and extraDays is added to
                // that millisecond total unchanged. Example: with extraLaunches 0, launch 10 and a
                // first launch six days ago, both tests pass and the dialog is built; on launch 9
                // it is not.
                b.b.c.k.a_2 builder = new b.b.c.k.a_2(AppRater.context);
                AlertController.b_2 params = builder.a;
                params.d = "YOUR RATING MEANS A LOT TO US";
                params.f = "Rasulullah (s.a.w) said: ''He who does not thank people, does not thank Allah''\n[Abu Dawud 4811] \n\nTake a few minutes to rate (\u2b50\u2b50\u2b50\u2b50\u2b50) and inspire us to do more good deeds!";
                params.g = "OK";
                params.h = new RateListener();
                params.i = "No thanks";
                params.j = new NoThanksListener();
                params.k = "Maybe later";
                params.l = new LaterListener();
                builder.d();
            }
            // Runs whether or not the dialog was shown, saving the new count and, on the first
            // launch, the start time.
            AppRater.editor.apply();
        }


        //Receive Notification
        notificationReceiver = new BroadcastReceiver() {
            // LocalBroadcastManager delivers on the main thread, so building dialogs here is
            // allowed. The action string decides between the topic subscription and showing the
            // message.
            @Override
            public void onReceive(Context context, Intent intent) {

                //If the broadcast has received with action "registrationComplete"
                if (intent.getAction().equals("registrationComplete")) {
                    //Make Subscription right here
                    FirebaseMessaging.a().f.m(new j("global"));

                } else if (intent.getAction().equals("pushNotification")) {
                    //If the broadcast has received with action "pushNotification"
                    //fetching the message received
                    pushMessage = intent.getStringExtra("message");
                    // Each "pushNotification" broadcast builds a new dialog, so several messages
                    // arriving in one session produce several dialogs.
                    String title = getString(R.string.firebaseDialogTitle);

                    //Displaying the message in a dialog
                    b.b.c.k.a_2 builder = new b.b.c.k.a_2(MainActivity.this);
                    AlertController.b_2 params = builder.a;
                    params.d = title;
                    params.f = pushMessage;
                    builder.c(getResources().getString(R.string.jazakallah), new DismissListener(MainActivity.this));
                    builder.d();
                }
            }
        };

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Read once per creation, so a changed setting takes effect the next time this activity is
        // created.
        final boolean keepScreenOn = settings.getBoolean("KeepScreenOn", false);
        if(keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }


        drawerLayout =  findViewById(R.id.drawer_layout);
        // Assigning the static field here replaces any toggle left by an earlier instance.
        drawerToggle = new b.b.c.c_2(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (drawerLayout.u == null) {
            drawerLayout.u = new ArrayList<>();
        }
        drawerLayout.u.add(drawerToggle);

        // Sync the toggle with the current drawer state
        if (drawerToggle.b.n(Gravity.START)) {
            drawerToggle.g(1.0F);
        } else {
            drawerToggle.g(0.0F);
        }
        if (drawerToggle.e) {
            drawerToggle.e(drawerToggle.c_4, drawerToggle.b.n(Gravity.START) ? drawerToggle.g : drawerToggle.f);
        }

        navigationView = findViewById(R.id.nav_view);
        // Taps on drawer items arrive in this activity's a(MenuItem).
        navigationView.setNavigationItemSelectedListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                @SuppressLint("PrivateApi") Method method = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                method.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A new interstitialAd is created on every onCreate, recreation included.
        interstitialAd = new k(this);
        interstitialAd.c(getString(R.string.InterstitialAds));

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        m.T(new p(-1, -1, null, testDeviceIds, null));

        interstitialAd.b(new e_2(new e_2.a_2()));

    }


    @Override
    public void onPause() {
        // unregister the notification broadcast receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // register the notification broadcast receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("registrationComplete"));
        // Two registrations with one filter each; the single unregisterReceiver call in onPause
        // removes both.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("pushNotification"));

        //clear the notification area when the app is opened
        ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Just above, cancelAll removes every notification this app has posted. English is forced
        // on every resume, overriding the device language, and updateConfiguration changes the
        // base context's shared Resources in place.
        Locale locale = new Locale("en");
        Locale.setDefault(locale);

        Configuration configuration = getBaseContext().getResources().getConfiguration();

        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When drawerToggle.e is true, a home press is consumed by h(). Otherwise it falls through
        // to the same back-stack steps that onBackPressed uses.
        if (drawerToggle.e) {
            // The drawer toggle handles the home button while it is enabled
            if (item != null && item.getItemId() == android.R.id.home && drawerToggle.e) {
                drawerToggle.h();
                return true;
            }
        }

        // Only the home item is handled past this point; every other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        r fragmentManager = m();
        fragmentManager.Y();
        fragmentManager.E();
        // Sync the toggle state once the back stack is empty.
        if (fragmentManager.L() < 1) {
            drawerToggle.f(true);
        }
        // Home is reported as handled even when L() is not below one.
        return true;
    }

    //Marks the navigation menu item at the given position as checked
    public void checkNavigationItem(int id){
        // id is a position in the menu, not a resource ID; Menu.getItem throws
        // IndexOutOfBoundsException outside 0 to size-1.
        navigationView.getMenu().getItem(id).setChecked(true);
    }

    // A drawer item was tapped: its screen or dialog comes up through handler
    @Override
    public boolean a(MenuItem item) {
        // Each action is posted rather than run at once, so it executes on a later pass of the
        // main looper, after this callback has returned. Returning true for every item, matched or
        // not, shows the tapped item as selected.
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            handler.post(new RestoreMainFragment(this));
        } else if (id == R.id.nav_bookmarks) {
            handler.post(new ShowPrimaryFragment(this));
        } else if (id == R.id.nav_settings) {
            handler.post(new ShowSecondaryFragment(this));
        } else if (id == R.id.nav_app_info) {
            handler.post(new ShowTertiaryFragment(this));
        } else if (id == R.id.nav_about) {
            handler.post(new ShowQuaternaryFragment(this));
        } else if (id == R.id.nav_rate) {
            handler.post(new RateAppDialog(this));
        }
        return true;
    }

}
