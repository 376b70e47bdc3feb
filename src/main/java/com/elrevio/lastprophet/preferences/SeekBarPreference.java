/*
 * Shows a slider whose values run from 15 to 30 and stores the chosen number in the default shared
 * preferences under "mMySeekBarWeb". When its view is bound, the stored number is read, with 19
 * used when none is stored, and the slider and the number label are set from it. A listener then
 * keeps the label in step while dragging and shows a preview text sized to the number. The number
 * is saved when the touch ends, and the preview is hidden two seconds later.
 */
package com.elrevio.lastprophet.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;

import b.s.l;

import com.elrevio.lastprophet.R;

public class SeekBarPreference extends Preference {

    /**
     * These fields are the bounds of the stored number. The slider itself runs from 0 to mMaxValue
     * - mMinValue, so progress p stands for the value p + mMinValue.
     */
    public int mMinValue = 15;
    public int mMaxValue = 30;
    /**
     * Holds the last value read or chosen. The starting 19 matches the default used when the
     * preference key is absent.
     */
    public int currentValue = 19;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the preference, so
     * the delayed hide runs on that thread.
     */
    public final Handler handler = new Handler();

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this two-argument constructor assigns R.layout.preference_seekbar; the other two
        // constructors do not set it.
        F = R.layout.preference_seekbar;

    }

    public SeekBarPreference(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);

    }

    public SeekBarPreference(Context context) {
        super(context);

    }

    @Override
    public void x(final l holder) {
        super.x(holder);
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(b_4);
        final SharedPreferences.Editor editor = sharedPref.edit();
        holder.a.setClickable(false);
        SeekBar seekbar = (SeekBar) holder.w(R.id.seekbar);
        seekbar.getProgressDrawable().setColorFilter(b_4.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        currentValue = sharedPref.getInt("mMySeekBarWeb", 19);
        // With bounds 15 and 30 the slider max is 15, and a stored 19 gives progress 19 - 15 = 4.
        seekbar.setMax(mMaxValue - mMinValue);
        seekbar.setProgress(currentValue - mMinValue);

        final TextView seekbarValue = holder.a.findViewById(R.id.seekbar_value);
        // The preview starts hidden and is made visible only by progress changes.
        seekbarValue.setVisibility(View.GONE);

        final TextView numberView = holder.a.findViewById(R.id.tvNumber);
        numberView.setText(String.valueOf(currentValue));

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 maps to 15 and progress 15 maps to 30. The same number becomes the
                // preview text size in sp.
                currentValue = progress + mMinValue;
                // show a preview text at the chosen size
                seekbarValue.setVisibility(View.VISIBLE);
                seekbarValue.setTextSize(currentValue);
                numberView.setText(String.valueOf(currentValue));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is written only when a touch ends, not on each step, and apply()
                // commits it asynchronously.
                editor.putInt("mMySeekBarWeb" ,currentValue).apply();
                // hide the preview again after a short delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        seekbarValue.setVisibility(View.GONE);
                    }
                }, 2000);

            }
        });
    }
}
