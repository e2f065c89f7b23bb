/*
 * Shows a confirmation dialog for automatic investment and debt transfer, turning an
 * AutomaticBidInfo into six summary rows and reporting the choice through AutoInvestListener.
 * onCreate prepares the window, the user-info service with its access_token, and a
 * QuestionnaireDialog with QuestionnaireCallback as its listener, then calls initViews to fill the
 * rows. initViews converts the repaytype and tmcstatus strings into 0/1 flags, and those flags
 * into the repayment and transfer labels. onClick handles four views: confirm, cancel, the
 * agreement toggle (which drives updateRightButton through toggleAgreement) and the agreement
 * text, which opens a web page.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.AutomaticBidInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;

import java.text.DecimalFormat;

public class AutoInvestDialog extends Dialog implements View.OnClickListener {
    /**
     * 回调接口
     */
    public interface AutoInvestListener {
        /**
         * 自动投资转让点击
         */
        void onConfirm();

        /**
         * 取消按钮点击
         */
        void onCancel();

    }

    /**
     * Package-private so QuestionnaireCallback can start an activity from it.
     */
    Context context;
    private TextView leftButton, rightButton, titleText, contentText,agreeText;
    private ImageView agreeImage;
    private RelativeLayout agreeButton;
    private AutoInvestListener listener;
    private String title, content, btnleft, btnRight;
    private DecimalFormat df = new DecimalFormat("###,###,###");
    private AutomaticBidInfo automaticBidInfo;
    private TextView moneyKeep, moneyInvest, apr, cycle,transfer_child_bond,repayType;
    private QuestionnaireDialog confirmDialog;
    private QuestionnaireDialog.ConfirmListener confirmlistener;
    /**
     * Agreement state, starting true so confirm begins enabled; only agreeButton taps flip it.
     */
    private Boolean isChecked = true;
    private UserInfoService accountService;
    private String access_token;
    /**
     * Flags with 1 meaning included. initViews overwrites all five in every branch, so these
     * starting values never reach the screen.
     */
    private int principalFlag = 0;
    private int monthlyInterestFlag = 1;
    private int discreteInterestFlag = 1;
    private int debtStatusTradeFlag = 1;
    private int debtStatusShouldFlag = 1;

    /**
     * Only stores the arguments; automaticBidInfo is read in initViews after onCreate, so it must
     * be non-null by then.
     */
    public AutoInvestDialog(Context context, String title, String content, String btnleft, String btnRight, AutomaticBidInfo automaticBidInfo, AutoInvestListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.btnleft = btnleft;
        this.btnRight = btnRight;
        this.automaticBidInfo = automaticBidInfo;

    }

    private void initViews() {
        rightButton = (TextView) findViewById(R.id.right_button);
        leftButton = (TextView) findViewById(R.id.left_button);
        titleText = (TextView) findViewById(R.id.dl_title);
        contentText = (TextView) findViewById(R.id.dl_content);
        agreeImage = (ImageView) findViewById(R.id.dingcun_agree_img);
        agreeButton = (RelativeLayout) findViewById(R.id.dingcun_agree_btn);
        agreeText = (TextView) findViewById(R.id.dingcun_buy_agree_txt);
        agreeText.setText(Html.fromHtml("同意并签署<font color='#ff7700'> 《委托系统自动出借授权书》</font>"));
        agreeText.setOnClickListener(this);
        moneyKeep = (TextView) findViewById(R.id.text1);
        moneyInvest = (TextView) findViewById(R.id.text2);
        apr = (TextView) findViewById(R.id.text3);
        cycle = (TextView) findViewById(R.id.text4);
        transfer_child_bond = (TextView) findViewById(R.id.text5);
        repayType = (TextView) findViewById(R.id.text6);

        // An empty money_keep shows a bare "0"; any other value gets "元" appended. The getter must
        // not return null.
        moneyKeep.setText(automaticBidInfo.getMoney_keep().equals("") ? "0" : automaticBidInfo.getMoney_keep() + "元");

        // Same rule, with a bare "100" as the empty fallback.
        moneyInvest.setText(automaticBidInfo.getMoney_invest().equals("") ? "100" : automaticBidInfo.getMoney_invest() + "元");

        String[] maxaprArr = automaticBidInfo.getMaxapr();
        String[] minaprArr = automaticBidInfo.getMinapr();

        SpannableString ss = new SpannableString("点 点击确认，即按照您的设置自动投资转让债权，如您有大额回款或资金安排时，请及时关闭自动投资转让，避免误投。");
        Drawable img = context.getResources().getDrawable(R.mipmap.zidong_dian);
        img.setBounds(0, 4, img.getIntrinsicWidth() - 4, img.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(img, ImageSpan.ALIGN_BASELINE);

        // Offsets 38 to 42 cover "及时关闭" in the text above; they are fixed, so rewording it means
        // recounting them.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF7700)), 38, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        contentText.setText(ss);
        // Indexes the rate arrays by minIndex and maxIndex, which must parse as integers inside
        // the arrays, e.g. minIndex "1" on {"6","8"} and maxIndex "0" on {"12"} gives "8%~12%".
        apr.setText(minaprArr[Integer.valueOf(automaticBidInfo.getMinIndex())] + "%~" + maxaprArr[Integer.valueOf(automaticBidInfo.getMaxIndex())] + "%");
        cycle.setText(automaticBidInfo.getMincycle() + "天~" + automaticBidInfo.getMaxcycle() + "天");

        // repaytype is tested with contains, so it reads as a set of digit characters. "0" turns
        // all three flags on; otherwise "1", "2" and "3" each turn on principalFlag,
        // monthlyInterestFlag and discreteInterestFlag. Example: "1,3" gives 1, 0, 1, and a string
        // with none of these digits gives all zeros.
        if (automaticBidInfo.getRepaytype().contains("0")) {
            principalFlag = 1;
            monthlyInterestFlag = 1;
            discreteInterestFlag = 1;
        } else {
            if (automaticBidInfo.getRepaytype().contains("1")) {
                principalFlag = 1;
            } else {
                principalFlag = 0;
            }
            if (automaticBidInfo.getRepaytype().contains("2")) {
                monthlyInterestFlag = 1;
            } else {
                monthlyInterestFlag = 0;
            }
            if (automaticBidInfo.getRepaytype().contains("3")) {
                discreteInterestFlag = 1;
            } else {
                discreteInterestFlag = 0;
            }
        }

        // An empty tmcstatus, or one containing "0", includes both transfer kinds. Otherwise "1"
        // sets debtStatusTradeFlag and "2" sets debtStatusShouldFlag, each independently.
        if (automaticBidInfo.getTmcstatus().equals("") || automaticBidInfo.getTmcstatus().contains("0")){
            debtStatusTradeFlag = 1;//包含散标转让
            debtStatusShouldFlag = 1;//包含结转债权转让
        }else {

            if (automaticBidInfo.getTmcstatus().contains("1")){
                debtStatusTradeFlag = 1;
            }else {
                debtStatusTradeFlag = 0;
            }
            if (automaticBidInfo.getTmcstatus().contains("2")){
                debtStatusShouldFlag = 1;
            }else {
                debtStatusShouldFlag = 0;
            }

        }

        // Both flags set shows "全部". Otherwise the trade label gets a trailing "、" only when the
        // other label follows: "1" alone gives "散标转让", "2" alone gives "结转债权转让", and neither gives
        // an empty row.
        if (debtStatusTradeFlag + debtStatusShouldFlag == 2){
            transfer_child_bond.setText("全部");
        }else {
            String statusTrade, statusShould;
            statusTrade = debtStatusTradeFlag == 1 ? debtStatusShouldFlag < 1 ? "散标转让" : "散标转让、" : "";
            statusShould = debtStatusShouldFlag == 1 ? "结转债权转让" : "";
            transfer_child_bond.setText(statusTrade + statusShould);
        }

        String isShow = automaticBidInfo.getIsShow();

        String principalTimeLimit = "";
        String interestTimeLimit = "";
        String discreteTimeLimit = "";

        // When isShow is "0", the principalFlag option is listed too, and all three flags set
        // gives "全部". Any other value, null included, goes to the else branch, which leaves
        // principalFlag out.
        if (isShow != null && automaticBidInfo.getIsShow().equals("0")) {
            if (principalFlag + monthlyInterestFlag + discreteInterestFlag == 3) {
                repayType.setText("全部");
            } else {
                // A label ends with a newline only when another label follows it, e.g. flags 1, 0,
                // 1 give "等额本息" and "按月付息到期还本" on two lines. All flags at 0 leaves the row empty.
                principalTimeLimit = principalFlag == 1 ? discreteInterestFlag + monthlyInterestFlag < 1 ? "等额本息" : "等额本息\n" : "";
                interestTimeLimit = monthlyInterestFlag == 1 ? discreteInterestFlag >= 1 ? "一次性还本付息\n" : "一次性还本付息" : "";
                discreteTimeLimit = discreteInterestFlag == 1 ? "按月付息到期还本" : "";
                repayType.setText(principalTimeLimit + interestTimeLimit + discreteTimeLimit);
            }
        } else {
            // Here the row reads "全部" whenever the other two flags are both 1, whatever
            // principalFlag holds.
            if (monthlyInterestFlag + discreteInterestFlag == 2) {
                repayType.setText("全部");
            } else {
                interestTimeLimit = monthlyInterestFlag == 1 ? discreteInterestFlag >= 1 ? "一次性还本付息\n" : "一次性还本付息" : "";
                discreteTimeLimit = discreteInterestFlag == 1 ? "按月付息到期还本" : "";
                repayType.setText(interestTimeLimit + discreteTimeLimit);
            }

        }
        rightButton.setText(btnRight);
        leftButton.setText(btnleft);
        titleText.setText(title);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
    }

    /**
     * 按钮可不可以点击
     */
    private void updateRightButton(boolean isEnable) {
        if (isEnable){
            rightButton.setClickable(true);
            rightButton.setTextColor(Color.parseColor("#FF7700"));
        }else {
            rightButton.setClickable(false);
            rightButton.setTextColor(Color.parseColor("#FFD6B2"));
        }
    }

    /**
     * 是否同意协议
     */
    private void toggleAgreement() {
        if (!isChecked){
            updateRightButton(false);
            agreeImage.setBackground(context.getResources().getDrawable(R.mipmap.ic_agreement_unselected));
        }else {
            updateRightButton(true);
            agreeImage.setBackground(context.getResources().getDrawable(R.mipmap.ic_agreement_selected));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_button:
                // An evaluation of exactly "0" blocks confirmation: the questionnaire dialog
                // opens, onCancel is reported instead of onConfirm, and this dialog closes. A null
                // value confirms.
                if ("0".equals(accountService.getEvaluation())){
                    confirmDialog.show();
                    listener.onCancel();
                    dismiss();
                } else {
                    listener.onConfirm();
                    dismiss();

                }
                break;
            case R.id.left_button:
                listener.onCancel();
                dismiss();
                break;
            case R.id.dingcun_agree_btn:
                if (isChecked){
                    isChecked = false;
                    // toggleAgreement runs right after and sets ic_agreement_unselected or
                    // ic_agreement_selected, so that background replaces the one set here.
                    agreeImage.setBackgroundResource(R.mipmap.buy_choose_mode_cancel);
                }else {
                    isChecked = true;
                    agreeImage.setBackgroundResource(R.mipmap.buy_choose_mode_sure);
                }
                toggleAgreement();
                break;
            case R.id.dingcun_buy_agree_txt:
                // AutoInvestListener has no agreement callback, so the page is opened here with
                // ACTION_VIEW, with access_token from onCreate as the mm query parameter.
                // startActivity throws if no installed app handles the intent.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse("https://www.lending-platform.example/ppdf/dpeAutoTransfer?mm=" + access_token);
                intent.setData(url);
                context.startActivity(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_automatic_investment_isuse);
        // An empty drawable replaces the default window background, so only the layout draws.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // onClick uses this service, and the agreement URL uses the token read next, so both
        // depend on onCreate having run.
        accountService = new UserInfoServiceImpl(context);
        access_token = accountService.getVerifyCode();

        confirmlistener = new QuestionnaireCallback(this);
        confirmDialog = new QuestionnaireDialog(context, confirmlistener);
        // Runs after setContentView, since it looks up views in this layout.
        initViews();
    }
}
