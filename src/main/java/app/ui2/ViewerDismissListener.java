package app.ui2;

import android.content.DialogInterface;

import com.elrevio.lastprophet.viewer.ViewerActivity;

// Dismisses the dialog when clicked.
public class ViewerDismissListener implements DialogInterface.OnClickListener {


    // Constructor for ViewerDismissListener class
    public ViewerDismissListener(ViewerActivity activity) {
    }
    // When the button is clicked, the dialog is dismissed
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The constructor ignores the activity. Every button simply dismisses the dialog,
        // regardless of which.
        dialog.dismiss();
    }
}
