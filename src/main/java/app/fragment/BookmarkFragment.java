/* The Bookmarks screen: the bookmarked chapters, read afresh each time it shows. */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.db.BookmarkDatabase;
import app.ui.chapters.ChapterAdapter;

import com.elrevio.lastprophet.MainActivity;
import com.elrevio.lastprophet.R;

public class BookmarkFragment extends Fragment {

    /**
     * Kept from R so that g0 can swap in a fresh adapter each time.
     */
    private RecyclerView list;

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view must be a RecyclerView for this cast to succeed.
        list = (RecyclerView) inflater.inflate(R.layout.fragment_bookmark, container, false);
        return list;
    }

    @Override
    public void g0() {
        super.g0();
        // A new BookmarkDatabase and adapter are built on every call, so bookmarks added since the
        // last visit appear; getBookmarks closes its connection before returning.
        list.setAdapter(new ChapterAdapter(m(), new BookmarkDatabase(m()).getBookmarks()));
        ((MainActivity) j()).r().q(R.string.nav_bookmarks);
        ((MainActivity) j()).checkNavigationItem(1);
        MainActivity.drawerToggle.f(true);
    }
}
