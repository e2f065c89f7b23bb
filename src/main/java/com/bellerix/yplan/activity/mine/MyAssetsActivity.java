/*
 * Shows the user's asset summary and opens a detail screen for each figure. requestAssetAllocation
 * posts the verify code and passes the reply to AssetsCallback. updateView copies the
 * AssetAllocationBean strings into the views and toggles the history and transfer sections. The
 * refresh layout is auto-refreshed in onCreate and again in every onResume. Three detail screens
 * are started for a result, and a return with result code 1 triggers a fresh request. Row taps
 * share one 500 ms debounce, and each accepted tap logs an Umeng event before navigating.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.creditor.ScantterCreditorActivity;
import com.bellerix.yplan.activity.fast.FastInvestmentActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredPurchasedProductActivity;
import com.bellerix.yplan.activity.web.VipPrivilegeActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.AssetAllocationBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.StatusBarUtlis;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_assets)
public class MyAssetsActivity extends BaseActivity {

    @ViewInject(R.id.nscrollView)
    private NestedScrollView nestedScrollView;

    /**
     * Read once in onCreate and sent as the "mm" parameter of each allocation request.
     */
    private String verifyCode;
    private UserInfoService userService;
    /**
     * Created in onCreate before the first autoRefresh, since requestAssetAllocation sends through
     * it.
     */
    private HttpUtilsForYPlan httpUtils;
    private GsonUtils gsonUtils;
    Context context;

    @ViewInject(R.id.rl_title)
    RelativeLayout titleLayout;
    @ViewInject(R.id.iv_back_top)
    ImageView backImage;
    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.v_top_line)
    View topLineView;
    /**
     * Latest allocation data. updateView requires it to be non-null; the history row forwards it
     * as the "bean" extra even when nothing has been stored yet.
     */
    AssetAllocationBean assetAllocation;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.statusBarView)
    View statusBarView;
    //余额
    @ViewInject(R.id.yue)
    private TextView usableFundText;
    //冻结资金
    @ViewInject(R.id.dongjie)
    private TextView freezeFundText;
    //散标
    @ViewInject(R.id.sanbiao)
    private TextView investStandardText;
    //快投
    @ViewInject(R.id.kuaitou)
    private TextView investFastStandardText;
    //接转
    @ViewInject(R.id.jiezhuan)
    private TextView investOverStandardText;
    //历史投资
    @ViewInject(R.id.rl_lishi)
    private ConstraintLayout historyLayout;
    //接转债权
    @ViewInject(R.id.rl_jiezhuan)
    private ConstraintLayout overLayout;
    //投资
    @ViewInject(R.id.allfund)
    private TextView investAllText;
    //VIP等级
    @ViewInject(R.id.vip)
    private TextView vipText;
    //VIP特权
    @ViewInject(R.id.vip_desc)
    private TextView vipDescText;
    //月度情况
    @ViewInject(R.id.month_desc)
    private TextView monthDescText;


    /**
     * Bean strings are shown as given, with no currency sign or formatting, unlike the monthly
     * bill screen.
     */
    final void updateView() {
        investAllText.setText(assetAllocation.getInvestAll());
        vipText.setText(assetAllocation.getVip());
        vipDescText.setText(assetAllocation.getVipDesc());
        usableFundText.setText(assetAllocation.getUsableFund());
        freezeFundText.setText(assetAllocation.getFreezeFund());
        investOverStandardText.setText(assetAllocation.getInvestOverStandard());
        investStandardText.setText(assetAllocation.getInvestStandard());
        investFastStandardText.setText(assetAllocation.getInvestFastStandard());
        monthDescText.setText(assetAllocation.getMonthDesc());
        // History defaults to visible: only an exact "0" hides it, so null or any other value
        // shows the row.
        if ("0".equals(assetAllocation.getShowHistory())) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }

        // The transfer row defaults to hidden: only an exact "1" shows it, so null, "0" or any
        // other value hides it.
        if (!"1".equals(assetAllocation.getShowOver())) {
            overLayout.setVisibility(View.GONE);
        } else {
            overLayout.setVisibility(View.VISIBLE);
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initRefreshAndStatusBar() {
        // Both listeners receive this activity, so they can act on its views and methods.
        nestedScrollView.setOnScrollChangeListener(new ScrollListener(this));
        refreshLayout.setOnRefreshListener(new MyAssetsRefreshListener(this));
        // SmartRefreshLayout's float overload takes dp, so the header is 44 dp tall.
        refreshLayout.setHeaderHeight(44.0F);
        // The placeholder gets the real status-bar height, so the content below moves down by
        // exactly that amount. It is set on the existing layout params during onCreate, before the
        // first layout pass.
        statusBarView.getLayoutParams().height = StatusBarUtlis.getStatusBarHeight(this);
    }

    /**
     * Sends only the verify code through sendJavaNoLoading to the allocation path, with
     * AssetsCallback holding this activity for the reply. It is package-visible so classes in this
     * package can call it.
     */
    final void requestAssetAllocation() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm", verifyCode);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.allocationget, map, new AssetsCallback(this));

    }

    /**
     * Time of the last accepted row tap; it starts at 0, so the first tap always passes. All rows
     * share this one value, so a tap on one row also blocks a tap on another within the window.
     */
    private long lastClickTime;

    /**
     * Both back arrows close without the debounce; every other handled row is checked against
     * lastClickTime first.
     */
    @Event({R.id.iv_back_top, R.id.iv_back, R.id.rl_jiezhuan, R.id.rl_sanbiao, R.id.rl_kuaitou,R.id.rl_lishi,R.id.cl_month,R.id.rl_yue,R.id.rl_dongjie,R.id.vip_desc, 2131297706})
    private void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_top:
                finish();
                break;
            case R.id.rl_jiezhuan:
                // More than 500 ms must pass. After a tap accepted at 1000 ms, a tap at 1500 is
                // ignored and one at 1501 goes through, and each accepted tap restarts the window.
                if (System.currentTimeMillis() - this.lastClickTime > 500L) {
                    this.lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(context, EventCodes.d4ZcZjzq);
                    Intent intent = new Intent(MyAssetsActivity.this, ScantterCreditorActivity.class);
                    // Request code 0 links this screen's return to the refresh check in
                    // onActivityResult, as with the scattered and fast investment rows.
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.rl_sanbiao:
                if (System.currentTimeMillis() - this.lastClickTime > 500L) {
                    this.lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(context, EventCodes.d4ZcSb);
                    Intent intent = new Intent(MyAssetsActivity.this, ScatteredPurchasedProductActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.rl_kuaitou:
                if (System.currentTimeMillis() - this.lastClickTime > 500L) {
                    this.lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(context, EventCodes.d4ZcKt);
                    Intent kuaitou = new Intent(MyAssetsActivity.this, FastInvestmentActivity.class);
                    startActivityForResult(kuaitou, 0);
                }
                break;
            case R.id.rl_lishi:
                if (System.currentTimeMillis() - this.lastClickTime > 500L) {
                    this.lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(context, EventCodes.d4ZcYb);
                    // Started without a result, so coming back from history, the monthly bill,
                    // balance, frozen funds or VIP screens never reaches onActivityResult.
                    context.startActivity(new Intent(context, HistroryActivity.class).putExtra("bean",assetAllocation));
                }
                break;
            case R.id.cl_month:
                if (System.currentTimeMillis() - this.lastClickTime > 500L) {
                    this.lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(context, EventCodes.d4ZcMonthBill);
                    startActivity(new Intent(MyAssetsActivity.this, MonthbillActivity.class));
                }
                break;
            case R.id.rl_yue:
                if (System.currentTimeMillis() - this.lastClickTime > 500L) {
                    this.lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(context, EventCodes.d4ZcZhye);
                    context.startActivity(new Intent(context, FundRecordActivity.class));
                }
                break;
            case R.id.rl_dongjie:
                if (System.currentTimeMillis() - this.lastClickTime > 500L) {
                    this.lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(context, EventCodes.d4ZcDjzj);
                    context.startActivity(new Intent(context, FrozenFundActivity.class));
                }
                break;
            case R.id.vip_desc:
                if (System.currentTimeMillis() - this.lastClickTime > 500L) {
                    this.lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(context, EventCodes.d4ZcViptq);
                    startActivity(new Intent(MyAssetsActivity.this, VipPrivilegeActivity.class));
                }
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 from a screen started with request code 0 triggers a refetch. A plain
        // back press normally returns RESULT_CANCELED, which is 0, and skips it.
        if (requestCode == 0 && resultCode == 1) {
            requestAssetAllocation();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarDarkMode(this);
        userService = new UserInfoServiceImpl(this);
        this.context = this;
        verifyCode = userService.getVerifyCode();
        httpUtils = new HttpUtilsForYPlan(this);
        gsonUtils = new GsonUtils();
        // The refresh listener must be registered before autoRefresh, or the first automatic
        // refresh would have no listener to reach.
        initRefreshAndStatusBar();
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must use the same page name as onPageStart in onResume for Umeng to pair them.
        MobclickAgent.onPageEnd("Y4-我的资产页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the figures after returning from any detail screen,
        // including those not started for a result.
        refreshLayout.autoRefresh();
        MobclickAgent.onPageStart("Y4-我的资产页");
    }
}
