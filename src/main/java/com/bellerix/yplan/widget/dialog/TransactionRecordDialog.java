/*
 * Shows a read-only record dialog for a transaction in progress, filled from the strings given to
 * the constructor, with close as its only action. onCreate sets up the window and views, applies
 * default visibility, then fills the texts for the two transfer types it recognises.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bellerix.yplan.R;

public class TransactionRecordDialog extends Dialog implements View.OnClickListener {

    private TextView tvTransactionStatus, tvBankTip, tvProductTip, tvFirstTip, tvSecondTip, tvThirdTip, tvForthTip, tvFifthTip, tvClose;

    private String productName;

    private String investTimeStr;

    private String transferType;

    private String amount;

    /**
     * The productTip argument is stored as productName and later shown in tvProductTip.
     */
    public TransactionRecordDialog(Context context, String transferType, String productTip, String investTimeStr, String amount) {
        super(context);
        this.productName = productTip;
        this.investTimeStr = investTimeStr;
        this.amount = amount;
        this.transferType = transferType;
    }

    private void initViews() {
        tvTransactionStatus = findViewById(R.id.txt_status);
        tvBankTip = findViewById(R.id.txt_bank);
        tvProductTip = findViewById(R.id.txt_product);
        tvFirstTip = findViewById(R.id.txt1);
        tvSecondTip = findViewById(R.id.txt2);
        tvThirdTip = findViewById(R.id.txt3);
        tvForthTip = findViewById(R.id.txt4);
        tvFifthTip = findViewById(R.id.txt5);
        tvClose = findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dingcun_transaction_record);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        initViews();
        // Defaults before the branches: tips one to three visible, four and five hidden. Neither
        // branch shows four or five.
        tvFirstTip.setVisibility(View.VISIBLE);
        tvSecondTip.setVisibility(View.VISIBLE);
        tvThirdTip.setVisibility(View.VISIBLE);
        tvForthTip.setVisibility(View.GONE);
        tvFifthTip.setVisibility(View.GONE);

        // TextUtils.equals accepts null, so a null transferType matches neither branch. For "5" or
        // "1" the third tip is hidden, leaving only time and amount. Any other type sets no text
        // here and keeps three tips visible.
        if (TextUtils.equals(transferType, "5")) {
            tvThirdTip.setVisibility(View.GONE);
            tvTransactionStatus.setText("散标转让中");
            tvBankTip.setText("银行正在处理中...");
            tvProductTip.setText(productName);
            tvFirstTip.setText("投资时间：" + investTimeStr);
            // Builds HTML that colours the amount and unit orange, e.g. "1000" shows 到账金额：1000元
            // with "1000元" highlighted.
            tvSecondTip.setText(Html.fromHtml("到账金额：<font color='#ff7700'>" + amount + "元</font>"));
        } else if (TextUtils.equals(transferType, "1")) {
            tvThirdTip.setVisibility(View.GONE);
            tvTransactionStatus.setText("投资回款中");
            tvBankTip.setText("银行正在处理中...");
            tvProductTip.setText(productName);
            tvFirstTip.setText("投资时间：" + investTimeStr);
            tvSecondTip.setText(Html.fromHtml("到账金额：<font color='#ff7700'>" + amount + "元</font>"));
        }
    }
}
