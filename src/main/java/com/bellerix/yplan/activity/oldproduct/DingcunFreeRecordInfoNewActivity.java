/*
 * Shows one free-record investment, fetched by id from the freeShow endpoint, and links on to its
 * earnings details, its creditor list and a revenue breakdown dialog. loadRecord runs in onCreate
 * and again in every onResume, so first opening the screen sends two requests. Responses go to
 * DingcunFreeRecordInfoCallback. When there is no connection, the LoadCallback built by
 * initCallback is told instead, so initCallback must run before the first loadRecord.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DingcunFreeRecordInfo;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.dialog.RevenueDialog;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新版本定存计划详情
 */
@ContentView(R.layout.activity_dingcun_free_record_info_new)
public class DingcunFreeRecordInfoNewActivity extends BaseActivity {
    /**
     * 收益详情
     */
    @ViewInject(R.id.rl_revenue)
    RelativeLayout revenueLayout;

    /**
     * VIP额外加息 layout
     */
    @ViewInject(R.id.dingcun_record_info_vipplusrate_layout)
    LinearLayout vipRateLayout;


    /**
     * 债权信息
     */
    @ViewInject(R.id.ll_creditor)
    LinearLayout creditorLayout;
    /**
     * 定存计划名称
     */
    @ViewInject(R.id.dingcun_record_info_productName)
    TextView productNameView;
    /**
     * 购买本金
     */
    @ViewInject(R.id.dingcun_record_info_buyFund)
    TextView buyFundView;
    /**
     * 年化率
     */
    @ViewInject(R.id.dingcun_record_info_annualizedyield_txt)
    TextView annualizedYieldView;
    /**
     * vip额外加息
     */
    @ViewInject(R.id.dingcun_record_info_vipplusrate_txt)
    TextView vipRateView;
    /**
     * 预计收益
     */
    @ViewInject(R.id.dingcun_record_info_predictIncome)
    TextView predictIncomeView;
    /**
     * 买入时间
     */
    @ViewInject(R.id.dingcun_record_info_buyTime)
    TextView buyTimeView;
    /**
     * 到期时间
     */
    @ViewInject(R.id.dingcun_record_info_expireTime)
    TextView expireTimeView;
    /**
     * 状态
     */
    @ViewInject(R.id.status_title)
    TextView statusTitleView;
    /**
     * 收益
     */
    @ViewInject(R.id.dingcun_record_info_income)
    TextView incomeView;
    private Context context;
    /**
     * Stays null until a load fills it; the creditor and revenue clicks do nothing while it is
     * null.
     */
    DingcunFreeRecordInfo info;
    Gson gson;
    private String productId;
    AnimatedProgressDialog loadingDialog;

    /**
     * 逾期 icon
     */
    @ViewInject(R.id.img_yuqi)
    ImageView overdueIcon;
    private RevenueDialog revenueDialog;

    /**
     * 加载数据
     */
    private void loadRecord() {
        // Unlike the other record screens, this one sends no loading-dialog message before the
        // request.
        if (ConnectionNetWorkUtil.isConnectInternet(DingcunFreeRecordInfoNewActivity.this)) {
            String url = "https://www.lender.example/papic" + "/Member/Freeze/freeShow" + "/id/" + productId;
            RequestParams params = new RequestParams(url);
            params.setConnectTimeout(30 * 1000);
            x.http().request(HttpMethod.GET, params, new DingcunFreeRecordInfoCallback(this));
        } else {
            callback.showNoNetwork();
        }
    }

    /**
     * 请求回调
     */
    LoadCallback callback;

    /**
     * Creates the handler for the no-network case; it must be called before loadRecord can reach
     * its else branch.
     */
    private void initCallback() {
        callback = new DingcunFreeRecordInfoListener(this);
    }

    @Event(value = {R.id.income_info, R.id.iv_header_left, R.id.rl_creditor, R.id.rl_revenue})
    private void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Type "2" makes the earnings screen use the Free trade record path.
            case R.id.income_info:
                intent = new Intent(DingcunFreeRecordInfoNewActivity.this, DingcunEarningsDetailsActivity.class)
                        .putExtra("id", productId).putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.rl_creditor:
                // The title needs the product name, so the creditor list opens only once the
                // record has loaded.
                if (info == null) {
                    break;
                }
                intent = new Intent(DingcunFreeRecordInfoNewActivity.this, DingcunCreditorActivity.class);
                intent.putExtra("id", productId);
                // Type "3" is placed in the creditor list's request path.
                intent.putExtra("type","3");
                intent.putExtra("title", info.getProductName() + "债权");
                startActivity(intent);
                break;
            case R.id.rl_revenue:
                // The breakdown dialog opens only when the record is loaded and the overdue icon
                // is visible. It receives the interest amount, VIP income and predicted income,
                // with blank strings for the other parts.
                if (info != null && overdueIcon.getVisibility() == View.VISIBLE) {
                    revenueDialog = new RevenueDialog(context, info.getInterestFund(), "", "", info.getVipIncome(), "", info.getPredictIncome());
                    if (!revenueDialog.isShowing()) {
                        revenueDialog.show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);
        utils = new Utils();
        gson = new Gson();
        productId = getIntent().getStringExtra("id");
        initCallback();
        loadRecord();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and consumes the key; other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    Utils utils;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // Reloads the record each time the screen comes back, for example after returning from the
        // earnings or creditor screen.
        loadRecord();
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    /**
     * Implemented by DingcunFreeRecordInfoListener; showNoNetwork is called when loadRecord finds
     * no connection.
     */
    public interface LoadCallback {
        void showNoNetwork();

        void reload();
    }
}
