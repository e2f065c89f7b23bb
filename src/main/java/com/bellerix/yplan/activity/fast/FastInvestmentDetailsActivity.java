/*
 * Shows the details of one fast-investment order. onCreate builds the network, session and JSON
 * helpers, then loadDetails posts the order's status and id from the launching intent with a
 * FastInvestmentDetailsCallback. showDetails fills every view from detailsInfo, which stays null
 * until a response is stored there. The details link opens FastInvestmentListActivity for this
 * order, and a return from it with result 1 loads the details again; that list screen's finish
 * always sets result 1.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.CommWebviewActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.FastInvestmentDetailsInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_fast_investment_details)
public class FastInvestmentDetailsActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{


    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_title_time)
    private TextView titleTime;
    @ViewInject(R.id.tv_title_type)
    private TextView titleType;
    @ViewInject(R.id.tv_initial_rate_of_return)
    private TextView initialRateOfReturn;
    @ViewInject(R.id.tv_number_of_matched_claims)
    private TextView matchedClaimsCount;
    @ViewInject(R.id.tv_original_maturity_date_of_deposit)
    private TextView originalMaturityDate;
    @ViewInject(R.id.tv_carry_over_the_actual_rate_of_return)
    private TextView carryOverRateOfReturn;
    @ViewInject(R.id.tv_investment_amount)
    private TextView investmentAmount;
    @ViewInject(R.id.tv_at_stake)
    private TextView atStake;
    @ViewInject(R.id.tv_invested_claims_hiht)
    private TextView investedClaimsHint;
    @ViewInject(R.id.tv_invested_claims)
    private TextView investedClaims;
    @ViewInject(R.id.tv_uncollected_revenue)
    private TextView uncollectedRevenue;
    @ViewInject(R.id.tv_received_benefits)
    private TextView receivedBenefits;
    @ViewInject(R.id.tv_last_time)
    private TextView lastTime;
    @ViewInject(R.id.isbespoke)
    private TextView bespokeTag;
    @ViewInject(R.id.yuqi_tip)
    private TextView overdueTip;

    /**
     * Package-visible, unlike the injected views, so classes in this package that are given the
     * activity can use them.
     */
    Context context;
    private HandlerUtils.HandlerHolder handlerHolder;
    private HttpUtilsForYPlan httpUtils;
    private UserInfoService sessionApi;
    Gson gson;
    GsonUtils gsonUtils;
    private String status;
    private String orderId;
    FastInvestmentDetailsInfo detailsInfo;

    @Event(value = {R.id.iv_back, R.id.tv_view_details, R.id.yuqi_tip})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                this.finish();
                break;
            case R.id.tv_view_details:
                // Needs loaded details with a status, because that status is passed on as
                // orderStatus; request code 0 ties the return to onActivityResult.
                if (detailsInfo != null && !TextUtils.isEmpty(detailsInfo.getStatus())) {
                    Intent intent = new Intent(this, FastInvestmentListActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderStatus", detailsInfo.getStatus());
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.yuqi_tip:
                // An empty overUrl means there is no page behind the tip, so the tap is ignored.
                if (detailsInfo.getOverUrl().isEmpty()){
                    return;
                }
                Intent intent = new Intent(this, CommWebviewActivity.class);
                intent.putExtra("url", detailsInfo.getOverUrl());
                intent.putExtra("title", "");
                this.startActivity(intent);
                break;
        }
    }

    /**
     * Required by OnReceiveMessageListener; every message delivered through the holder created in
     * onCreate is ignored here.
     */
    @Override
    public void handlerMessage(Message msg) {

    }

    private void loadDetails(){
        // Both extras are reread on each call, so a reload queries the same order. They must be
        // decimal integer strings: Integer.valueOf turns "2" into 2 but throws
        // NumberFormatException for null or for text such as "2a".
        status = getIntent().getStringExtra("status");
        orderId = getIntent().getStringExtra("orderId");
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", sessionApi.getVerifyCode());
        params.put("status", Integer.valueOf(this.status));
        params.put("orderId", Integer.valueOf(this.orderId));
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.getFastCollectionInfoPage, params, new FastInvestmentDetailsCallback(this));
    }

    /**
     * Expects detailsInfo to be non-null. The bespoke tag and the overdue tip each show only for a
     * flag of "1" and are set to GONE otherwise, so a reload can hide one that an earlier bind
     * showed.
     */
    final void showDetails() {
        this.title.setText(this.detailsInfo.getZoneName());
        this.titleTime.setText(this.detailsInfo.getInvestDate());
        this.titleType.setText(this.detailsInfo.getStatusName());
        if (TextUtils.equals("1", this.detailsInfo.getBespoke())){
            this.bespokeTag.setVisibility(View.VISIBLE);
        }else {
            this.bespokeTag.setVisibility(View.GONE);
        }
        //预期标签显示
        if (TextUtils.equals(detailsInfo.getOverFlag(),"1")){
            this.overdueTip.setVisibility(View.VISIBLE);
            this.overdueTip.setText(detailsInfo.getOverStr());
        }else {
            this.overdueTip.setVisibility(View.GONE);
        }

        this.initialRateOfReturn.setText(this.detailsInfo.getApr());
        this.matchedClaimsCount.setText(this.detailsInfo.getSumAmount());
        this.originalMaturityDate.setText(this.detailsInfo.getCount());
        this.carryOverRateOfReturn.setText(this.detailsInfo.getOverCount());
        this.investmentAmount.setText(this.detailsInfo.getReceivedIncome());
        this.atStake.setText(this.detailsInfo.getCollectedIncome());
        // Statuses "1", "2" and "3" pick the caption for the date in investedClaims; any other
        // status keeps whatever caption the view already had.
        if (TextUtils.equals(this.detailsInfo.getStatus(), "1")) {//预计到期日
            this.investedClaimsHint.setText("预计到期");
        } else if (TextUtils.equals(this.detailsInfo.getStatus(), "2")) {//最晚到期日
            this.investedClaimsHint.setText("最晚到期");
        } else if (TextUtils.equals(this.detailsInfo.getStatus(), "3")) {//结束时间
            this.investedClaimsHint.setText("结束时间");
        }
        this.investedClaims.setText(this.detailsInfo.getExpireDate());
        this.uncollectedRevenue.setText(this.detailsInfo.getRepayName());
        this.receivedBenefits.setText(this.detailsInfo.getInvestAmount());
        this.lastTime.setText(this.detailsInfo.getDealAmount());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set first because HttpUtilsForYPlan is built from it, and loadDetails runs
        // last since it uses httpUtils and sessionApi.
        this.context = FastInvestmentDetailsActivity.this;
        this.handlerHolder = new HandlerUtils.HandlerHolder(this);
        httpUtils = new HttpUtilsForYPlan(context);
        sessionApi = new UserInfoServiceImpl(this);
        gson = new Gson();
        gsonUtils = new GsonUtils();
        loadDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the list screen is started with request code 0, so this reloads after returning
        // from it.
        if (requestCode == 0 && resultCode == 1) {
            loadDetails();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page view opened in onResume, and both calls must use the same page
        // name.
        MobclickAgent.onPageEnd("Y4-快投详情页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-快投详情页");
    }
}
