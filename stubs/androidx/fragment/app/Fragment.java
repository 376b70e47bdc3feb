/*
 * Stand-in for AndroidX's Fragment, written from this app's calls: the framework's
 * android.app.Fragment under the member names the app uses.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike AndroidX's own Fragment, this is a framework Fragment, so activities reach it through
 * getFragmentManager.
 */
public class Fragment extends android.app.Fragment {

    /** Set by g0() and b0(): the call reached the base class. */
    public boolean D;

    /** Whether the fragment is added to its activity. */
    public boolean G() {
        return isAdded();
    }

    /** The host activity. */
    public Activity j() {
        return getActivity();
    }

    public Context m() {
        return getContext();
    }

    /** Makes the fragment's view; none by default. */
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called on resume. */
    public void g0() {
        D = true;
    }

    /** Called on pause. */
    public void b0() {
        D = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        g0();
    }

    @Override
    public void onPause() {
        b0();
        super.onPause();
    }
}
