package com.bellerix.yplan.widget.dialog;

import android.view.View;

class PositiveClickListener implements android.view.View.OnClickListener {
    final ShareDialog dialog;

    PositiveClickListener(ShareDialog sharedialog) {
        dialog = sharedialog;
    }

    @Override
    public void onClick(View view)
    {
        // Reports 1 for the positive button, then closes the dialog.
        dialog.onClickDialogHolder(1);
        dialog.dismiss();
    }
}
