package com.bellerix.yplan.widget.dialog;

import android.view.View;

class MomentsShareClickListener implements android.view.View.OnClickListener {
    final ShareDialog dialog;

    MomentsShareClickListener(ShareDialog sharedialog) {
        dialog = sharedialog;
    }

    @Override
    public void onClick(View view)
    {
        // Shares to WeChat moments (scene 1), then closes the dialog.
        dialog.sendToWeChat(1);
        dialog.dismiss();
    }
}
