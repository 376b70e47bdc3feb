/*
 * The rating prompt's "Maybe later" button: MainActivity shows the
 * prompt again only after 10 more launches and 5 more days from now.
 */
package app.prophet.core;

import android.content.DialogInterface;

public class LaterListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long launches = AppRater.preferences.getLong("launch_count", 0L);
        long firstLaunch = AppRater.preferences.getLong("date_firstlaunch", 0L);
        // The current launch count and the time since first launch become the new offsets. For
        // example, at launch 7, three days after first launch, extra_launches is 7 and extra_days
        // is three days in ms. A missing date_firstlaunch counts as 0, which makes extra_days the
        // current epoch time.
        AppRater.editor.putLong("extra_launches", launches);
        AppRater.editor.putLong("extra_days", System.currentTimeMillis() - firstLaunch);
        AppRater.editor.apply();
        dialog.dismiss();
    }
}
