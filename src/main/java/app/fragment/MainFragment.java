/* The home screen: the chapter list, each row opening the viewer. */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.database.ChapterRepository;
import app.ui.chapters.ChapterAdapter;

import com.elrevio.lastprophet.MainActivity;
import com.elrevio.lastprophet.R;

public class MainFragment extends Fragment {

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_main, container, false);
        // Chapters are read once, when the view is made, on the calling thread; if last_prophet.db
        // is missing, loadChapters first builds it from the data file.
        list.setAdapter(new ChapterAdapter(m(), new ChapterRepository(m()).loadChapters()));
        return list;
    }

    @Override
    public void g0() {
        // Index 0 is the Home entry, and the title set is the short app name rather than the
        // entry's label.
        super.g0();
        ((MainActivity) j()).r().q(R.string.short_app_name);
        ((MainActivity) j()).checkNavigationItem(0);
        // drawerToggle is a static field of MainActivity, so it must already be set.
        MainActivity.drawerToggle.f(true);
    }
}
