package app.ui2;

import android.content.DialogInterface;

import com.elrevio.lastprophet.viewer.ViewerActivity;

// Dismisses the dialog when clicked.
public class ViewerCloseListener implements DialogInterface.OnClickListener {


    // Constructor for ViewerCloseListener class
    public ViewerCloseListener(ViewerActivity activity) {
    }
    // Overrides the onClick method to dismiss the dialog
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity argument is not kept. Any button dismisses the dialog, whatever its which
        // value.
        dialog.dismiss();
    }
}
