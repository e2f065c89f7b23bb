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
        // Shares to a WeChat chat (scene 0), then closes the dialog.
        dialog.sendToWeChat(0);
        dialog.dismiss();
    }
}
