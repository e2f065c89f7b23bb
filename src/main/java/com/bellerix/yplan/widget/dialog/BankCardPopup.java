/*
 * Shows a full-screen popup about a bank card, with a confirm button that opens BankcarNewAcitvity
 * and a cancel button. The constructor inflates the layout, sizes the popup and wires both buttons
 * to onClick. show toggles the popup, and onKey closes it on the back key.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.bankcard.BankcarNewAcitvity;

public class BankCardPopup extends PopupWindow implements
        View.OnClickListener, View.OnKeyListener {

    private Context context;
    private View contentView;
    private LayoutInflater inflater;
    private Button confirm,cancel;

    public BankCardPopup(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_bank, null);
        setContentView(contentView);
        setHeight(LayoutParams.MATCH_PARENT);
        setWidth(LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // Focusable lets the popup take input, including back, while shown.
        setFocusable(true);
        update();

        setBackgroundDrawable(new BitmapDrawable());
        confirm = (Button) contentView.findViewById(R.id.toast_confirm_button);
        cancel = (Button) contentView.findViewById(R.id.toast_cancel_button);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    public void show(View parent) {
        // Acts as a toggle: a call while the popup is visible dismisses it instead of showing it.
        if (!isShowing()) {
            // Centred, with the popup moved 30px down.
            showAtLocation(parent, Gravity.CENTER, 0, 30);
            return;
        }
        dismiss();
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toast_confirm_button:
                // No break: confirm falls through to the cancel case, so it also dismisses the
                // popup after starting the activity.
                context.startActivity(new Intent(context, BankcarNewAcitvity.class));
            case R.id.toast_cancel_button:
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // 按回退键，弹框消失
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (isShowing())) {
            dismiss();
            // Returning true consumes the back press so it goes no further.
            return true;
        }
        return false;
    }
}
