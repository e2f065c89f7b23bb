package com.bellerix.yplan.widget.dialog;

import android.view.View;

class WeChatShareClickListener implements android.view.View.OnClickListener {
    final ShareDialog dialog;

    WeChatShareClickListener(ShareDialog sharedialog) {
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
