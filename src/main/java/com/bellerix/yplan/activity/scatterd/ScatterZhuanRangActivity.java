/*
 * Shows the screen for offering a held claim for transfer, or for cancelling an offer already
 * made, using a ScatterZrInfo passed in the intent. onCreate picks a mode from the info status. In
 * mode "0" the user picks an interest loss rate from a bottom wheel, and at 100% also a principal
 * loss rate. The interest, principal loss and arrival amounts are filled from the matching income
 * or principal list entries. In mode "3" the stored values are shown read-only. The bottom button
 * either sends a revoke at once or checks the pay password first; handlerMessage then shows the
 * password popup, opens pay-password setup, toasts a result or shows progress and network errors,
 * and a password entered in the popup leads to submitTransfer, which reads the chosen rates back
 * out of the text views.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.setting.EditPayPasswordActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.ScatterZrInfo;
import com.bellerix.yplan.model.ScatterZrOperInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.InlineDialog;
import com.bellerix.yplan.widget.dialog.PasswordPopup;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_scatter_zhuan_rang)
public class ScatterZhuanRangActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {


    Utils utils;
    HandlerUtils.HandlerHolder handlerHolder;
    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;
    Context context;
    @ViewInject(R.id.zqzr_zr_productName)
    private TextView productName;//债权名称
    @ViewInject(R.id.zqzr_zr_buyFund)
    private TextView buyFund;//持有金额
    @ViewInject(R.id.zqzr_zr_zhesun_lilx)
    TextView interestText;//折损利息
    @ViewInject(R.id.zqzr_zr_shouxu)
    private TextView serviceChargeText;//手续费
    @ViewInject(R.id.zqzr_zr_daozhang)
    TextView arrivalText;//到账金额
    @ViewInject(R.id.zqzr_zr_txt)
    private TextView actionText;//确定转让文字

    @ViewInject(R.id.zhesun_rl)
    private RelativeLayout discountLayout;//折损利息折损利率条框
    @ViewInject(R.id.zqzr_zr_zhesun_benjin_apr_btn)
    private LinearLayout principalDiscountBtn;//折损本金折损利率按钮
    @ViewInject(R.id.zqzr_zr_zhesun_benjin_apr)
    TextView principalDiscountText;//折损本金折损利率
    @ViewInject(R.id.zqzr_zr_info_right_benjin)
    private ImageView principalArrow;//折损本金折损利率向右箭头
    @ViewInject(R.id.rl_benjin_apr)
    private RelativeLayout principalLayout;//折损本金折损利率条框
    @ViewInject(R.id.zqzr_zr_zhesun_benjin)
    TextView principalLossText;//折损本金
    @ViewInject(R.id.zqzr_zr_info_right)
    private ImageView infoRightArrow;//折损利息折损利率向右按钮
    @ViewInject(R.id.zqzr_zr_zhesun_lilx_apr_btn)
    private LinearLayout zhesunLilxAprBtn;//折损利息折损利率按钮
    @ViewInject(R.id.zqzr_zr_rule_txt)
    private TextView ruleText;//转让规则文本

    private Bundle intentExtras;
    GsonUtils gsonUtils;
    ScatterZrOperInfo operInfo;
    @ViewInject(R.id.zqzr_zr_zhesun_lilx_apr)//折损利息折损利率
            TextView discountRateText;
    ResponseMessage response;
    private String dpeId;
    private AnimatedProgressDialog progressHelper;
    /**
     * Index into incomeList or principalList, whichever was searched last; both wheels open at it,
     * and a search with no match leaves it at its previous value (0 at start).
     */
    int selectedIndex = 0;
    ScatterZrInfo info;
    private UserInfoService userService;
    private String userId;
    PasswordPopup passwordPopup;
    /**
     * Blocks repeat taps on the bottom button. Within this class it is cleared only when message 3
     * arrives; ZhuanRangPopupDismissListener clears it when the password popup closes.
     */
    boolean submitting = false;
    private HttpUtilsForYPlan http;
    Gson gson;
    /**
     * Arrival amount text last taken from a list entry; onCreate and fillDiscountValues overwrite
     * it as the selection changes.
     */
    String newBuyFund;
    /**
     * Raw password from the popup; it is encoded with utils.setEncode only when submitTransfer
     * builds the request.
     */
    String payPassword = "";
    /**
     * Wheel labels, built in the same order as their source lists so a wheel position equals a
     * list index.
     */
    private ArrayList<String> interestOptions = new ArrayList<>();//折损利息折损利率列表
    private ArrayList<String> principalOptions = new ArrayList<>();//折损本金折损利率列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils();
        context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        progressHelper = AnimatedProgressDialog.create(context);
        gsonUtils = new GsonUtils();
        userService = new UserInfoServiceImpl(this);
        // userId is read once here and used for the pay-password check, while submitTransfer reads
        // the verify code again for each request.
        userId = userService.getVerifyCode();
        gson = new Gson();
        http = new HttpUtilsForYPlan(this);
        headerTitle.setText("债权转让");
        // The activity needs the scatterZrInfo extra: without it info stays null and the Log call
        // below throws NullPointerException.
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            info = (ScatterZrInfo) intentExtras.getSerializable("scatterZrInfo");
            dpeId = intentExtras.getString("id");
        }
        Log.e("转让入参", info.getStatus());
        // With isShow "1" both rate rows are hidden, and submitTransfer then sends
        // principal_discount 0 instead of reading the hidden text.
        if ("1".equals(info.getIsShow())) {//1表示不可显示 那么隐藏折损利息折损利率条框名
            discountLayout.setVisibility(View.GONE);
            principalLayout.setVisibility(View.GONE);
        }
        productName.setText(info.getName());
        buyFund.setText(info.getAmount() + "元");
        // Underlines the rule text so it reads as a tappable link; the tap itself is handled by
        // the rule button in onClick.
        ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        serviceChargeText.setText(info.getService_charge() + "元");//手续费
        //折损利息折损利率默认值
        if ("0".equals(info.getStatus())) {//transSatus

            actionText.setText("确认转让");//底部转让按钮文字
            zhesunLilxAprBtn.setClickable(true);//折损利息折损利率按钮是否可点击
            infoRightArrow.setVisibility(View.VISIBLE);//折损利息折损利率向右箭头是否可见
            principalDiscountBtn.setClickable(false);//折损本金折损利率按钮是否可点击
            // Finds the first income entry whose discount equals the stored one; for example
            // discounts 0, 50, 100 with stored 50 give index 1 and show "50%".
            for (int i = 0; i < info.getIncomeList().size(); i++) {
                if (info.getDiscount().equals(info.getIncomeList().get(i).getDiscount())) {
                    selectedIndex = i;
                    break;
                }
            }
            discountRateText.setText(info.getIncomeList().get(selectedIndex).getDiscount() + "%");//折损利息折损利率
            interestText.setText(info.getIncomeList().get(selectedIndex).getInterest_income() + "元");//选中的折损利息
            //点击前："0" 点击后：选中本金折损利率
            principalLossText.setText("0元");//选中的折损本金
            // For example an income entry with interest 12.34 and discount 50 becomes "折损利息
            // ¥12.34   50%".
            for (int i = 0; i < info.getIncomeList().size(); i++) {
                interestOptions.add("折损利息   ¥" + info.getIncomeList().get(i).getInterest_income() + "   " + info.getIncomeList().get(i).getDiscount() + "%");
            }
            for (int i = 0; i < info.getPrincipalList().size(); i++) {
                principalOptions.add("折损本金   ¥" + info.getPrincipalList().get(i).getDamage_principal() + "   " + info.getPrincipalList().get(i).getPrincipal_discount() + "%");
            }
            //选择折让利率为100或0时
            if ("100".equals(info.getDiscount())) {
                // At a 100% interest loss the arrival amount comes from the principal entry whose
                // discount matches the stored principal discount; otherwise it comes from the
                // income entry found again below.
                for (int i = 0; i < info.getPrincipalList().size(); i++) {
                    if (info.getPrincipal_discount().equals(info.getPrincipalList().get(i).getDiscount())) {
                        selectedIndex = i;
                        break;
                    }
                }
                newBuyFund = info.getPrincipalList().get(selectedIndex).getNew_buyFund();
            } else {
                for (int i = 0; i < info.getIncomeList().size(); i++) {
                    if (info.getDiscount().equals(info.getIncomeList().get(i).getDiscount())) {
                        selectedIndex = i;
                        break;
                    }
                }
                newBuyFund = info.getIncomeList().get(selectedIndex).getNew_buyFund();
            }
            arrivalText.setText(newBuyFund + "元");//到账金额

            // Tests the income entry at selectedIndex, which after the "100" branch holds the
            // principal search result. Passing true fills rate, loss and arrival from principal
            // entry 0, replacing the arrival amount just set.
            if (TextUtils.equals(info.getIncomeList().get(selectedIndex).getDiscount(), "100")) {
                applyDiscountState(true);
            } else {
                applyDiscountState(false);
            }
        } else if ("3".equals(info.getStatus())) {
            // Cancel mode: both rate buttons are disabled and their arrows hidden, so the stored
            // offer can only be shown and revoked.
            actionText.setText("取消转让");//底部取消按钮文字
            principalDiscountBtn.setClickable(false);//折损本金折损利率按钮
            principalArrow.setVisibility(View.GONE);//折损本金折损利率向右按钮
            infoRightArrow.setVisibility(View.GONE);//折损利息折损利率向右箭头
            zhesunLilxAprBtn.setClickable(false);//折损利息折损利率按钮
            discountRateText.setText(info.getDiscount() + "%");//折损利息折损利率

            // Orange marks a 100% interest loss, the only case where a principal rate applies;
            // grey is the neutral colour also used by applyDiscountState(false).
            if (info.getDiscount().equals("100")) {
                principalDiscountText.setTextColor(Color.parseColor("#ff7700"));//折损本金折损利率
            } else {
                principalDiscountText.setTextColor(Color.parseColor("#333333"));//折损本金折损利率
            }
            principalDiscountText.setText(info.getPrincipal_discount() + "%");//折损本金折损利率

            // The interest loss and a first arrival amount come from the income entry matching the
            // stored discount.
            for (int i = 0; i < info.getIncomeList().size(); i++) {
                if (info.getDiscount().equals(info.getIncomeList().get(i).getDiscount())) {
                    selectedIndex = i;
                    break;
                }
            }
            interestText.setText(info.getIncomeList().get(selectedIndex).getInterest_income() + "元");//选中的折损利息
            newBuyFund = info.getIncomeList().get(selectedIndex).getNew_buyFund();
            // A stored principal discount other than "0" selects the principal entry with the same
            // principal_discount for the loss text; "0" simply shows 0元.
            if (!info.getPrincipal_discount().equals("0")) {
                for (int i = 0; i < info.getPrincipalList().size(); i++) {
                    if (info.getPrincipal_discount().equals(info.getPrincipalList().get(i).getPrincipal_discount())) {
                        selectedIndex = i;
                        break;
                    }
                }
                principalLossText.setText(info.getPrincipalList().get(selectedIndex).getDamage_principal() + "元");//选中的折损本金
            } else {
                principalLossText.setText("0元");//选中的折损本金
            }
            //根据展示的折损利息折损利率选择折让利率来到账金额
            if (!"0".equals(info.getPrincipal_discount())) {
                // Repeats the principal search so the arrival amount, when a principal discount
                // exists, replaces the income-based value taken above.
                for (int i = 0; i < info.getPrincipalList().size(); i++) {
                    if (info.getPrincipal_discount().equals(info.getPrincipalList().get(i).getPrincipal_discount())) {
                        selectedIndex = i;
                        break;
                    }
                }
                newBuyFund = info.getPrincipalList().get(selectedIndex).getNew_buyFund();
            } else {
                for (int i = 0; i < info.getIncomeList().size(); i++) {
                    if (info.getDiscount().equals(info.getIncomeList().get(i).getDiscount())) {
                        selectedIndex = i;
                        break;
                    }
                }
                newBuyFund = info.getIncomeList().get(selectedIndex).getNew_buyFund();
            }
            arrivalText.setText(newBuyFund + "元");//到账金额
            // With "100" the stored principal rate, loss and arrival shown above stay, and the
            // principal button stays off: the offer can only be cancelled here.
            if (!TextUtils.equals(info.getDiscount(), "100")) {
                applyDiscountState(false);
            }
        }
    }

    /**
     * Switches the principal-rate row between editable and fixed. true enables the button and
     * arrow, colours the rate orange and fills it from principal entry 0. false disables the row
     * and resets rate and loss to zero in grey, leaving the arrival amount as it was.
     */
    void applyDiscountState(Boolean selected) {
        if (selected) {
            principalDiscountBtn.setClickable(true);//折损本金折损利率按钮是否可点击
            principalArrow.setVisibility(View.VISIBLE);//折损本金折损利率向右按钮
            principalDiscountText.setTextColor(Color.parseColor("#ff7700"));
            fillDiscountValues();
        } else {
            principalDiscountBtn.setClickable(false);//折损本金折损利率按钮是否可点击
            principalArrow.setVisibility(View.GONE);//折损本金折损利率向右按钮
            principalDiscountText.setText("0%");
            principalLossText.setText("0元");//折损本金
            principalDiscountText.setTextColor(Color.parseColor("#333333"));
        }
    }

    //获取点击传递的编号规则，并显示到规则页面
    private void showDpeDialog() {
        // Opens the rule explanation built from the info's transfer text and value, attached to
        // the page's main layout.
        new InlineDialog(findViewById(R.id.zqzr_zr_mainLayout), context, info.getDpeTransStr(), info.getDpeTransVal());
    }

    /**
     * Always uses principal entry 0, whatever selectedIndex holds; an empty principal list throws
     * IndexOutOfBoundsException here.
     */
    private void fillDiscountValues() {
        principalDiscountText.setText(info.getPrincipalList().get(0).getPrincipal_discount() + "%");
        principalLossText.setText(info.getPrincipalList().get(0).getDamage_principal() + "元");
        newBuyFund = info.getPrincipalList().get(0).getNew_buyFund();
        arrivalText.setText(newBuyFund + "元");//到账金额
    }

    /**
     * Builds a new popup on every call and anchors it to the window's decor view; the dismiss
     * listener is attached before showing so every close is seen.
     */
    private void showPopup() {
        passwordPopup = new PasswordPopup(this
                , new PasswordPopup.PasswordListener() {
            @Override
            public void onPasswordComplete(String pass) {
                // An empty entry only toasts and keeps the popup open for another try; a non-empty
                // one is stored, the popup dismissed and the request sent.
                if (TextUtils.isEmpty(pass))
                    utils.Toast(getString(R.string.code_is_empty), context);
                else {
                    payPassword = pass;
                    passwordPopup.dismiss();
                    submitTransfer();
                }
            }
        });
        passwordPopup.setOnDismissListener(new ZhuanRangPopupDismissListener(this));
        passwordPopup.show(getWindow().getDecorView());
    }

    /**
     * 最后提交转让
     */
    final void submitTransfer() {
        // Mode "0" sends the transfer offer with the chosen rates; mode "3" sends a revoke
        // carrying only the user code and dpeId. Any other status sends nothing.
        if ("0".equals(info.getStatus())) {
            MobclickAgent.onEvent(this, EventCodes.d4SbxqQrzr);
            HashMap<String, Object> param = new HashMap<>();
            param.put("mm", userService.getVerifyCode());
            param.put("dpeId", dpeId);
            // Rates are parsed back from the on-screen text after stripping "%", so that text must
            // hold a whole number; a value like "12.5%" throws NumberFormatException. lossRatio
            // and discount carry the same number.
            param.put("lossRatio", Integer.valueOf(discountRateText.getText().toString().replace("%", "")));//折损利息折损利率
            param.put("pay_password", utils.setEncode(payPassword));
            param.put("fingerprint", "");
            param.put("principal_discount", "1".equals(info.getIsShow()) ? 0 : Integer.parseInt(principalDiscountText.getText().toString().replace("%", "")));//折损本金折损利率
            param.put("discount", Integer.parseInt(discountRateText.getText().toString().replace("%", "")));//折损利息折损利率
            // The request runs without the loading dialog; its result goes to
            // ZhuanRangOperCallback, which receives this activity.
            http.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeTransOperation, param,
                    new ZhuanRangOperCallback(this));
        } else if ("3".equals(info.getStatus())) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("mm", userService.getVerifyCode());
            param.put("dpeId", dpeId);

            // The revoke result is handled by ZhuanRangStatusCallback instead of the transfer
            // callback.
            http.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.updateDpeTransRevoke, param,
                    new ZhuanRangStatusCallback(this));

        }

    }



    @Event({
            R.id.iv_header_left,//页面header左按钮
            R.id.zqzr_zr_btn,//转让按钮
            R.id.zqzr_zr_rule_btn,//规则按钮
            R.id.zqzr_zr_zhesun_benjin_apr_btn,//折损本金折损利率
            R.id.zqzr_zr_zhesun_lilx_apr_btn//折损利息折损利率
    })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.zqzr_zr_btn:
                // The guard is set before any request, so a second tap while the password check or
                // popup is pending does nothing.
                if (!submitting) {
                    submitting = true;
                    // Cancelling needs no password and goes straight to the revoke request.
                    if ("3".equals(info.getStatus())) {
                        submitTransfer();

                    } else {
                        // Other statuses first ask the server to check the pay password with the
                        // userId read in onCreate, using a local HttpUtilsForYPlan and sendJava
                        // rather than the shared no-loading field.
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("mm", userId);
                        HttpUtilsForYPlan http = new HttpUtilsForYPlan(context);
                        http.sendJava(ObjectKeys.nonmajorKey, ApiPaths.checkPayPaypassword, param, new ZhuanRangResponseCallback(this));
                    }
                }
                break;
            case R.id.zqzr_zr_rule_btn:
                MobclickAgent.onEvent(this, EventCodes.d4SbxqZrgz);
                //转让规则处点击按钮，显示原转让规则解释弹框
                showDpeDialog();
                break;
            case R.id.zqzr_zr_zhesun_benjin_apr_btn://折损本金折损利率
                // Both wheels start at the shared selectedIndex, whichever list last set it, so
                // the starting row may come from the other list's search.
                Utils.alertBottomWheelOption(context, principalOptions, selectedIndex, new PrincipalWheelClickListener(this));

                break;
            case R.id.zqzr_zr_zhesun_lilx_apr_btn://折损利息折损利率
                Utils.alertBottomWheelOption(context, interestOptions, selectedIndex, new DiscountWheelClickListener(this));

                break;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Dispatches the numeric message codes received through handlerHolder; progress codes
        // touch only the dialog, the others act on the state the request callbacks read.
        switch (msg.what) {
            case 10000:
                progressHelper.showSafely(this);
                break;
            case 10001:
                progressHelper.dismissSafely(this);
                break;
            // 10002 has no break: it hides the progress dialog and then falls through to the same
            // network-failure toast as 10003.
            case 10002:
                progressHelper.dismissSafely(this);
            case 10003:
                utils.Toast("网络连接失败", context);
                break;
            // operInfo must be set before this message arrives; FinishRunnable is posted 500 ms
            // after the toast, on a new Handler for the current thread's looper.
            case 5:
                utils.Toast(operInfo.getMsgInfo(), this);
                new Handler().postDelayed(new FinishRunnable(this), 500);
                break;
            // Clears the guard so the button works again, shows the message from response, which
            // must be set beforehand, and opens EditPayPasswordActivity with pwd "1".
            case 3:
                submitting = false;
                utils.Toast(response.getMsg(), context);
                startActivity(new Intent(this, EditPayPasswordActivity.class).putExtra("pwd", "1"));
                break;
            // submitting stays true while the popup is open; any close of it, also the one just
            // before submitTransfer, clears it.
            case 2:
                showPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Ends the analytics page started in onResume; the same page name must be used in both for the
     * pair to match.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y4-发起债权转让设置页");
        MobclickAgent.onPause(this);
    }

    /**
     * Starts the analytics page that onPause ends, under the same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-发起债权转让设置页");
        MobclickAgent.onResume(this);
    }
}
