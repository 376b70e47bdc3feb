/*
 * Stand-in for Material's BottomSheetDialog (shrunk name c.c.b.c.g.c_2), written from this app's
 * calls: a framework Dialog shown full width at the bottom of the screen.
 */
package c.c.b.c.g;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class c_2 extends Dialog {

    public c_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TypedArray colors = getContext().obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        getWindow().setBackgroundDrawable(new ColorDrawable(colors.getColor(0, 0xFFFFFFFF)));
        colors.recycle();
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // Set here: a floating window's layout is reset to wrap_content when its content is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }
}
