/*
 * Stand-in for AndroidX's SwitchPreferenceCompat, written from this app's calls: a row with a
 * switch showing the stored boolean; a toggle asks the change listener, then saves it.
 */
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import b.s.l;

public class SwitchPreferenceCompat extends Preference {

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void x(l holder) {
        super.x(holder);
        SharedPreferences prefs = manager.c();
        // Every bind adds a new framework Switch to the row, where AndroidX's
        // SwitchPreferenceCompat binds the SwitchCompat already in its own widget layout.
        Switch toggle = new Switch(b_4);
        toggle.setChecked(prefs.getBoolean(key, Boolean.parseBoolean(defaultValue)));
        toggle.setOnCheckedChangeListener((button, checked) -> {
            if (checked == prefs.getBoolean(key, Boolean.parseBoolean(defaultValue))) {
                return;
            }
            if (callChangeListener(checked)) {
                prefs.edit().putBoolean(key, checked).apply();
            } else {
                button.setChecked(!checked);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        ((ViewGroup) holder.a).addView(toggle, params);
        holder.a.setOnClickListener(v -> toggle.toggle());
    }
}
