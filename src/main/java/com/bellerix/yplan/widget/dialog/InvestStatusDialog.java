/*
 * Shows a status sheet for one investment record, filling the layout's heading, bank line, product
 * line and up to five detail rows from strings passed to a constructor. onCreate inflates the
 * layout and binds every view through initViews. It then maps statusCode to a step index, and a
 * second switch chooses which rows are visible and what each one says. The step-progress block is
 * hidden in every handled case, and only the close area is clickable.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;

public class InvestStatusDialog extends Dialog implements View.OnClickListener {

    private TextView statusText;
    private TextView bankText;

    private TextView productText;

    /**
     * Five generic detail rows. Each status decides which rows are visible and what label each
     * carries, so the same row can show a time in one case and an amount in another.
     */
    private TextView line1Text;
    private TextView line2Text;
    private TextView line3Text;
    private TextView line4Text;
    private TextView line5Text;

    private TextView firstStepText;
    private TextView secondStepText;
    private TextView thirdStepText;

    private ImageView topImage;

    private ImageView firstStepImage;
    private ImageView firstLineImage;
    private ImageView secondStepImage;
    private ImageView secondLineImage;
    private ImageView thirdStepImage;

    private LinearLayout stepLayout;

    private RelativeLayout closeLayout;
    /**
     * Display strings are concatenated into the text exactly as given. A null field therefore
     * appears as the word null, for example "投资时间：null".
     */
    private String productName;
    private String investTime;
    private String amount;
    private String income;
    private String dueTime;
    /**
     * Matched against string codes in onCreate. It must not be null, because a switch on a null
     * String throws NullPointerException.
     */
    private String statusCode;
    /**
     * expectedAccount fills the fifth row of step 2, and investSubType chooses between that step's
     * two wordings. The shorter constructor leaves both null.
     */
    private String expectedAccount;
    private String investSubType;
    private String accountAmount;
    private String redeemTime;
    private String principalAmount;
    private String expectedIncome;
    /**
     * category, subCategory and stateFlag choose the wording for step 5. redeemTime,
     * accountAmount, principalAmount and expectedIncome supply some of that step's row values.
     */
    private String category;
    private String subCategory;
    private String stateFlag;


    /**
     * Leaves expectedAccount and investSubType null. If this form is used with status "4", all
     * five rows become visible but neither wording branch matches, so their text stays as the
     * layout defines it.
     */
    public InvestStatusDialog(Context context, String statusCode, String productName, String investTime, String amount, String income, String dueTime) {
        super(context);
        this.statusCode = statusCode;
        this.productName = productName;
        this.investTime = investTime;
        this.amount = amount;
        this.income = income;
        this.dueTime = dueTime;
    }

    /**
     * investSubType "1" or "2" selects the step-2 wording, and expectedAccount fills that step's
     * fifth row.
     */
    public InvestStatusDialog(Context context, String statusCode, String productName, String investTime, String amount, String income, String dueTime, String expectedAccount, String investSubType) {
        super(context);
        this.statusCode = statusCode;
        this.productName = productName;
        this.investTime = investTime;
        this.amount = amount;
        this.income = income;
        this.dueTime = dueTime;
        this.expectedAccount = expectedAccount;
        this.investSubType = investSubType;
    }

    /**
     * Every lookup reads the content view set in onCreate, so this must run after setContentView.
     * Only the close area is given a click listener.
     */
    private void initViews() {

        statusText = (TextView) findViewById(R.id.txt_status);
        bankText = (TextView) findViewById(R.id.txt_bank);

        productText = (TextView) findViewById(R.id.txt_product);

        line1Text = (TextView) findViewById(R.id.txt1);
        line2Text = (TextView) findViewById(R.id.txt2);
        line3Text = (TextView) findViewById(R.id.txt3);
        line4Text = (TextView) findViewById(R.id.txt4);
        line5Text = (TextView) findViewById(R.id.txt5);

        firstStepText = (TextView) findViewById(R.id.txt_first_step);
        secondStepText = (TextView) findViewById(R.id.txt_second_step);
        thirdStepText = (TextView) findViewById(R.id.txt_third_step);

        topImage = (ImageView) findViewById(R.id.top_img);

        firstStepImage = (ImageView) findViewById(R.id.img_first_step);
        firstLineImage = (ImageView) findViewById(R.id.img_first_line);
        secondStepImage = (ImageView) findViewById(R.id.img_second_step);
        secondLineImage = (ImageView) findViewById(R.id.img_second_line);
        thirdStepImage = (ImageView) findViewById(R.id.img_third_step);

        stepLayout = (LinearLayout) findViewById(R.id.ll_step);

        closeLayout = (RelativeLayout) findViewById(R.id.rl_close);

        closeLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The close area is the only view registered with this listener, so this case is the one
        // that runs, and it dismisses the dialog.
        switch (v.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, and initViews needs the
        // content already in place, so these steps must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.dialog_xinshou_creditor);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        initViews();

        // Status codes map to step indexes: "1" to 0, "3" to 1, "4" to 2, "5" to 3, "6" to 4 and
        // "7" to 5. Any other code, such as "2" or an empty string, keeps -1 and falls to default,
        // which leaves every view as the layout defines it.
        int stepStatus = -1;
        switch (statusCode) {
            case "1":
                stepStatus = 0;
                break;
            case "3":
                stepStatus = 1;
                break;
            case "4":
                stepStatus = 2;
                break;
            case "5":
                stepStatus = 3;
                break;
            case "6":
                stepStatus = 4;
                break;
            case "7":
                stepStatus = 5;
                break;
        }
        switch (stepStatus) {
            // Step 0 shows rows 1 to 3 (time, amount and expected income) and hides rows 4 and 5.
            // The product line carries the invest prefix.
            case 0:
                line1Text.setVisibility(View.VISIBLE);
                line2Text.setVisibility(View.VISIBLE);
                line3Text.setVisibility(View.VISIBLE);
                line4Text.setVisibility(View.GONE);
                line5Text.setVisibility(View.GONE);
                stepLayout.setVisibility(View.GONE);
                statusText.setText("投资申请已提交");
                bankText.setText("银行正在处理中...");
                productText.setText("投资" + productName);
                line1Text.setText("投资时间：" + investTime);
                // Html.fromHtml colours only the figure and its unit. For an amount of "500", the
                // label stays plain and "500元" is drawn in #ff7700.
                line2Text.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                line3Text.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + income + "元</font>"));
                break;
            // Step 1 makes the due date row 2, so rows 1 to 4 are visible and amount and income
            // move down to rows 3 and 4. The product line uses the transfer prefix instead of the
            // invest prefix.
            case 1:
                line1Text.setVisibility(View.VISIBLE);
                line2Text.setVisibility(View.VISIBLE);
                line3Text.setVisibility(View.VISIBLE);
                line4Text.setVisibility(View.VISIBLE);
                line5Text.setVisibility(View.GONE);
                stepLayout.setVisibility(View.GONE);
                statusText.setText("到期转让已提交");
                bankText.setText("银行正在处理中...");
                productText.setText("转让" + productName);
                line1Text.setText("投资时间：" + investTime);
                line2Text.setText("到期时间：" + dueTime);
                line3Text.setText(Html.fromHtml("转让金额：<font color='#ff7700'>" + amount + "元</font>"));
                line4Text.setText(Html.fromHtml("到期收益：<font color='#ff7700'>" + income + "元</font>"));

                break;
            // Step 2 shows all five rows. investSubType "1" and "2" differ only in the product
            // prefix (invest versus transfer) and in the label of row 4 (expected income versus
            // income at maturity). Any other value leaves the five rows visible with the layout's
            // own text.
            case 2:
                line1Text.setVisibility(View.VISIBLE);
                line2Text.setVisibility(View.VISIBLE);
                line3Text.setVisibility(View.VISIBLE);
                line4Text.setVisibility(View.VISIBLE);
                line5Text.setVisibility(View.VISIBLE);
                stepLayout.setVisibility(View.GONE);
                if ("1".equals(investSubType)) {
                    statusText.setText("定存转让中");
                    bankText.setText("银行正在处理中...");
                    productText.setText("投资" + productName);
                    line1Text.setText("投资时间：" + investTime);
                    line2Text.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                    line3Text.setText("到期时间：" + dueTime);
                    line4Text.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + income + "元</font>"));
                    line5Text.setText(Html.fromHtml("预计到账金额：<font color='#ff7700'>" + expectedAccount + "元</font>"));
                } else if ("2".equals(investSubType)) {
                    statusText.setText("定存转让中");
                    bankText.setText("银行正在处理中...");
                    productText.setText("转让" + productName);
                    line1Text.setText("投资时间：" + investTime);
                    line2Text.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                    line3Text.setText("到期时间：" + dueTime);
                    line4Text.setText(Html.fromHtml("到期收益：<font color='#ff7700'>" + income + "元</font>"));
                    line5Text.setText(Html.fromHtml("预计到账金额：<font color='#ff7700'>" + expectedAccount + "元</font>"));
                }
                break;
            // Steps 3 and 4 set exactly the same views and text as step 0.
            case 3:
                line1Text.setVisibility(View.VISIBLE);
                line2Text.setVisibility(View.VISIBLE);
                line3Text.setVisibility(View.VISIBLE);
                line4Text.setVisibility(View.GONE);
                line5Text.setVisibility(View.GONE);
                stepLayout.setVisibility(View.GONE);
                statusText.setText("投资申请已提交");
                bankText.setText("银行正在处理中...");
                productText.setText("投资" + productName);
                line1Text.setText("投资时间：" + investTime);
                line2Text.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                line3Text.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + income + "元</font>"));

                break;
            case 4:
                line1Text.setVisibility(View.VISIBLE);
                line2Text.setVisibility(View.VISIBLE);
                line3Text.setVisibility(View.VISIBLE);
                line4Text.setVisibility(View.GONE);
                line5Text.setVisibility(View.GONE);
                stepLayout.setVisibility(View.GONE);
                statusText.setText("投资申请已提交");
                bankText.setText("银行正在处理中...");
                productText.setText("投资" + productName);
                line1Text.setText("投资时间：" + investTime);
                line2Text.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                line3Text.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + income + "元</font>"));

                break;
            // Step 5 starts from rows 1 to 3 visible, and its product line has no prefix. It then
            // branches on category. Category "1" shows an in-progress heading and hides the bank
            // line when stateFlag is "0", and the submitted wording otherwise. Category "3", and
            // category "4" with subCategory "1", hide row 3 and show redeemTime and accountAmount.
            // Category "4" with subCategory "2" shows principalAmount and expectedIncome. Any
            // other combination changes only the visibility.
            case 5:
                line1Text.setVisibility(View.VISIBLE);
                line2Text.setVisibility(View.VISIBLE);
                line3Text.setVisibility(View.VISIBLE);
                line4Text.setVisibility(View.GONE);
                line5Text.setVisibility(View.GONE);
                stepLayout.setVisibility(View.GONE);
                if ("1".equals(category)) {
                    if ("0".equals(stateFlag)) {
                        statusText.setText("投资申请中...");
                        // This is the only branch that hides the bank line; every other branch
                        // sets its text and keeps the layout's visibility.
                        bankText.setVisibility(View.GONE);
                        productText.setText(productName);
                        line1Text.setText("投资时间：" + investTime);
                        line2Text.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                        line3Text.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + income + "元</font>"));
                    } else {
                        statusText.setText("投资申请已提交");
                        bankText.setText("银行正在处理中...");
                        productText.setText(productName);
                        line1Text.setText("投资时间：" + investTime);
                        line2Text.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                        line3Text.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + income + "元</font>"));
                    }

                } else if ("3".equals(category)) {
                    // Row 3 is hidden again after the shared setup, so only the time row and the
                    // arrival-amount row remain.
                    line3Text.setVisibility(View.GONE);
                    statusText.setText("投资回款中");
                    bankText.setText("银行正在处理中...");
                    productText.setText(productName);
                    line1Text.setText("投资时间：" + redeemTime);
                    line2Text.setText(Html.fromHtml("到账金额：<font color='#ff7700'>" + accountAmount + "元</font>"));
                } else if ("4".equals(category)) {
                    if ("1".equals(subCategory)) {
                        line3Text.setVisibility(View.GONE);
                        statusText.setText("散标转让中");
                        bankText.setText("银行正在处理中...");
                        productText.setText(productName);
                        line1Text.setText("投资时间：" + redeemTime);
                        line2Text.setText(Html.fromHtml("到账金额：<font color='#ff7700'>" + accountAmount + "元</font>"));


                    } else if ("2".equals(subCategory)) {
                        statusText.setText("投资申请已提交");
                        bankText.setText("银行正在处理中...");
                        productText.setText(productName);
                        line1Text.setText("投资时间：" + investTime);
                        line2Text.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + principalAmount + "元</font>"));
                        line3Text.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + expectedIncome + "元</font>"));
                    }
                }


                break;
            default:
                break;
        }
    }


}
