/*
 * A click listener that closes the ShareDialog given to it, whichever view it is attached to.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
    final ShareDialog dialog;

    DismissClickListener(ShareDialog sharedialog) {
        dialog = sharedialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
