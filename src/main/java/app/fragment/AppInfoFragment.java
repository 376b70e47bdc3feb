/* The App info screen: a text page. */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elrevio.lastprophet.MainActivity;
import com.elrevio.lastprophet.R;

public class AppInfoFragment extends Fragment {

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the view comes back unattached and the container only supplies
        // layout parameters.
        return inflater.inflate(R.layout.fragment_app_info, container, false);
    }

    @Override
    public void g0() {
        // Index 3 passed to checkNavigationItem is the App info entry's position in the drawer.
        super.g0();
        ((MainActivity) j()).r().q(R.string.nav_app_info);
        ((MainActivity) j()).checkNavigationItem(3);
        // drawerToggle is a static field of MainActivity, so that activity must have set it before
        // this runs.
        MainActivity.drawerToggle.f(true);
    }
}
