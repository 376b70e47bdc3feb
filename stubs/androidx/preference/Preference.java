/*
 * Stand-in for AndroidX's Preference, written from this app's calls: key, title, summary and
 * default value from the XML's android: attributes, a row layout and its binding, and the change
 * listener asked before a new value is saved.
 */
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import b.s.j;
import b.s.l;

public class Preference {

    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The row layout: text1 the title, text2 the summary. */
    public int F = android.R.layout.simple_list_item_2;
    public Context b_4;
    /** The change listener, or null. */
    public d_2 f;
    String key;
    String title;
    String summary;
    String defaultValue;
    /** The manager while attached. */
    j manager;

    /** Hears a new value before it is saved; false keeps the old one. */
    public interface d_2 {
        boolean b(Preference preference, Object newValue);
    }

    public Preference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        b_4 = context;
        if (attrs != null) {
            key = text(attrs, "key");
            title = text(attrs, "title");
            summary = text(attrs, "summary");
            defaultValue = text(attrs, "defaultValue");
        }
    }

    public Preference(Context context) {
        this(context, null, 0);
    }

    private String text(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(ANDROID, name, 0);
        // Only android: attributes are read; AndroidX also accepts their app: forms.
        return id != 0 ? b_4.getString(id) : attrs.getAttributeValue(ANDROID, name);
    }

    /** Binds the row. */
    public void x(l holder) {
        TextView titleView = (TextView) holder.w(android.R.id.text1);
        if (titleView != null) {
            titleView.setText(title);
        }
        TextView summaryView = (TextView) holder.w(android.R.id.text2);
        if (summaryView != null) {
            // Set even when null, whereas AndroidX hides the summary view when there is no
            // summary.
            summaryView.setText(summary);
        }
    }

    /** Attaches to the manager. */
    public void w(j preferenceManager) {
        manager = preferenceManager;
    }

    /** Detaches. */
    public void A() {
        manager = null;
    }

    boolean callChangeListener(Object newValue) {
        return f == null || f.b(this, newValue);
    }
}
