/*
 * Closes the popup window of an AssetDetailsTabsBaseView whenever the view it is attached to is
 * clicked, reading popupWindow at click time.
 */
package com.bellerix.yplan.widget;

import android.view.View;

/**
 * 弹出框点击监听，实现窗口菜单隐藏
 */
class PopupDismissClickListener implements View.OnClickListener {

    final AssetDetailsTabsBaseView view;

    PopupDismissClickListener(AssetDetailsTabsBaseView tabsView) {
        this.view = tabsView;
    }

    @Override
    public void onClick(View clickedView) {
        this.view.popupWindow.dismiss();
    }
}
