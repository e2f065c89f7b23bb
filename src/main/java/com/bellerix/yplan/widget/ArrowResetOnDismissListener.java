/*
 * When its popup closes, puts the expand-more arrow back on one of the two icons of an
 * AssetDetailsTabsBaseView. The id it was built with picks which icon.
 */
package com.bellerix.yplan.widget;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bellerix.yplan.R;

/**
 * 弹窗关闭时恢复箭头图标
 */
class ArrowResetOnDismissListener implements PopupWindow.OnDismissListener {

    final AssetDetailsTabsBaseView view;
    /**
     * View id that opened this popup. R.id.ll_display_mode means the display-mode icon, and any
     * other value means the sort-order icon.
     */
    final int mode;

    ArrowResetOnDismissListener(AssetDetailsTabsBaseView tabsView, int mode) {
        this.view = tabsView;
        this.mode = mode;
    }

    @Override
    public void onDismiss() {
        ImageView icon;
        if (this.mode == R.id.ll_display_mode) {
            this.view.displayModeIcon.setImageResource(R.drawable.ic_expand_more);
            icon = this.view.displayModeIcon;
            if (icon == null) {
                return;
            }
        } else {
            this.view.sortOrderIcon.setImageResource(R.drawable.ic_expand_more);
            icon = this.view.sortOrderIcon;
            if (icon == null) {
                return;
            }
        }

        icon.setImageResource(R.drawable.ic_expand_more);
    }
}
