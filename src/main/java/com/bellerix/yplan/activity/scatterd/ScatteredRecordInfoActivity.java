/*
 * Shows the details of one investment record and lets the user act on it. Each onResume requests
 * the record by its "id" extra and repayStatus, and message 0 through handlerHolder then renders
 * every view from recordInfo. Rendering, most clicks and the transfer touch all read recordInfo,
 * so it must be set before they run. Messages 10000 to 10003 drive the progress dialog and
 * network-failure toasts. Taps open screens chosen by the record's tmcStatus, and the transfer
 * button sends a transfer request after a 500 ms debounce.
 */
package com.bellerix.yplan.activity.scatterd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.ScatterEarningsDetailsActivity;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.activity.web.OtherWebviewActivity;
import com.bellerix.yplan.adapter.ScatterValueAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.ScatterRecordInfo;
import com.bellerix.yplan.model.ScatterZrInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.ScatterRecordDialog;

import java.util.HashMap;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The injection library supplies the layout, the ViewInject fields and the Event-annotated click
 * and touch methods, so no listeners are set in code.
 */
@ContentView(R.layout.activity_scattered_record_info)
public class ScatteredRecordInfoActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.tv_header_title)
    private TextView headerTitleText;
    @ViewInject(R.id.tv_header_right)
    private TextView headerRightText;
    @ViewInject(R.id.dingcun_record_info_predictIncome)
    private TextView predictIncomeText;
    @ViewInject(R.id.dingcun_record_info_income)
    private TextView incomeText;
    @ViewInject(R.id.dingcun_record_info_annualizedyield_txt)
    private TextView annualYieldText;
    @ViewInject(R.id.dingcun_record_info_annualizedyield_title)
    private TextView annualYieldTitleText;
    @ViewInject(R.id.dingcun_record_info_productName)
    private TextView productNameText;
    @ViewInject(R.id.dingcun_record_info_buyFund)
    private TextView buyFundText;
    @ViewInject(R.id.dingcun_record_info_buyTime)
    private TextView buyTimeText;
    @ViewInject(R.id.dingcun_record_info_expireTime)
    private TextView expireTimeText;
    @ViewInject(R.id.txt_repay_type)
    private TextView repayTypeText;
    @ViewInject(R.id.dingcun_info_zhuanrang_btn)
    private RelativeLayout transferButton;
    @ViewInject(R.id.dingcun_info_zhuanrang_txt)
    private TextView transferButtonText;
    @ViewInject(R.id.list_view)
    private ListView listView;
    //转让的
    @ViewInject(R.id.zherang)
    private RelativeLayout transferLayout;
    @ViewInject(R.id.zherangfund)
    private TextView transferFundText;
    @ViewInject(R.id.zr_time)
    private TextView transferTimeText;
    @ViewInject(R.id.yuqi_rl)
    private RelativeLayout overdueLayout;
    @ViewInject(R.id.yuqi_str)
    private TextView overdueText;
    @ViewInject(R.id.img_yuqi)
    private ImageView overdueImage;
    @ViewInject(R.id.daozhang)
    private RelativeLayout arrivalLayout;
    @ViewInject(R.id.rl_creditor)
    private RelativeLayout creditorLayout;
    @ViewInject(R.id.tip)
    private TextView tipText;
    @ViewInject(R.id.yuqi_tip)
    private TextView overdueTipText;
    //转让原年化利率
    @ViewInject(R.id.rl_huankuan_apr)
    private RelativeLayout repayAprLayout;
    @ViewInject(R.id.huankuan_apr)
    private TextView repayAprText;
    //预期总收益
    @ViewInject(R.id.income_title)
    private TextView incomeTitleText;
    //分散标转让成功
    @ViewInject(R.id.rl_zr)
    private RelativeLayout transferInfoLayout;

    @ViewInject(R.id.dingcun_record_info_zr)
    private TextView transferAmountText;
    @ViewInject(R.id.desc_zr)
    private TextView transferDescText;
    /**
     * Record id read from the "id" extra. It is sent with the detail and transfer requests and put
     * into the contract link query.
     */
    String productId;
    /**
     * Created in onCreate with this activity as receiver, and delivers the codes handled in
     * handlerMessage. It is package-private so same-package callbacks can post to it.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    private AnimatedProgressDialog progressDialog;
    Context context;
    Utils utils;
    /**
     * Parsed record, package-private so same-package classes can set it. It stays null until set.
     */
    ScatterRecordInfo recordInfo;
    GsonUtils gsonUtils;
    private HttpUtilsForYPlan httpUtils;
    Gson gson;
    ScatterZrInfo zrInfo;
    private String userToken;
    private UserInfoService accountService;
    /**
     * Starts as "0" but onCreate replaces it with the "repayStatus" extra, which is null when the
     * extra is absent. It is sent with every detail request.
     */
    private String repayStatus="0";

    /**
     * Time of the last accepted transfer tap. It starts at 0, so the first tap always passes the
     * 500 ms check.
     */
    private long lastClickTime;

    // 值列表用
    private ScatterValueAdapter valueListAdapter;
    //投资方式
    @ViewInject(R.id.touzifangshi)
    private TextView investWayText;
    @ViewInject(R.id.rl_touzifangshi)
    private RelativeLayout investWayLayout;

    @ViewInject(R.id.rl_yuqi)
    private RelativeLayout overdueInfoLayout;

    //原本金
    @ViewInject(R.id.rl_oldamount)
    private RelativeLayout oldAmountLayout;
    @ViewInject(R.id.oldamout)
    private TextView oldAmountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup runs inside one try block. An exception is reported to crash reporting and
        // swallowed, and any field not yet assigned stays null.
        try {
            utils = new Utils();
            context = this;
            progressDialog = AnimatedProgressDialog.create(context);
            accountService = new UserInfoServiceImpl(this);
            userToken = accountService.getVerifyCode();

            gsonUtils = new GsonUtils();
            this.repayStatus = getIntent().getStringExtra("repayStatus");

            handlerHolder = new HandlerUtils.HandlerHolder(this);
            productId = getIntent().getStringExtra("id");

            httpUtils = new HttpUtilsForYPlan(this);
            gson = new Gson();

            // The title stays blank until message 0 sets the page title from the record.
            headerTitleText.setText("");
            listView.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes and returns true, so the default back handling does not run as well.
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so that the analytics
        // page span is closed.
        MobclickAgent.onPageEnd("Y4-散标详情页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // The record is re-requested on every resume, including the first one after onCreate, so
        // the screen shows the latest status. This request is made before super.onResume.
        loadRecordInfo();
        super.onResume();
        // Re-enabled on each resume. requestTransferUrl also re-enables it when there is no
        // network.
        transferButton.setEnabled(true);
        MobclickAgent.onPageStart("Y4-散标详情页");
        MobclickAgent.onResume(this);
    }




    @Event(value = {R.id.iv_header_left, R.id.iv_header_right, R.id.tv_header_right, R.id.img_yuqi,
            R.id.yuqi_tip,R.id.rl_creditor,
            R.id.rl_detail,R.id.huankuanjihua})
    private void onClick(View view) {
        // Cases that return handle the tap themselves. Cases that break reach the single
        // startActivity at the end with the intent they built. Any exception is reported and
        // swallowed.
        try {
            Intent intent;
            switch (view.getId()) {
                case R.id.iv_header_left:
                    finish();
                    return;
                case R.id.iv_header_right:
                    intent = new Intent(this, HelpCenterActivity.class);
                    intent.putExtra("from", "deposit");
                    break;
                case R.id.tv_header_right:
                    // Only sends the request; this case starts no screen.
                    requestFreezeUrl();
                    return;
                case R.id.img_yuqi:
                    MobclickAgent.onEvent(this, EventCodes.d4SbxqYqsy);
                    // A new dialog is built on each tap with the predicted income and the tan_list
                    // entries, so it is never already showing.
                    Dialog dialog = new ScatterRecordDialog(this, recordInfo.getPredictIncome(), recordInfo.getTan_list());
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    return;
                case R.id.yuqi_tip:
                    // An empty overdue link means there is nothing to open, so the tap is ignored.
                    if (recordInfo.getOverUrl().isEmpty()) {
                        return;
                    }
                    intent = new Intent(this, OtherWebviewActivity.class);
                    intent.putExtra("url", recordInfo.getOverUrl());
                    intent.putExtra("title", "");
                    break;
                case R.id.rl_creditor:
                    MobclickAgent.onEvent(this, EventCodes.d4SbxqCkht);
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Opens the contract document in an external viewer, with productId and type 1
                    // in the query.
                    intent.setData(Uri.parse("https://www.lending-app.example/ppdf/choice?id=" + productId + "&type=1"));
                    break;
                case R.id.rl_detail:
                    MobclickAgent.onEvent(this, EventCodes.d4SbxqXxxx);
                    // tmcStatus "2" or "3" opens the creditor detail keyed by the standard id with
                    // type "s". Any other value opens the scattered detail with from "zr".
                    if (TextUtils.equals("2", recordInfo.getTmcStatus())||TextUtils.equals("3", recordInfo.getTmcStatus())){
                        intent = new Intent(this, CreditorInfoDetailActivity.class)
                                .putExtra("id", recordInfo.getStandardId())
                                .putExtra("type", "s");
                    }else{
                        intent = new Intent(this, ScatterdDetailsActivity.class);
                        intent.putExtra("dpeId", recordInfo.getStandardId());
                        intent.putExtra("from", "zr");
                    }
                    break;
                case R.id.huankuanjihua://还款计划
                    MobclickAgent.onEvent(this, EventCodes.d4SbxqDzsy);
                    intent = new Intent();
                    // tmcStatus "1" selects the scattered earnings screen and any other value the
                    // creditor one. Both receive productId, type "1" and the tmc status.
                    intent.setClass(this, TextUtils.equals("1", recordInfo.getTmcStatus()) ? ScatterEarningsDetailsActivity.class : CrediorEarningsDetailsActivity.class);

                    intent.putExtra("id", productId);
                    intent.putExtra("type", "1");
                    intent.putExtra("tmc",recordInfo.getTmcStatus());
                    break;
                default:
                    return;
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Event(value = R.id.dingcun_info_zhuanrang_btn, type = View.OnTouchListener.class)
    private boolean onTouch(View view, MotionEvent event) {
        // On press, the background previews the button state: orange when the record is
        // transferable (status "0" with transCount "0", or status "3") and grey otherwise.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if ((TextUtils.equals("0", recordInfo.getStatus()) && TextUtils.equals("0", recordInfo.getTransCount())) || (TextUtils.equals("3", recordInfo.getStatus()))){
                transferButton.setBackgroundResource(R.drawable.register_btn_orange_bg);
            } else {
               transferButton.setBackgroundResource(R.drawable.register_btn_grey_bg);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if ((TextUtils.equals("0", recordInfo.getStatus()) && TextUtils.equals("0", recordInfo.getTransCount())) || (TextUtils.equals("3", recordInfo.getStatus()))) {
                // A release counts only if more than 500 ms have passed since the last accepted
                // one. For example, releases at 1000, 1300 and 1600 ms fire at 1000 and 1600 only.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    requestTransferUrl();
                }
            } else {
                transferButton.setBackgroundResource(R.drawable.register_btn_grey_bg);
            }
        }
        // Returning true consumes every touch on the button, so the view's own click handling
        // never sees it.
        return true;

    }

    @Override
    public void handlerMessage(Message msg) {
        try {
            // Message codes: 0 renders recordInfo, 10000 shows the progress dialog and 10001
            // dismisses it. 10002 dismisses it and toasts a network failure, and 10003 only
            // toasts, because it is sent when no request was started and no dialog is up.
            switch (msg.what) {
                case 0:
                    headerTitleText.setText(recordInfo.getPage_title());

                    // The yuan suffix is appended to the raw server strings, and no number
                    // formatting is done here.
                    predictIncomeText.setText(recordInfo.getPredictIncome() + "元");
                    incomeText.setText(recordInfo.getRepayincome() + "元");
                    productNameText.setText(recordInfo.getName());
                    buyFundText.setText(recordInfo.getAmount() + "元");
                    buyTimeText.setText(recordInfo.getCreated());
                    expireTimeText.setText(recordInfo.getExpireTime());

                    annualYieldText.setText(recordInfo.getInterestrate() + "%");
                    //是否有逾期
                    if (TextUtils.equals(recordInfo.getOverFlag(), "1")) {
                        overdueTipText.setVisibility(View.VISIBLE);
                        overdueTipText.setText(recordInfo.getOverStr());
                        overdueText.setText("有回款逾期，点击查看");
                        overdueText.setTextColor(ContextCompat.getColor(context, R.color.red_FF4747));
                    } else {
                        overdueText.setText("点击查看");
                        overdueText.setTextColor(ContextCompat.getColor(context, R.color.black_333333));
                        overdueTipText.setVisibility(View.GONE);
                    }
                    //判断是否可转让
                    if (TextUtils.equals(recordInfo.getTransCount(), "1")&&TextUtils.equals(recordInfo.getRepaytypenum(),"1")) {
                        transferFundText.setText(recordInfo.getLoseFund());
                        overdueLayout.setVisibility(View.GONE);
                        transferLayout.setVisibility(View.VISIBLE);
                    } else {
                        transferLayout.setVisibility(View.GONE);
                    }

                    // List展示
                    if (recordInfo.getValue_list() != null) {
                        showValueList();
                    } else {
                        listView.setVisibility(View.GONE);
                    }


                    //头部右边按钮
                    if (TextUtils.equals("0",recordInfo.getPage_button())) {
                        // Shown only when page_button is "0". For other values this method does
                        // not touch its visibility.
                        headerRightText.setVisibility(View.VISIBLE);

                        headerRightText.setText(recordInfo.getTitle_button_desc());
                    }
                    //还款方式
                    repayTypeText.setText(recordInfo.getRepaytype());


                    //是否有逾期弹窗展示
                    if (recordInfo.getTan_list() != null && recordInfo.getTan_list().size()>1) {
                        // The overdue icon needs more than one tan_list entry, so a list with
                        // exactly one entry keeps it hidden.
                        overdueImage.setVisibility(View.VISIBLE);
                    } else {
                        overdueImage.setVisibility(View.GONE);
                    }

                    // Set on every render and then replaced below when tmcStatus is "2", so this
                    // line must stay before that check.
                    annualYieldTitleText.setText("预期投资回报率");
                    transferButtonText.setText(recordInfo.getButtonStr());
                    // All four branches set white text and the expected-income title and show the
                    // arrival row. They differ only in background: orange for the states the touch
                    // handler accepts as transferable, grey otherwise.
                    if (TextUtils.equals("0", recordInfo.getStatus()) && TextUtils.equals("0", recordInfo.getTransCount())) {

                        transferButton.setBackgroundResource(R.drawable.register_btn_orange_bg);
                        transferButtonText.setTextColor(Color.parseColor("#ffffff"));
                        incomeTitleText.setText("预期收益");
                        arrivalLayout.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals("0", recordInfo.getStatus()) && TextUtils.equals("1", recordInfo.getTransCount())) {
                        transferButton.setBackgroundResource(R.drawable.register_btn_grey_bg_2);
                        transferButtonText.setTextColor(Color.parseColor("#ffffff"));
                        incomeTitleText.setText("预期收益");
                        arrivalLayout.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals("3", recordInfo.getStatus())) {
                        transferButton.setBackgroundResource(R.drawable.register_btn_orange_bg);
                        transferButtonText.setTextColor(Color.parseColor("#ffffff"));
                        incomeTitleText.setText("预期收益");
                        arrivalLayout.setVisibility(View.VISIBLE);
                    } else {
                        transferButton.setBackgroundResource(R.drawable.register_btn_grey_bg_2);
                        transferButtonText.setTextColor(Color.parseColor("#ffffff"));
                        arrivalLayout.setVisibility(View.VISIBLE);
                        incomeTitleText.setText("预期收益");
                    }
                    if (TextUtils.equals("2",recordInfo.getTmcStatus())){
                        annualYieldTitleText.setText("实际回报率");
                    }
                    //转让原年化收益
                    if (TextUtils.equals("1",recordInfo.getTransCount())){
                        repayAprLayout.setVisibility(View.VISIBLE);
                        repayAprText.setText(recordInfo.getTmcApr()+"%");

                        oldAmountLayout.setVisibility(View.VISIBLE);
                        oldAmountText.setText(recordInfo.getOldAmount()+"元");
                    }else{
                        repayAprLayout.setVisibility(View.GONE);

                        oldAmountLayout.setVisibility(View.GONE);
                    }
                    // Statuses "2" and "4" hide the creditor row and tip. This class never sets
                    // them visible again, so they stay hidden on later renders.
                    if (TextUtils.equals("2", recordInfo.getStatus())||TextUtils.equals("4", recordInfo.getStatus())) {
                        creditorLayout.setVisibility(View.GONE);
                        tipText.setVisibility(View.GONE);
                    }
                    // The overdue info row is visible only for statuses "0" and "3", and is hidden
                    // for every other status.
                    if (TextUtils.equals("0", recordInfo.getStatus())||TextUtils.equals("3", recordInfo.getStatus())) {
                        overdueInfoLayout.setVisibility(View.VISIBLE);
                    }else{
                        overdueInfoLayout.setVisibility(View.GONE);
                    }
                    // Opening the screen with from "web" hides the transfer button. The extra is
                    // checked on each render, so it overrides the visibility set elsewhere.
                    if (TextUtils.equals("web", getIntent().getStringExtra("from"))) {
                        transferButton.setVisibility(View.GONE);
                    } else {
                        transferButton.setVisibility(View.VISIBLE);
                    }
                    // A null or empty btools hides the investment-way row. Otherwise the row keeps
                    // its layout visibility and shows the text.
                    if (TextUtils.isEmpty(recordInfo.getBtools())) {
                        investWayLayout.setVisibility(View.GONE);
                    } else {
                        investWayText.setText(recordInfo.getBtools());
                    }
                    //转让成功显示
                    if (TextUtils.equals("4",recordInfo.getStatus())){
                        // Status "4" shows the transfer result amount and its description.
                        transferInfoLayout.setVisibility(View.VISIBLE);
                        transferAmountText.setText(recordInfo.getTransFund());
                        transferDescText.setText(recordInfo.getTransFundDesc());
                    }
                    // The transfer time is written on every render, whether or not the transfer
                    // row is visible.
                    transferTimeText.setText(recordInfo.getExpireTimeDesc());
                    break;
                case 10000:
                    progressDialog.showSafely(this);
                    break;
                case 10001:
                    progressDialog.dismissSafely(this);
                    break;
                case 10002:
                    progressDialog.dismissSafely(this);
                    utils.Toast("网络连接失败", this);
                    break;
                case 10003:
                    utils.Toast("网络连接失败", this);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 转让
     */
    private void requestTransferUrl() {
        // Reads a fresh verify code from the account service rather than the userToken stored in
        // onCreate.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("mm", accountService.getVerifyCode());
        dataMap.put("id", productId);
        // URLUtils builds the GET URL from the disperse object key, the transfer path and these
        // two parameters.
        String url = new URLUtils().getURL(ObjectKeys.disperseObjectKey, ApiPaths.dpeTransferUrl, dataMap);

        if (ConnectionNetWorkUtil.isConnectInternet(this)) {
            // The progress dialog is shown before the request starts, and RecordInfoStringCallback
            // receives the reply with this activity.
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(url);
            // The connect timeout is 30 seconds.
            params.setConnectTimeout(30000);
            x.http().request(HttpMethod.GET, params, new RecordInfoStringCallback(this));
        } else {
            //提示用户网络失败
            handlerHolder.sendEmptyMessage(10003);
            // Re-enabled so the user can try again once the network is back.
            transferButton.setEnabled(true);
        }
    }

    /**
     * 获取解冻资金单独、链接
     */
    private void requestFreezeUrl() {
        // Fixed endpoint with no parameters, sent through the PHP GET helper. IncomeWebCallback
        // receives the reply.
        String url = "https://www.lending-app.example/papic/Member/Freeze/getUrl/";

        httpUtils.sendPHPGet(url,new IncomeWebCallback(this));
    }

    /**
     * 查询投资记录详情
     */
    private void loadRecordInfo() {
        // Sends the verify code, record id and repayStatus. RecordInfoCallback receives the reply
        // for this activity.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("mm", accountService.getVerifyCode());
        dataMap.put("id",productId);
        dataMap.put("repayStatus",repayStatus);

        httpUtils.sendJava(ObjectKeys.disperseObjectKey,ApiPaths.dpeInvetDetail,dataMap,new RecordInfoCallback(this));
    }

    // 显示值列表
    private void showValueList() {
        // Each render wraps the current value_list in a new adapter. The list is disabled so its
        // rows take no taps, and notifyDataSetChanged redraws it.
        valueListAdapter = new ScatterValueAdapter(this, recordInfo.getValue_list());
        listView.setAdapter(valueListAdapter);
        listView.setEnabled(false);
        valueListAdapter.notifyDataSetChanged();
    }
}
