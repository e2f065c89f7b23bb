/*
 * Dialog that summarises one transaction record with a status line, a bank line, a product line
 * and up to five detail rows. Each constructor stores a different set of strings, and onCreate
 * maps recordType to a case number, sets which detail rows are visible and fills them, wrapping
 * amounts in orange HTML font tags. Fields a constructor does not set stay null, and string
 * concatenation prints them as null. The constructor used therefore has to match the recordType
 * and status codes passed in. A tap on the close text dismisses the dialog.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bellerix.yplan.R;

public class TransactionRecordDialog2 extends Dialog implements View.OnClickListener{


    private TextView statusText;
    private TextView bankText;
    private TextView productText;
    private TextView detailText1;
    private TextView detailText2;
    private TextView detailText3;
    private TextView detailText4;
    private TextView detailText5;
    private TextView closeText;
    /**
     * onCreate switches on this string, so it must not be null; a switch on a null String throws
     * NullPointerException.
     */
    private String recordType;
    private String productName;
    private String investDate;
    private String investTime; //投资申请时间
    private String amount; //投资金额
    private String profit; //预期收益

    private String dueTime;

    /**
     * Together with subStatusCode and flag, picks the wording for type 7 records. Only the last
     * constructor sets these fields.
     */
    private String statusCode;
    private String subStatusCode;


    private String transferAmount;
    private String transferProfit;
    private String receivedAmount;

    /**
     * Read only for type 7 with statusCode 1, where 0 selects the in-progress wording.
     */
    private String flag;

    //定存转让的相关业务
    private String expectedProfit;
    private String transferStatus;

    /**
     * 定期购买和回款记录
     */
    public TransactionRecordDialog2(Context context,String recordType,String productName,String investTime,String amount,String profit,String dueTime) {
        // Suits types 1 and 3. expectedProfit and transferStatus stay null, so a type 4 record
        // built here reaches the early return in onCreate.
        super(context);
        this.recordType = recordType;
        this.productName = productName;
        this.investTime = investTime;
        this.amount = amount;
        this.profit = profit;
        this.dueTime = dueTime;
    }

    /**
     * Adds expectedProfit and transferStatus, which only type 4 reads. A transferStatus of 1 or 2
     * picks the wording.
     */
    public TransactionRecordDialog2(Context context,String recordType,String productName,String investTime,String amount,String profit, String dueTime, String expectedProfit, String transferStatus) {
        super(context);
        this.recordType = recordType;
        this.productName = productName;
        this.investTime = investTime;
        this.amount = amount;
        this.profit = profit;
        this.dueTime = dueTime;
        this.expectedProfit = expectedProfit;
        this.transferStatus = transferStatus;
    }


    /**
     * 散标项目
     */
    public TransactionRecordDialog2(Context context, String recordType, String productName, String investTime,String investDate, String amount, String profit, String statusCode, String subStatusCode,
                                    String transferAmount, String transferProfit,String receivedAmount,String flag) {
        // Used for the 散标 records. investTime comes before investDate in the parameter list, and
        // dueTime, expectedProfit and transferStatus stay null.
        super(context);
        this.recordType = recordType;
        this.productName = productName;
        this.investDate = investDate;
        this.investTime = investTime;
        this.amount = amount;
        this.profit = profit;
        this.statusCode = statusCode;
        this.subStatusCode = subStatusCode;
        this.transferAmount = transferAmount;
        this.transferProfit = transferProfit;
        this.receivedAmount = receivedAmount;
        this.flag = flag;
    }

    /**
     * Must run after setContentView in onCreate, because findViewById searches the dialog's
     * inflated layout.
     */
    private void initViews() {
        statusText = (TextView) findViewById(R.id.txt_status);
        bankText = (TextView) findViewById(R.id.txt_bank);
        productText = (TextView) findViewById(R.id.txt_product);
        detailText1 = (TextView) findViewById(R.id.txt1);
        detailText2 = (TextView) findViewById(R.id.txt2);
        detailText3 = (TextView) findViewById(R.id.txt3);
        detailText4 = (TextView) findViewById(R.id.txt4);
        detailText5 = (TextView) findViewById(R.id.txt5);
        closeText = (TextView) findViewById(R.id.tv_close);
        closeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_close://关闭
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dingcun_transaction_record);
        // An empty BitmapDrawable replaces the default dialog window background.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        initViews();

        // Turns the string code into a dense index: 1→0, 3→1, 4→2, 5→3, 6→4 and 7→5. Any other
        // code, such as 2, leaves -1, which matches no case below, so every row keeps its layout
        // text and visibility.
        int recordTypeCode = -1;
        switch (recordType){
            case "1":
                recordTypeCode = 0;
                break;
            case "3":
                recordTypeCode = 1;
                break;
            case "4":
                recordTypeCode = 2;
                break;
            case "5":
                recordTypeCode = 3;
                break;
            case "6":
                recordTypeCode = 4;
                break;
            case "7":
                recordTypeCode = 5;
                break;
        }

        // Each case first sets row visibility and then fills the rows it shows.
        switch (recordTypeCode){
            case 0: //定期购买
                detailText1.setVisibility(View.VISIBLE);
                detailText2.setVisibility(View.VISIBLE);
                detailText3.setVisibility(View.VISIBLE);
                detailText4.setVisibility(View.GONE);
                detailText5.setVisibility(View.GONE);
                statusText.setText("投资申请已提交");
                bankText.setText("银行正在处理中...");
                productText.setText("投资"+productName);
                detailText1.setText("投资时间："+investTime);
                detailText2.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                detailText3.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + profit + "元</font>"));
                break;
            // Type 3 shows four rows: the due time, then amount and profit labelled as the
            // transfer amount and the earnings at maturity.
            case 1:
                detailText1.setVisibility(View.VISIBLE);
                detailText2.setVisibility(View.VISIBLE);
                detailText3.setVisibility(View.VISIBLE);
                detailText4.setVisibility(View.VISIBLE);
                detailText5.setVisibility(View.GONE);
                statusText.setText("到期转让已提交");
                bankText.setText("银行正在处理中...");
                productText.setText("转让"+productName);
                detailText1.setText("投资时间："+investTime);
                detailText2.setText("到期时间："+dueTime);
                detailText3.setText(Html.fromHtml("转让金额：<font color='#ff7700'>" + amount + "元</font>"));
                detailText4.setText(Html.fromHtml("到期收益：<font color='#ff7700'>" + profit + "元</font>"));
                break;
            // Type 4 shows all five rows. transferStatus 2 labels the record as a transfer with
            // earnings at maturity, and 1 labels it as an investment with expected earnings. Both
            // add expectedProfit as the amount expected to arrive.
            case 2:
                detailText1.setVisibility(View.VISIBLE);
                detailText2.setVisibility(View.VISIBLE);
                detailText3.setVisibility(View.VISIBLE);
                detailText4.setVisibility(View.VISIBLE);
                detailText5.setVisibility(View.VISIBLE);

                if ("2".equals(transferStatus)) {
                    statusText.setText("定存转让中");
                    bankText.setText("银行正在处理中...");
                    productText.setText("转让"+productName);
                    detailText1.setText("投资时间："+investTime);
                    detailText2.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                    detailText3.setText("到期时间："+dueTime);
                    detailText4.setText(Html.fromHtml("到期收益：<font color='#ff7700'>" + profit + "元</font>"));
                    detailText5.setText(Html.fromHtml("预计到账金额：<font color='#ff7700'>" + expectedProfit + "元</font>"));
                } else if ("1".equals(transferStatus)) {
                    statusText.setText("定存转让中");
                    bankText.setText("银行正在处理中...");
                    productText.setText("投资"+productName);
                    detailText1.setText("投资时间："+investTime);
                    detailText2.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                    detailText3.setText("到期时间："+dueTime);
                    detailText4.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + profit + "元</font>"));
                    detailText5.setText(Html.fromHtml("预计到账金额：<font color='#ff7700'>" + expectedProfit + "元</font>"));
                } else {
                    // Any other transferStatus, including null from the first constructor, ends
                    // onCreate with all five rows visible but showing only their layout text.
                    return;
                }
                break;
            // Types 5 and 6 render exactly like type 1.
            case 3: //散标项目投资记录
                detailText1.setVisibility(View.VISIBLE);
                detailText2.setVisibility(View.VISIBLE);
                detailText3.setVisibility(View.VISIBLE);
                detailText4.setVisibility(View.GONE);
                detailText5.setVisibility(View.GONE);
                statusText.setText("投资申请已提交");
                bankText.setText("银行正在处理中...");
                productText.setText("投资"+productName);
                detailText1.setText("投资时间："+investTime);
                detailText2.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                detailText3.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + profit + "元</font>"));
                break;
            case 4:
                detailText1.setVisibility(View.VISIBLE);
                detailText2.setVisibility(View.VISIBLE);
                detailText3.setVisibility(View.VISIBLE);
                detailText4.setVisibility(View.GONE);
                detailText5.setVisibility(View.GONE);
                statusText.setText("投资申请已提交");
                bankText.setText("银行正在处理中...");
                productText.setText("投资"+productName);
                detailText1.setText("投资时间："+investTime);
                detailText2.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                detailText3.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + profit + "元</font>"));
                break;
            case 5://散标投资记录--子记录
                // Type 7 starts with three rows visible, then statusCode picks the content and may
                // hide the third row.
                detailText1.setVisibility(View.VISIBLE);
                detailText2.setVisibility(View.VISIBLE);
                detailText3.setVisibility(View.VISIBLE);
                detailText4.setVisibility(View.GONE);
                detailText5.setVisibility(View.GONE);
                // For status 1, flag 0 shows an in-progress heading and hides the bank line. Any
                // other flag, including null, shows the submitted heading. In type 7 the product
                // name has no 投资 prefix.
                if ("1".equals(statusCode)){
                    if ("0".equals(flag)){
                        statusText.setText("投资申请中...");
                        bankText.setVisibility(View.GONE);
                        productText.setText(productName);
                        detailText1.setText("投资时间："+investTime);
                        detailText2.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                        detailText3.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + profit + "元</font>"));
                    }else {
                        statusText.setText("投资申请已提交");
                        bankText.setText("银行正在处理中...");
                        productText.setText(productName);
                        detailText1.setText("投资时间："+investTime);
                        detailText2.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + amount + "元</font>"));
                        detailText3.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + profit + "元</font>"));
                    }

                } else if ("3".equals(statusCode)){
                    // Status 3 uses two rows: investDate instead of investTime, and receivedAmount
                    // as the amount received.
                    detailText3.setVisibility(View.GONE);
                    statusText.setText("投资回款中");
                    bankText.setText("银行正在处理中...");
                    productText.setText(productName);
                    detailText1.setText("投资时间："+investDate);
                    detailText2.setText(Html.fromHtml("到账金额：<font color='#ff7700'>" + receivedAmount + "元</font>"));
                } else if ("4".equals(statusCode)){
                    // Sub-status 1 matches the status 3 layout under a transfer heading.
                    // Sub-status 2 shows transferAmount and transferProfit on three rows. Any
                    // other sub-status sets no text and leaves three rows showing their layout
                    // text.
                    if ("1".equals(subStatusCode)){
                        detailText3.setVisibility(View.GONE);
                        statusText.setText("散标转让中");
                        bankText.setText("银行正在处理中...");
                        productText.setText(productName);
                        detailText1.setText("投资时间："+investDate);
                        detailText2.setText(Html.fromHtml("到账金额：<font color='#ff7700'>" + receivedAmount + "元</font>"));
                    } else if ("2".equals(subStatusCode)){
                        statusText.setText("投资申请已提交");
                        bankText.setText("银行正在处理中...");
                        productText.setText(productName);
                        detailText1.setText("投资时间："+investTime);
                        detailText2.setText(Html.fromHtml("投资金额：<font color='#ff7700'>" + transferAmount + "元</font>"));
                        detailText3.setText(Html.fromHtml("预期收益：<font color='#ff7700'>" + transferProfit + "元</font>"));
                    }
                }
                // A statusCode other than 1, 3 or 4 also leaves the three visible rows showing
                // their layout text.
                break;
        }
    }

}
