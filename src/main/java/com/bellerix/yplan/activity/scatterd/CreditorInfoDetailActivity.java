/*
 * Shows the details of one creditor claim or investment-flow record fetched over HTTP. onCreate
 * reads the id and type extras, picks the request address and the title, then calls loadData.
 * loadData posts 10000 to show the loading dialog and sends a GET whose result goes to
 * CreditorDetailRequestCallback. All screen updates arrive as integer messages through
 * handlerHolder into handlerMessage: 10000 shows the dialog and 10001 hides it, 0 copies info into
 * the text views, and 10002 or 10003 hide the dialog and show a network-error toast.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.CreditorInfoDetailInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * xUtils annotations supply the layout, the view bindings below and the back-button click handler,
 * so no view is looked up by hand.
 */
@ContentView(R.layout.activity_creditor_info_detail)
public class CreditorInfoDetailActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    /**
     * The parsed response. Only the 0 message reads it, so it must be filled before 0 is sent.
     */
    CreditorInfoDetailInfo info;
    Gson gson;

    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.borrow_main)
    private TextView borrowerNameView;
    @ViewInject(R.id.subject_nature)
    private TextView natureView;
    @ViewInject(R.id.main_industry)
    private TextView industryView;
    @ViewInject(R.id.income_and_liabilities)
    private TextView incomeGearingView;
    @ViewInject(R.id.credit_report)
    private TextView creditReportView;
    @ViewInject(R.id.project_name_translate)
    private TextView introductionView;
    @ViewInject(R.id.borrow_type)
    private TextView investmentTypeView;
    @ViewInject(R.id.borrow_fund)
    private TextView investMoneyView;
    @ViewInject(R.id.borrow_date)
    private TextView investCycleView;
    @ViewInject(R.id.borrow_way)
    private TextView purposeView;
    @ViewInject(R.id.repayment_methods)
    private TextView repayTypeView;
    @ViewInject(R.id.expected_reporting_rate)
    private TextView expectedRateView;
    @ViewInject(R.id.interest_date)
    private TextView interestDateView;
    @ViewInject(R.id.payment)
    private TextView paymentView;
    @ViewInject(R.id.guarantee_measures)
    private TextView guaranteeMeasuresView;
    @ViewInject(R.id.dengji)
    private TextView creditRatingView;

    private UserInfoService scatterdService;
    private Context context;
    private String id;
    private String type;

    private String url;
    private AnimatedProgressDialog loadingHelper;

    @Event(R.id.iv_header_left)
    private void onClick(View v) {
        /*设置页面跳转事件*/
        if (v.getId() == R.id.iv_header_left) {
            finish();
        }
    }

    private Utils utils;

    HandlerUtils.HandlerHolder handlerHolder;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                loadingHelper.showSafely(CreditorInfoDetailActivity.this);
                break;
            case 10001:
                loadingHelper.dismissSafely(CreditorInfoDetailActivity.this);
                break;
            // Copies every field of info into its view; a null info here throws
            // NullPointerException.
            case 0:
                borrowerNameView.setText(info.getBorrower_name());
                natureView.setText(info.getNature());
                industryView.setText(info.getIndustry());
                incomeGearingView.setText(info.getIncome_gearing());
                creditReportView.setText(info.getCredit_reports());
                introductionView.setText(info.getIntroduction());
                investmentTypeView.setText(info.getInvestment_type());
                investMoneyView.setText(info.getInvest_money());
                investCycleView.setText(info.getInvestcycle());
                purposeView.setText(info.getPurpose());
                repayTypeView.setText(info.getRepaytype());
                expectedRateView.setText(info.getInterestrate());
                interestDateView.setText(info.getPredict_date());
                paymentView.setText(info.getReypay_source());
                guaranteeMeasuresView.setText(info.getRisk_security());
                creditRatingView.setText(info.getCreditRating());
                // The loading dialog is hidden through a further message rather than directly, so
                // this happens after the views are filled.
                handlerHolder.sendEmptyMessage(10001);
                break;
            // Both failure codes behave the same way; this class sends only 10003, when there is
            // no connection.
            case 10002:
            case 10003:
                loadingHelper.dismissSafely(CreditorInfoDetailActivity.this);
                utils.Toast("网络连接失败", context);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        scatterdService = new UserInfoServiceImpl(context);
        handlerHolder = new HandlerUtils.HandlerHolder(this);

        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // The "old" type builds the flow-record address from id alone and uses the investment-flow
        // title. Any other type adds the type to the address and uses the claim-detail title. A
        // missing type extra takes this else branch and is concatenated as the text null.
        if ("old".equals(type)){
            url = "https://www.lending.example/papic/Member/Deposit/flowShow/id/" + id;
            titleView.setText("投资流向详情");

        } else {
            url = "https://www.lending.example/papic/Member/Deposit/investShow/id/" + id + "/type/" + type;
            titleView.setText("债权详细信息");
        }

        // These objects are created before loadData because the message handlers use utils and
        // loadingHelper.
        utils = new Utils();
        loadingHelper = AnimatedProgressDialog.create(this);
        gson = new Gson();
        loadData();
    }

    private void loadData() {
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            handlerHolder.sendEmptyMessage(10000);
            RequestParams requestParams = new RequestParams(url);
            // Only the connect timeout is set, to 30 000 ms; the read timeout keeps the library
            // default.
            requestParams.setConnectTimeout(30 * 1000);
            x.http().request(HttpMethod.GET, requestParams, new CreditorDetailRequestCallback(CreditorInfoDetailActivity.this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The Umeng onPageEnd here pairs with onPageStart in onResume, so both must use the same
        // page name.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }
}
