/*
 * Shows a full-screen bottom sheet confirming a purchase: formatted buy and pay amounts, the
 * income text and a pay-type line. The buy tap goes to a listener as account payment when payType
 * is 1, or as huoqi payment otherwise. Everything is built in the constructor, and show toggles
 * the popup: a first call slides it in, and a call while showing dismisses it. The close and buy
 * buttons both play an exit animation whose end listener dismisses the popup, while the back key
 * dismisses it at once.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BuyInfoPopup extends PopupWindow implements View.OnTouchListener, View.OnKeyListener, View.OnClickListener {

    private Context context;
    private BuyInfoPopup.BuyInfoListener callback;
    private TextView buyText;
    private TextView incomeText;
    private TextView payText;
    private LayoutInflater inflater;
    private View contentView;
    private Button buyButton;
    private RelativeLayout closeLayout;
    /**
     * A grouping-only pattern with no fraction digits, so values are rounded to whole units:
     * "1234567.6" formats as "1,234,568".
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###,###");
    private ImageView accountModeImage;
    private ImageView huoqiModeImage;
    private TextView infoText;
    private TextView payTypeText;
    private LinearLayout allLayout;
    private RelativeLayout dismissLayout;
    private Animation exitAnimation;
    private String amount;
    private String income;
    private String payAmount;
    private String remark;
    private int payType;
    private UserInfoService service;
    private TextView safetyText;

    public BuyInfoPopup(Context context, String amount, String income,
                        String payAmount, String remark, int payType,
                        BuyInfoPopup.BuyInfoListener listener) {
        super(context);

        this.context = context;
        this.callback = listener;
        this.amount = amount;
        this.income = income;
        this.payAmount = payAmount;
        this.remark = remark;
        this.payType = payType;
        this.inflater = LayoutInflater.from(this.context);
        contentView = inflater.inflate(R.layout.fast_privilege_buy_info_layout, null);
        setContentView(contentView);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Popup focus plus a focusable content view lets the content view receive the back key in
        // onKey.
        setFocusable(true);
        setOutsideTouchable(false);
        update();
        // A fully transparent background, so only the layout's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(0));
        contentView.setOnTouchListener(this);
        contentView.setOnKeyListener(this);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        service = new UserInfoServiceImpl(context);
        closeLayout = contentView.findViewById(R.id.rl_close);
        buyButton = contentView.findViewById(R.id.dingcun_buy_btn);
        buyText = contentView.findViewById(R.id.product_buy_layout_buy_txt);
        incomeText = contentView.findViewById(R.id.product_buy_layout_income_txt);
        payTypeText = contentView.findViewById(R.id.product_buy_layout_pay_type);
        payText = contentView.findViewById(R.id.product_buy_layout_pay_txt);
        infoText = contentView.findViewById(R.id.product_buy_info_txt);
        allLayout = contentView.findViewById(R.id.ll_all);
        dismissLayout = contentView.findViewById(R.id.dismiss_lay);
        accountModeImage = contentView.findViewById(R.id.account_mode_img);
        huoqiModeImage = contentView.findViewById(R.id.huoqi_mode_img);
        safetyText = contentView.findViewById(R.id.safety_txt);

        // A getJixin() value of exactly "1" selects the newer safety text; any other value,
        // including null, selects the old one.
        if ("1".equals(service.getJixin())) {
            safetyText.setText(context.getResources().getString(R.string.safty_text));
        } else {
            safetyText.setText(context.getResources().getString(R.string.safty_text_old));
        }

        // Both amounts are parsed as BigDecimal, so each must be a plain decimal string; a
        // non-numeric or null value throws here and the popup is never built.
        buyText.setText(amountFormat.format(new BigDecimal(amount)));
        incomeText.setText(income);
        payText.setText(amountFormat.format(new BigDecimal(payAmount)));

        // payType 1 means account balance, with the remark hidden. Any other value means the other
        // pay type, with the remark shown only when it is non-empty.
        if (payType == 1) {
            payTypeText.setText("需账户余额支付");
            infoText.setVisibility(View.GONE);
        } else {
            payTypeText.setText("需零钱计划支付");
            if (!"".equals(remark)) {
                infoText.setVisibility(View.VISIBLE);
            } else {
                infoText.setVisibility(View.GONE);
            }
        }

        infoText.setText(remark);
        closeLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        dismissLayout.setOnClickListener(this);
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_out);
        // When the exit animation ends, the listener dismisses the popup, so the close and buy
        // paths disappear only after the slide-out finishes.
        exitAnimation.setAnimationListener(new PopupAnimationEndListener(this));
    }

    public void show(View view) {
        if (!isShowing()) {
            // Re-enables the buy button, which onClick disables, so each showing accepts one buy
            // tap.
            buyButton.setEnabled(true);
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            allLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_in));
            dismissLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_in));
        } else {
            // A call while showing dismisses at once, without waiting for the exit animation.
            dismiss();
            allLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_out));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.dingcun_buy_btn:
                // Disabled before the listener runs, so a second tap during the exit animation
                // can't start another payment.
                buyButton.setEnabled(false);
                if (this.payType == 1) {
                    this.callback.onAccountPay();
                } else {
                    this.callback.onHuoqiPay();
                }
                // falls through: buying also plays the exit animation
            case R.id.rl_close:
                this.allLayout.startAnimation(this.exitAnimation);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back while showing dismisses immediately and consumes the key; any other key returns
        // false for normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
            allLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_out));
            return true;
        }

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touches are not consumed and pass on to normal view handling.
        return false;
    }

    /**
     * Receives the buy tap; exactly one method is called per tap, chosen by payType.
     */
    public interface BuyInfoListener {

        void onAccountPay();

        void onHuoqiPay();
    }
}
