package com.bellerix.yplan.widget.dialog;

import android.view.View;

class NegativeClickListener implements android.view.View.OnClickListener {
    final ShareDialog dialog;

    NegativeClickListener(ShareDialog sharedialog) {
        dialog = sharedialog;
    }

    @Override
    public void onClick(View view)
    {
        // Reports 0 for the negative button, then closes the dialog.
        dialog.onClickDialogHolder(0);
        dialog.dismiss();
    }
}
