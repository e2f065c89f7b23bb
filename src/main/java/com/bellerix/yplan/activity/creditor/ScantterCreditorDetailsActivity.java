/*
 * Shows the details of one deposit collection record. onCreate builds the HTTP and session
 * helpers, then requestDetails reads status, dealId and productType from the launching intent and
 * posts them with the session verify code. bindDetails copies detailsInfo's fields into the text
 * views. The view-details button opens the claim list for the same three values, and when that
 * list returns result 1 the details are fetched again.
 */
package com.bellerix.yplan.activity.creditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.DepositAccountDetailsInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_deposit_account_details)
public class ScantterCreditorDetailsActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.tv_title)
    private TextView titleText;

    @ViewInject(R.id.tv_title_time)
    private TextView timeText;

    @ViewInject(R.id.tv_title_type)
    private TextView typeText;

    @ViewInject(R.id.tv_initial_rate_of_return)
    private TextView initialRateText;

    @ViewInject(R.id.tv_amount_carried_forward)
    private TextView carriedForwardText;

    @ViewInject(R.id.tv_number_of_matched_claims)
    private TextView matchedClaimsText;

    @ViewInject(R.id.tv_original_maturity_date_of_deposit)
    private TextView originalMaturityText;

    @ViewInject(R.id.tv_carry_over_the_actual_rate_of_return)
    private TextView actualRateText;

    @ViewInject(R.id.tv_investment_amount)
    private TextView investmentAmountText;

    @ViewInject(R.id.tv_at_stake)
    private TextView atStakeText;

    @ViewInject(R.id.tv_invested_claims)
    private TextView investedClaimsText;

    @ViewInject(R.id.tv_uncollected_revenue)
    private TextView uncollectedRevenueText;

    @ViewInject(R.id.tv_received_benefits)
    private TextView receivedBenefitsText;

    @ViewInject(R.id.tv_last_time_hiht)
    private TextView lastTimeHintText;

    @ViewInject(R.id.tv_last_time)
    private TextView lastTimeText;

    private Context context;
    private HandlerUtils.HandlerHolder handlerHolder;
    private HttpUtilsForYPlan httpUtils;
    private UserInfoService sessionManager;

    /**
     * Read from the launching intent on each requestDetails call and passed unchanged to the claim
     * list screen.
     */
    private String status;
    private String dealId;
    private String productType;

    Gson gson;
    GsonUtils gsonUtils;
    /**
     * Must be set before bindDetails runs, since every setter there reads from it.
     */
    DepositAccountDetailsInfo detailsInfo;

    @Event(value = {R.id.iv_back, R.id.tv_view_details})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_view_details:
                Intent i = new Intent(ScantterCreditorDetailsActivity.this,
                        ScantterCreditorListActivity.class);
                i.putExtra("status", status);
                i.putExtra("dealId", dealId);
                i.putExtra("productType", productType);
                // Request code 0 lets onActivityResult reload the details when the list finishes
                // with result 1.
                startActivityForResult(i, 0);
                break;

            default:
                break;
        }
    }

    private void requestDetails() {
        // The extras are read again on every call, so a reload after returning from the list sends
        // the same values.
        status = getIntent().getStringExtra("status");
        dealId = getIntent().getStringExtra("dealId");
        productType = getIntent().getStringExtra("productType");
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", sessionManager.getVerifyCode());
        params.put("status", status);
        params.put("dealId", dealId);
        params.put("productType", productType);
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.getTmcCollectionInfoPage, params,
                new CreditorDetailsHttpCallback(
                        ScantterCreditorDetailsActivity.this));
    }

    final void bindDetails() {
        titleText.setText(detailsInfo.getName());
        timeText.setText(detailsInfo.getTmcDate());
        typeText.setText(detailsInfo.getStatusName());
        initialRateText.setText(detailsInfo.getOldApr());
        carriedForwardText.setText(detailsInfo.getTmcAmount());
        matchedClaimsText.setText(detailsInfo.getTmcCount());
        originalMaturityText.setText(detailsInfo.getRuaExpireTime());
        actualRateText.setText(detailsInfo.getApr());
        investmentAmountText.setText(detailsInfo.getBuyFund());
        atStakeText.setText(detailsInfo.getInCount());
        investedClaimsText.setText(detailsInfo.getOverCount());
        uncollectedRevenueText.setText(detailsInfo.getReceivedIncome());
        receivedBenefitsText.setText(detailsInfo.getCollectedIncome());
        // A status of 0 labels the date as the latest maturity and any other status as the end
        // time; the date itself always comes from getExpireDate.
        lastTimeHintText.setText(detailsInfo.getStatus() == 0 ? "最晚到期" : "结束时间");
        lastTimeText.setText(detailsInfo.getExpireDate());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        httpUtils = new HttpUtilsForYPlan(context);
        sessionManager = new UserInfoServiceImpl(ScantterCreditorDetailsActivity.this);
        gson = new Gson();
        gsonUtils = new GsonUtils();
        // The request is sent as soon as the helpers exist, and only bindDetails fills the views.
        requestDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 1) {
            requestDetails();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // No message code has its own case, so every message falls to the default and is ignored.
        switch (msg.what) {
            default:
                break;
        }
    }

}
