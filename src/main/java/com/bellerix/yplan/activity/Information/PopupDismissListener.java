package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
   final ArticleDetailsActivity context;

    PopupDismissListener(ArticleDetailsActivity context) {
        this.context = context;
    }

    @Override
    public void onDismiss() {
        // Restores full window brightness. With replyFlag "1", closing also discards the draft
        // comment.
        context.setWindowAlpha(1f);

        if (TextUtils.equals(context.replyFlag, "1")) {
            context.commentInput = "";
        }
    }
}
