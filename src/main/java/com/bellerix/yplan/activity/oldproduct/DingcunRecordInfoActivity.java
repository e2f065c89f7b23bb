/*
 * Shows one fixed-deposit plan record and lets the user change what happens at expiry and how its
 * income is paid. loadDetail fetches the record by GET with the id and member token. It runs on
 * every onResume rather than in onCreate, and its result goes to DingcunRecordInfoCallback.
 * Expire-mode changes are chosen in an action sheet, and income-mode changes come from the
 * lixiSwitch listener. Both are POSTed with the token and id to separate endpoints handled by
 * separate callbacks. Progress and failures are reported as numbered messages to
 * DingcunRecordInfoHandler, so handler must exist before any request.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DingcunRecordNewInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.UISwitchButton;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.dialog.RevenueDialog;

import java.text.DecimalFormat;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 定存计划详情页面
 */
@ContentView(R.layout.activity_dingcun_record_info)
public class DingcunRecordInfoActivity extends BaseActivity {

    private Context context;
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.dingcun_record_info_buyTime)
    TextView buyTimeView;
    //当前订单的ID
    private String productId;
    //服务器拉取的数据
    DingcunRecordNewInfo info;
    Gson gson;
    Utils utils;
    //定存计划的名字
    @ViewInject(R.id.dingcun_record_info_productName)
    TextView productNameView;
    //定存计划的购买金额
    @ViewInject(R.id.dingcun_record_info_buyFund)
    TextView buyFundView;
    //预计收益
    @ViewInject(R.id.dingcun_record_info_predictIncome)
    TextView predictIncomeView;
    /**
     * Created in onCreate before any request, because loadDetail and both change methods post
     * 10000 or 10003 to it.
     */
    Handler handler;
    @ViewInject(R.id.dingcun_record_info_expireTime)
    TextView expireTimeView;
    @ViewInject(R.id.dingcun_record_info_annualizedyield_title)
    TextView annualizedTitleView;
    @ViewInject(R.id.dingcun_record_info_annualizedyield_txt)
    TextView annualizedView;
    @ViewInject(R.id.dingcun_record_info_grand_layout)
    LinearLayout grandLayout;
    @ViewInject(R.id.dingcun_record_info_grand_txt)
    TextView grandView;
    @ViewInject(R.id.dingcun_record_info_grand_title)
    TextView grandTitleView;
    boolean loaded = false;
    @ViewInject(R.id.dingcun_record_info_pay_layout)
    LinearLayout payLayout;
    @ViewInject(R.id.dingcun_record_info_pay_txt)
    TextView payView;
    int selectedMode = 0;
    /**
     * Income figure formatted by the pre-income click; while it stays 0.00, the click shows 0.
     */
    double preIncome = 0.00;
    /**
     * Extra notes passed to the revenue dialog; they stay empty strings until assigned.
     */
    String fundNoteOne = "";
    String fundNoteTwo = "";

    /**
     * 到期方式
     */
    @ViewInject(R.id.rl_expire)
    RelativeLayout expireLayout;
    /**
     * 到期方式文本
     */
    @ViewInject(R.id.txt_expire_mode)
    TextView expireModeView;
    /**
     * 逾期 icon
     */
    @ViewInject(R.id.img_yuqi)
    ImageView overdueIcon;
    /**
     * Labels for the expire-mode action sheet; while this is null, the expire row does nothing.
     */
    String[] expireModes;

    /**
     * 当前收益
     */
    @ViewInject(R.id.dingcun_record_info_income)
    TextView incomeView;
    /**
     * 收益详情
     */
    @ViewInject(R.id.predictIncome_layout)
    RelativeLayout predictIncomeLayout;
    /**
     * 到期方式dialog
     */
    ActionSheetDialog expireModeDialog;



    /**
     * 加载产品详细
     */
    private void loadDetail() {
        // Without a connection, only 10003 is posted and no request is sent.
        if (ConnectionNetWorkUtil.isConnectInternet(this)) {
            // The member token and id travel as path segments in this GET.
            String url = "https://www.lender.example/papic" + "/Member/Deposit/show" + "/id/" + productId + "/mm/" + memberToken;
            handler.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(url);
            params.setConnectTimeout(30 * 1000);
            x.http().request(HttpMethod.GET, params, new DingcunRecordInfoCallback(this));
        } else {
            handler.sendEmptyMessage(10003);
        }
    }

    /**
     * 修改到期方式
     *
     * @param expireMode
     */
    final void changeExpireMode(String expireMode) {
        // POSTs the chosen expire mode with the token and id as form fields, and the reply goes to
        // DingcunRecordActionCallback. The method is package-private, so classes in this package,
        // such as the expire-mode listeners, can call it.
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            String url = "https://www.lender.example/papic" + "/Member/Deposit/changeExpireMode";
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("mm", memberToken);
            params.addBodyParameter("id", productId);
            params.addBodyParameter("expire_mode", expireMode);
            // The loading dialog is requested before the request starts, the same as in
            // loadDetail.
            handler.sendEmptyMessage(10000);
            params.setConnectTimeout(30 * 1000);
            x.http().request(HttpMethod.POST, params, new DingcunRecordActionCallback(this));
        } else {
            handler.sendEmptyMessage(10003);
        }
    }

    /**
     * 修改收益方式
     *
     * @param incomeMode
     */
    final void changeIncomeMode(String incomeMode) {
        // Same flow as changeExpireMode, but it sends income_mode and the reply goes to
        // DingcunRecordResponseCallback.
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            String url = "https://www.lender.example/papic" + "/Member/Deposit/changeIncomeMode";
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("mm", memberToken);
            params.addBodyParameter("id", productId);
            params.addBodyParameter("income_mode", incomeMode);
            handler.sendEmptyMessage(10000);
            params.setConnectTimeout(30 * 1000);
            x.http().request(HttpMethod.POST, params, new DingcunRecordResponseCallback(this));
        } else {
            handler.sendEmptyMessage(10003);
        }
    }

    @Event(value = {R.id.iv_header_left, R.id.iv_header_right, R.id.rl_pre_income, R.id.rl_expire, R.id.income_info1, R.id.income_info2})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.iv_header_right:
                Intent help = new Intent(DingcunRecordInfoActivity.this, HelpCenterActivity.class);
                help.putExtra("from", "deposit");
                startActivity(help);
                break;
            case R.id.rl_expire:
                // Does nothing until the detail load has filled expireModes and info.
                if (info == null || expireModes == null) {
                    break;
                }
                // A new action sheet is built on each tap from the current expireModes labels.
                expireModeDialog = new ActionSheetDialog(context, expireModes, null);

                expireModeDialog.titleTextColor(Color.parseColor("#000000"));
                expireModeDialog.itemTextColor(Color.parseColor("#0076ff"));
                expireModeDialog.cornerRadius(5.0F);

                expireModeDialog.show();
                expireModeDialog.isTitleShow(false);
                // modeStatus "0" attaches the two-option expire-mode listener and "1" the three-option
                // one. Any other value attaches no listener, so a selection does nothing.
                if ("0".equals(info.getModeStatus())) {
                    expireModeDialog.setOnOperItemClickL(new DingcunTwoOptionExpireModeListener(DingcunRecordInfoActivity.this));
                } else if ("1".equals(info.getModeStatus())) {
                    expireModeDialog.setOnOperItemClickL(new DingcunExpireModeListener(DingcunRecordInfoActivity.this));
                }
                break;
            case R.id.rl_pre_income:
                // Formats preIncome to two decimals and drops a fraction of 00: 12.0 becomes
                // "12.00" and then "12", while 12.5 stays "12.50". If the locale's decimal
                // separator is not a dot, the contains check fails and the full text is kept.
                String cInCome = decimalFormat.format(preIncome);
                if (decimalFormat.format(preIncome).contains(".")) {
                    String[] arr = decimalFormat.format(preIncome).split("[.]");
                    if (arr[1].equals("00")) {
                        cInCome = arr[0];
                    } else {
                        cInCome = decimalFormat.format(preIncome);
                    }
                }
                // The dialog opens only when the record is loaded and the overdue icon is visible.
                // Commas are stripped from the predicted income, so "1,234.56" is passed as
                // "1234.56".
                if (info != null && overdueIcon.getVisibility() == View.VISIBLE) {
                    revenueDialog = new RevenueDialog(context, cInCome, fundNoteOne, fundNoteTwo, info.getVipIncome(), info.getActivityIncome(), info.getPredictIncome().replaceAll(",", ""));
                    if (!revenueDialog.isShowing()) {
                        revenueDialog.show();
                    }
                }
                break;
            // Both income links open the earnings screen with type "1", which selects the Deposit
            // trade record path.
            case R.id.income_info1:
                Intent earningsIntent = new Intent(DingcunRecordInfoActivity.this, DingcunEarningsDetailsActivity.class);
                earningsIntent.putExtra("id", productId);
                earningsIntent.putExtra("type", "1");
                startActivity(earningsIntent);
                break;
            case R.id.income_info2:
                Intent intent = new Intent(DingcunRecordInfoActivity.this, DingcunEarningsDetailsActivity.class);
                intent.putExtra("id", productId);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils();
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);
        memberService = new UserInfoServiceImpl(this);
        memberToken = memberService.getVerifyCode();
        // Two fixed decimals with at least one integer digit; the pre-income click uses it.
        decimalFormat = new DecimalFormat("######0.00");
        handler = new DingcunRecordInfoHandler(this);
        productId = getIntent().getStringExtra("id");
        gson = new Gson();
        titleView.setText("定存计划");
        // The first load is not started here; onResume always follows onCreate and calls
        // loadDetail.
        lixiSwitch.setOnCheckedChangeListener(new DingcunIncomeModeListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back closes the screen and reports the key as handled; other keys go to the default
            // handling.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }
            return super.onKeyDown(keyCode, event);
        }

    AnimatedProgressDialog loadingDialog;
    private String memberToken;
    private UserInfoService memberService;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // Loading here refreshes the record whenever the screen returns, for example after coming
        // back from the earnings or help screen.
        loadDetail();
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    ResponseMessage primaryResponse, secondaryResponse;
    private RevenueDialog revenueDialog;
    //专门用于数字格式化
    DecimalFormat decimalFormat;
    @ViewInject(R.id.dingcun_apr_way)
    TextView aprWayView;

    /**
     * Gives press feedback on the transfer button based on the loaded record. The record counts as
     * transferable when status, redpacket and transCount are all "0", or when status is "2",
     * because && binds tighter than ||. On press, a transferable record gets the pressed image and
     * any other record the disabled one. On release, only a non-transferable record is set to
     * disabled, so a transferable one keeps the pressed image. For example, status "0", redpacket
     * "0" and transCount "1" shows the disabled image.
     */
    @Event(type = View.OnTouchListener.class, value = R.id.dingcun_info_zhuanrang_btn)
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (info != null) {
                if (("0").equals(info.getStatus()) && ("0".equals(info.getRedpacket())) && ("0".equals(info.getTransCount()))
                        || ("2".equals(info.getStatus()))) {
                    transferButton.setBackgroundResource(R.mipmap.withdraw_submit_pressed_btn);
                } else {
                    transferButton.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
                }
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && info != null) {
            if (!(("0").equals(info.getStatus()) && ("0".equals(info.getRedpacket()))&&("0".equals(info.getTransCount())))
                    && !(("2").equals(info.getStatus()))) {
                transferButton.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
            }
        }
        // Returning true consumes every touch event, so the view's own click handling does not
        // run.
        return true;
    }

    /**
     * Its change listener, a DingcunIncomeModeListener, is attached in onCreate.
     */
    @ViewInject(R.id.dingcun_record_lixi_switch_btn)
    UISwitchButton lixiSwitch;

    @ViewInject(R.id.dingcun_info_zhuanrang_btn)
    RelativeLayout transferButton;
    @ViewInject(R.id.dingcun_info_zhuanrang_txt)
    TextView transferTextView;
}
