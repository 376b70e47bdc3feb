/*
 * Stand-in for AndroidX's PreferenceScreen, written from this app's calls: the root group.
 */
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class PreferenceScreen extends PreferenceGroup {

    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
