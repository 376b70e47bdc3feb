package com.elrevio.lastprophet.app;

import android.app.Application;

import b.s.j;
import b.s.m;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Apply global theme.
        // Runs once per process, before any activity starts. "default" is used when no theme has
        // been saved.
        String savedTheme = j.a(this).getString("themePref", "default");
        if (savedTheme != null) { m.a(savedTheme); }


    }



}
