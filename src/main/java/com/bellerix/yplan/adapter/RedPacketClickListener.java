/*
 * Starts the redeem flow for one row of RedPackageRecordAdapter. A tap inflates the prompt layout
 * and, if no popup is showing, opens it over the adapter's rootLayout. The confirm and cancel
 * buttons are stored on the adapter. Cancel goes to DismissClickListener. Confirm goes to
 * RedPacketConfirmListener, which leads on through RedPacketCheckedListener and
 * UseRedPacketCallback. Each of these reaches back here through its owner field for the adapter,
 * the packet info and the row holder.
 */
package com.bellerix.yplan.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.RedPacketInfo;

class RedPacketClickListener implements View.OnClickListener {
    final RedPackageRecordAdapter adapter;
    final RedPacketInfo info;
    final BaseViewHolder holder;

    RedPacketClickListener(RedPackageRecordAdapter adapter, RedPacketInfo info, BaseViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // 创建LayoutInflater对象
        LayoutInflater inflater = (LayoutInflater) adapter.context
                .getSystemService(adapter.context.LAYOUT_INFLATER_SERVICE);
        // 使用toast_window_layout.xml布局文件作为弹框的内容
        adapter.containerLayout = (ViewGroup) inflater.inflate(R.layout.toast_window_layout,
                null, true);
        // A tap while the popup is already showing skips all of the setup below.
        if (adapter.popupWindow == null || !adapter.popupWindow.isShowing()) {
            //初始化PopupWindow
            adapter.popupWindow = new PopupWindow(adapter.containerLayout, -1, -1, true);
            //设置背景
            adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // The popup is centred horizontally and offset 30 pixels down from the top of the
            // window holding rootLayout.
            adapter.popupWindow.showAtLocation(adapter.rootLayout, Gravity.CENTER_HORIZONTAL, 0, 30);
            adapter.actionButton = (Button) adapter.containerLayout.findViewById(R.id.toast_confirm_button);
            adapter.secondaryButton = (Button) adapter.containerLayout.findViewById(R.id.toast_cancel_button);
            TextView title = (TextView) adapter.containerLayout.findViewById(R.id.inputpsdtext);
            title.setText("红包提示");
            TextView txt = (TextView) adapter.containerLayout.findViewById(R.id.toast_text);
            txt.setText("领取后红包金额进入账户余额，可投资使用。");

            adapter.actionButton.setText("确认");
            adapter.actionButton.setId(v.getId());
            adapter.secondaryButton.setOnClickListener(new DismissClickListener(this));
            // Both buttons are found and wired again each time the popup is created, because the
            // popup uses a freshly inflated containerLayout.
            adapter.actionButton.setOnClickListener(new RedPacketConfirmListener(this));
        }

    }
}
