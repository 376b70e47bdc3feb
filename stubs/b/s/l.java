/*
 * Stand-in for AndroidX's PreferenceViewHolder (shrunk name b.s.l), written from this app's calls:
 * a preference's row.
 */
package b.s;

import android.view.View;

public class l {

    /** The row. */
    public final View a;

    public l(View row) {
        a = row;
    }

    /** The view with this id in the row, or null. */
    public View w(int id) {
        return a.findViewById(id);
    }
}
