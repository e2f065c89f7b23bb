/*
 * Shows a centred full-screen popup for choosing one of three payment types, coded 1, 2 and 3, and
 * reports the chosen type when the popup closes. The constructor marks the current type's checkbox
 * and shows the popup at once, so setListener must be called before the popup can be dismissed.
 * Tapping a different type's checkbox stores that type and dismisses; tapping the current one does
 * nothing; cancel dismisses with no change. Every dismissal, including by outside touch, runs
 * PaymentPopupDismissListener, which passes paymentType to the listener.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellerix.yplan.R;

public class PaymentMethodPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Package-private so PaymentPopupDismissListener can read them at dismissal.
     */
    PaymentMethodListener callback;
    /**
     * 1 is average capital plus interest, 2 is single use and 3 is monthly payments, matching the
     * checkbox ids in onClick.
     */
    int paymentType;
    private Activity activity;
    private TextView cancelView;
    private ImageView singleCheck;
    private TextView singleView;
    private ImageView monthlyCheck;
    private TextView monthlyView;
    private ImageView averageCapitalCheck;
    private TextView averageCapitalView;
    private View contentView;

    public PaymentMethodPopup(Activity activity, int type) {
        super(activity);
        this.activity = activity;
        this.paymentType = type;
        contentView = View.inflate(activity, R.layout.popup_payment_method, null);
        setContentView(contentView);

        cancelView = contentView.findViewById(R.id.tv_cancel);

        cancelView.setOnClickListener(this);
        averageCapitalView = contentView.findViewById(R.id.tv_average_capital_plus_interest);
        averageCapitalView.setOnClickListener(this);
        averageCapitalCheck = contentView.findViewById(R.id.cb_average_capital_plus_interest);
        averageCapitalCheck.setOnClickListener(this);
        monthlyView = contentView.findViewById(R.id.tv_monthly_payments);
        monthlyView.setOnClickListener(this);
        monthlyCheck = contentView.findViewById(R.id.cb_monthly_payments);
        monthlyCheck.setOnClickListener(this);
        singleView = contentView.findViewById(R.id.tv_single_use);
        singleView.setOnClickListener(this);
        singleCheck = contentView.findViewById(R.id.cb_single_use);
        singleCheck.setOnClickListener(this);

        refreshChecks(type);

        // -1 is MATCH_PARENT for both width and height.
        setWidth(-1);
        setHeight(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        update();
        // Shown from the constructor, so creating the popup displays it.
        show();
    }

    /**
     * Checks only the given type's image. Type 2 checks single use and returns early; types 1 and
     * 3 reach the shared line that unchecks single use. Any other value leaves all three images as
     * the layout set them.
     */
    private void refreshChecks(int type) {
        switch (type) {
            case 1:
                averageCapitalCheck.setImageResource(R.mipmap.ic_checkbox_checked);
                monthlyCheck.setImageResource(R.mipmap.ic_checkbox_uncheck);
                break;
            case 2:
                averageCapitalCheck.setImageResource(R.mipmap.ic_checkbox_uncheck);
                monthlyCheck.setImageResource(R.mipmap.ic_checkbox_uncheck);
                singleCheck.setImageResource(R.mipmap.ic_checkbox_checked);
                return;
            case 3:
                averageCapitalCheck.setImageResource(R.mipmap.ic_checkbox_uncheck);
                monthlyCheck.setImageResource(R.mipmap.ic_checkbox_checked);
                break;
            default:
                return;
        }

        singleCheck.setImageResource(R.mipmap.ic_checkbox_uncheck);
    }

    public void show() {
        // The dismiss listener is set on every show, replacing any earlier one.
        setOnDismissListener(new PaymentPopupDismissListener(this));
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void setListener(PaymentMethodListener listener) {
        this.callback = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the three checkbox images and cancel lead to dismiss; any other id returns with the
        // popup still open.
        switch (v.getId()) {
            case R.id.cb_average_capital_plus_interest:
                // Tapping the already-selected type returns without dismissing, so the popup stays
                // open.
                if (paymentType != 1) {
                    paymentType = 1;
                } else {
                    return;
                }
                break;
            case R.id.cb_monthly_payments:
                if (paymentType != 3) {
                    paymentType = 3;
                } else {
                    return;
                }
                break;
            case R.id.cb_single_use:
                if (paymentType != 2) {
                    paymentType = 2;
                } else {
                    return;
                }
                break;
            // Cancel leaves paymentType unchanged, so the dismiss listener reports the current
            // type.
            case R.id.tv_cancel:
                break;
            default:
                return;
        }

        dismiss();
    }

    public interface PaymentMethodListener {

        /**
         * Called once per dismissal with the type current at that moment, whether or not it
         * changed.
         */
        void onPaymentMethodSelected(int type);
    }
}
