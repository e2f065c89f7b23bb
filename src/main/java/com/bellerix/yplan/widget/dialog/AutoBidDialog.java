/*
 * Shows an automatic-bidding confirmation dialog that summarises an AutomaticBidInfo (reserved
 * amount, per-bid amount, rate range and period range) and reports the user's choice through
 * AutoBidListener. onCreate sets up the window and creates the user-info service and a
 * QuestionnaireDialog. It then calls initViews, which fills the layout and routes clicks to
 * onClick. The agreement toggle flips isChecked, and toggleAgreement with updateRightButton makes
 * the confirm button clickable or not to match. On confirm, an evaluation value of "0" from the
 * user-info service opens the questionnaire dialog and cancels instead of confirming.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

public class AutoBidDialog extends Dialog implements View.OnClickListener {
    /**
     * 回调接口
     */
    public interface AutoBidListener {
        /**
         * 自动投标点击
         */
        void onConfirm();

        /**
         * 取消按钮点击
         */
        void onCancel();

        /**
         * 电子协议书签署点击
         */
        void onAgreementClick();

    }

    Context context;
    private TextView leftButton, rightButton, titleText, contentText, agreeText;
    private RelativeLayout agreeButton;
    private ImageView agreeImage;
    private AutoBidListener listener;
    private String title, content, btnleft, btnRight;
    private DecimalFormat df = new DecimalFormat("###,###,###");
    private AutomaticBidInfo automaticBidInfo;
    private TextView moneyKeep, moneyInvest, apr, cycle;
    /**
     * Built in onCreate and null before it; onClick shows it on the blocked-confirm path.
     */
    private QuestionnaireDialog confirmDialog;
    private QuestionnaireDialog.ConfirmListener confirmlistener;
    /**
     * Agreement state, starting true so the confirm button begins enabled; only taps on
     * agreeButton flip it.
     */
    private Boolean isChecked = true;
    private UserInfoService accountService;
    private String access_token;

    /**
     * Only stores the arguments; views are looked up later in initViews, after onCreate has set
     * the layout, and automaticBidInfo is dereferenced there, so it must be non-null by then.
     */
    public AutoBidDialog(Context context, String title, String content, String btnleft, String btnRight, AutomaticBidInfo automaticBidInfo, AutoBidListener listener) {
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

        // An empty money_keep shows a bare "0" with no "元"; any other value shows that value with
        // "元" appended, e.g. "500" becomes "500元". getMoney_keep() must be non-null, as equals is
        // called on it.
        moneyKeep.setText(automaticBidInfo.getMoney_keep().equals("") ? "0" : automaticBidInfo.getMoney_keep() + "元");

        // Same rule as the row above, with a bare "100" as the empty fallback.
        moneyInvest.setText(automaticBidInfo.getMoney_invest().equals("") ? "100" : automaticBidInfo.getMoney_invest() + "元");

        String[] maxaprArr = automaticBidInfo.getMaxapr();
        String[] minaprArr = automaticBidInfo.getMinapr();
        // Picks one entry from each array by index: minIndex "1" with minapr {"6","8"} and
        // maxIndex "0" with maxapr {"12"} gives "8%~12%". Both indexes must parse as integers and
        // fall inside their arrays, or this throws.
        apr.setText(minaprArr[Integer.valueOf(automaticBidInfo.getMinIndex())] + "%~" + maxaprArr[Integer.valueOf(automaticBidInfo.getMaxIndex())] + "%");
        cycle.setText(automaticBidInfo.getMincycle() + "天~" + automaticBidInfo.getMaxcycle() + "天");

        // Character 0 is a placeholder that the ImageSpan below draws as an icon; the space at
        // index 1 keeps the icon apart from the text.
        SpannableString ss = new SpannableString("点 点击确认，即按照您的设置开启自动投标，如您有大额回款或资金安排时，请及时关闭自动投标，避免误投。");
        Drawable img = context.getResources().getDrawable(R.mipmap.zidong_dian);
        // Trims the icon's drawn box by 4px at the top and 4px on the right before the span uses
        // it.
        img.setBounds(0, 4, img.getIntrinsicWidth() - 4, img.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(img, ImageSpan.ALIGN_BASELINE);

        // Offsets 36 to 40 cover "及时关闭" in the string above; they are fixed, so any edit to the
        // text means recounting them.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF7700)), 36, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        contentText.setText(ss);
        rightButton.setText(btnRight);
        leftButton.setText(btnleft);
        titleText.setText(title);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_button:
                // Only an evaluation of exactly "0" blocks confirmation: the questionnaire dialog
                // opens, the caller gets onCancel instead of onConfirm, and this dialog closes. A
                // null value takes the confirm path, because the constant sits on the left of
                // equals.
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
            case R.id.dingcun_buy_agree_txt:
                // Tapping the agreement text only notifies the listener; it leaves isChecked and
                // the confirm button unchanged.
                listener.onAgreementClick();
                break;
            case R.id.dingcun_agree_btn:
                if (isChecked){
                    isChecked = false;
                    agreeImage.setBackgroundResource(R.mipmap.ic_agreement_unselected);
                }else {
                    isChecked = true;
                    agreeImage.setBackgroundResource(R.mipmap.ic_agreement_selected);
                }
                // toggleAgreement sets the icon again from isChecked and updates the confirm
                // button, so the background it sets is the one that stays.
                toggleAgreement();
                break;

        }
    }

    /**
     * 按钮可不可以点击
     */
    private void updateRightButton(boolean isEnable) {
        // With clickable false, touches on rightButton no longer reach onClick, which is how an
        // unchecked agreement blocks confirmation; the paler colour marks that state.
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
        // isChecked false disables the confirm button and shows the unselected icon. true enables
        // it and shows the selected icon.
        if (!isChecked){
            updateRightButton(false);
            agreeImage.setBackground(context.getResources().getDrawable(R.mipmap.ic_agreement_unselected));
        }else {
            updateRightButton(true);
            agreeImage.setBackground(context.getResources().getDrawable(R.mipmap.ic_agreement_selected));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_automatic_bid_isuse);
        // An empty BitmapDrawable replaces the default window background, so only the layout's own
        // drawing shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        // Created here, not in the constructor, so onClick can rely on it only after onCreate has
        // run.
        accountService = new UserInfoServiceImpl(context);
        access_token = accountService.getVerifyCode();

        confirmlistener = new QuestionnaireConfirmListener(this);
        confirmDialog = new QuestionnaireDialog(context, confirmlistener);
        // Must follow setContentView, since initViews looks up its views in this layout.
        initViews();
    }
}
