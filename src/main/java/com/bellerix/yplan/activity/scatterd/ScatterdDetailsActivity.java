/*
 * Shows the details of one product identified by the "dpeId" intent extra. onCreate builds three
 * tabbed fragments that share that id, then requests the product data over HTTP with the session
 * verify code. handlerMessage does the rendering: on message 0 it fills the header (rate, term,
 * progress, remaining amount, buy button) from mainInfo, so mainInfo must hold the loaded data
 * before that message arrives. When the product has time left, an inner countdown timer updates
 * the deadline text and reloads the details when it runs out. A broadcast receiver registered in
 * onCreate is removed in onDestroy, and the timer is cancelled there too.
 */
package com.bellerix.yplan.activity.scatterd;

import com.flyco.dialog.widget.ActionSheetDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.web.RiskAssessmentGradeDetailsActivity;
import com.bellerix.yplan.adapter.SimpleFragmentPagerAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.event.SelectProductPageEvent;
import com.bellerix.yplan.fragment.investment.ScatterdInfoFragment;
import com.bellerix.yplan.fragment.investment.ScatterdQuestionFragment;
import com.bellerix.yplan.fragment.investment.ScatterdRecordFragment;
import com.bellerix.yplan.model.ScatterMainInfo;
import com.bellerix.yplan.model.UserInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;
import com.bellerix.yplan.widget.dialog.CreditLevelDialog;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 散标详情
 */
@ContentView(R.layout.activity_scattered_details)
public class ScatterdDetailsActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    /**
     * Source layout for the ConstraintSet that positions the progress marker and its hint text
     * along the bar.
     */
    @ViewInject(R.id.constraintLayout)
    private ConstraintLayout constraintLayout;
    @ViewInject(R.id.iv_tabs_one)
    ImageView tabOneIcon;
    @ViewInject(R.id.iv_tabs_two)
    ImageView tabTwoIcon;
    @ViewInject(R.id.iv_tabs_three)
    ImageView tabThreeIcon;
    @ViewInject(R.id.tv_tabs_one)
    private TextView tabOneText;
    @ViewInject(R.id.tv_tabs_two)
    private TextView tabTwoText;
    @ViewInject(R.id.tv_tabs_three)
    private TextView tabThreeText;

    /**
     * Session access; its verify code goes into the detail request and the risk page URL, and an
     * empty code is treated as not logged in.
     */
    UserInfoService userSession;

    /**
     * Created in onCreate with this activity as its listener.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    Utils utils;
    GsonUtils gsonUtils;
    /**
     * Product data read by handlerMessage and by the tip1 click; both dereference it directly, so
     * it must be set before either runs.
     */
    ScatterMainInfo mainInfo;
    Gson gson;
    private ScatterdInfoFragment infoFragment;
    private ScatterdRecordFragment recordFragment;
    private ScatterdQuestionFragment questionFragment;
    private SimpleFragmentPagerAdapter pagerAdapter;
    NewPermissionUtil permissionUtil;
    UserInfo userInfo;
    private HttpUtilsForYPlan httpUtils;
    private Context context;
    /**
     * Set in handlerMessage only when the product has time left; onDestroy cancels it so no tick
     * or reload runs after the screen is gone.
     */
    private InvestCountdownTimer countdownTimer;
    @ViewInject(R.id.globleLayout)
    private RelativeLayout globalLayout;
    ActionSheetDialog dialog;
    @ViewInject(R.id.creditRating)
    private TextView creditRatingText;
    private ProcessCheckUtil processCheckUtil;
    private IntentFilter intentFilter;
    /**
     * Registered for the "FINISH_SCATTER" action in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver finishReceiver;

    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.vip_desc)
    private TextView vipDescText;
    @ViewInject(R.id.sliding_tabs)
    private TabLayout tabLayout;
    @ViewInject(R.id.tv_desc)
    private TextView descText;
    @ViewInject(R.id.product_name)
    private TextView productNameText;
    @ViewInject(R.id.txt_apr1)
    private TextView aprIntText;
    @ViewInject(R.id.tv_expiration_date)
    private TextView expirationDateText;
    @ViewInject(R.id.txt_apr2)
    private TextView aprDecimalText;
    @ViewInject(R.id.txt_days)
    private TextView daysText;
    @ViewInject(R.id.txt_money)
    private TextView moneyText;
    @ViewInject(R.id.txt_desc3)
    private TextView availableAmountText;
    @ViewInject(R.id.txt_surplus_money)
    private TextView surplusMoneyText;
    @ViewInject(R.id.project_name)
    private TextView projectNameText;
    @ViewInject(R.id.project_type)
    private TextView projectTypeText;
    @ViewInject(R.id.start_time)
    private TextView startTimeText;
    @ViewInject(R.id.apr_method)
    private TextView aprMethodText;
    @ViewInject(R.id.zr)
    private TextView transferText;
    @ViewInject(R.id.conditions)
    private TextView conditionsText;
    @ViewInject(R.id.leave)
    private TextView leaveText;
    @ViewInject(R.id.protect_method)
    private TextView protectMethodText;
    @ViewInject(R.id.txt_invest_sum)
    private TextView investSumText;
    @ViewInject(R.id.ques_progress)
    private ProgressBar progressBar;
    @ViewInject(R.id.dingcun_main_buy_text)
    private TextView buyButton;

    /**
     * Parallel to titles: index 0, 1 and 2 hold the fragment and label of the same tab, in display
     * order.
     */
    private ArrayList<Fragment> fragments = new ArrayList();
    private ArrayList<String> titles = new ArrayList();
    /**
     * Rows of the customer-service action sheet, shown in this order.
     */
    private String[] contactOptions = {"拨打电话：400-000-0000", "在线联系客服"};
    /**
     * Read from the "dpeId" extra; it is passed to every tab fragment and sent with the detail
     * request.
     */
    String productId;

    /**
     * Applies colour, size and weight to the three tab labels in one call; onCreate uses it to
     * mark the first tab as selected (bold, 14) and the others as unselected (13, normal).
     */
    final void styleTabs(int tabOneTextColor, int tabOneTextSize, boolean tabOneTextBold,
                         int tabTwoTextColor, int tabTwoTextSize, boolean tabTwoTextBold,
                         int tabThreeTextColor, int tabThreeTextSize, boolean tabThreeTextBold
    ) {
        styleTab(tabOneText, tabOneTextColor, tabOneTextSize, tabOneTextBold);
        styleTab(tabTwoText, tabTwoTextColor, tabTwoTextSize, tabTwoTextBold);
        styleTab(tabThreeText, tabThreeTextColor, tabThreeTextSize, tabThreeTextBold);
    }

    /**
     * color must be a colour resource id, since it is resolved through getResources(); the int
     * size goes to setTextSize, which reads it in sp.
     */
    private void styleTab(TextView view, int color, int textSize, boolean textBold) {
        view.setTextColor(getResources().getColor(color));
        view.setTypeface(Typeface.defaultFromStyle((textBold ? Typeface.BOLD : Typeface.NORMAL)));
        view.setTextSize(textSize);
    }

    /**
     * Each fragment gets the same Bundle holding the product id, so all three tabs load data for
     * one product. The lists are appended to and never cleared, so calling this twice would
     * duplicate every tab.
     */
    private void initTabs() {
        Bundle bundle = new Bundle();
        bundle.putString("dpeId", this.productId);
        this.infoFragment = new ScatterdInfoFragment();
        this.recordFragment = new ScatterdRecordFragment();
        this.questionFragment = new ScatterdQuestionFragment();
        this.infoFragment.setArguments(bundle);
        this.recordFragment.setArguments(bundle);
        this.questionFragment.setArguments(bundle);
        this.fragments.add(this.infoFragment);
        this.fragments.add(this.recordFragment);
        this.fragments.add(this.questionFragment);
        this.titles.add("借款信息");
        this.titles.add("投资记录");
        this.titles.add("常见问题");
        // Fragments and titles are passed together; their equal lengths and matching order decide
        // which label sits on which page.
        this.pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), this, this.fragments, this.titles);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Fixed mode splits the width evenly among the three tabs instead of letting them scroll.
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        this.tabLayout.addOnTabSelectedListener(new DetailsTabListener(this));
    }

    /**
     * Posts the product id and session verify code; the reply goes to a callback built with this
     * activity. It runs once from onCreate and again from the countdown timer's onFinish, which
     * refreshes the page when bidding time ends.
     */
    private void loadDetails() {
        HashMap<String, Object> _entity = new HashMap<>();
        _entity.put("mm", this.userSession.getVerifyCode());
        _entity.put("dpeId", this.productId);
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.dpeHome, _entity, new ScatterdDetailsDataCallback(this));
    }

    /**
     * xUtils binds this handler to all six listed view ids; any exception from a branch is caught
     * at the end and reported to Bugly instead of crashing the screen.
     */
    @Event(value = {R.id.tip1, R.id.dingcun_main_buy_text, R.id.iv_header_left, R.id.dingcun_kefu_layout, R.id.ll_calculator, R.id.tip2})
    private void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_header_left:
                    this.finish();
                    break;
                case R.id.dingcun_kefu_layout:
                    // A new action sheet is built on every tap, so styling and listener are set on
                    // each fresh instance.
                    this.dialog = new ActionSheetDialog(this, contactOptions, null);
                    this.dialog.itemTextColor(Color.parseColor("#FF7700"));
                    this.dialog.title("工作时间：08:30-18:00");
                    this.dialog.itemTextSize(18.0F);
                    this.dialog.titleTextSize_SP(14.0F);
                    this.dialog.titleTextColor(Color.parseColor("#8E8E93"));
                    this.dialog.cancelTextColor(Color.parseColor("#666666"));
                    this.dialog.setCanceledOnTouchOutside(true);
                    this.dialog.cornerRadius(14.0F);
                    this.dialog.show();
                    // The item listener is attached after show(); taps can only come after the
                    // sheet is visible, so the order has no effect on handling.
                    this.dialog.setOnOperItemClickL(new ServiceMenuItemListener(this));
                    break;
                case R.id.ll_calculator:
                    startActivity(new Intent(this, CalculatorActivity.class));
                    break;
                case R.id.tip1:
                    // Uses the credit list from mainInfo, so before the details load, mainInfo is
                    // null and the resulting exception is caught below.
                    new CreditLevelDialog(this.globalLayout, this.context, "信用等级", this.mainInfo.getCreditList());
                    break;
                case R.id.tip2:
                    // The verify code is appended to the page URL as a path segment; when logged
                    // out the segment is empty.
                    Intent intent = new Intent(this, RiskAssessmentGradeDetailsActivity.class)
                            .putExtra("title", "风险测评等级详情")
                            .putExtra("url", "https://www.lending-app.example/appwebc/index.php/App/other/cepingdetail/mm/" + userSession.getVerifyCode());
                    startActivity(intent);
                    break;
                case R.id.dingcun_main_buy_text:
                    // The analytics event is logged before any check, so every tap is counted even
                    // when the purchase cannot go on.
                    MobclickAgent.onEvent(context, EventCodes.d2SbxqLjtz);
                    // With no connection the tap does nothing further; no message is shown in this
                    // branch.
                    if (ConnectionNetWorkUtil.isConnectInternet(this)) {
                        if (TextUtils.isEmpty(this.userSession.getVerifyCode())) {
                            startActivity(new Intent(this, LoginActivity.class));
                        } else {
                            // Logged-in users go through the depository account check first;
                            // BuyAfterCheckListener receives the outcome.
                            processCheckUtil.checkDepositoryUser(this.daysText, "a9", true, 11, 11, new BuyAfterCheckListener(this));
                        }
                    }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            CrashReport.postCatchedException(e1);
        }
    }

    /**
     * 处理返回的信息
     */
    @Override
    public void handlerMessage(Message message) {
        try {
            switch (message.what) {
                case 0:
                    // Screens opened with from="zr" never show the VIP rate line, whatever the
                    // rate is.
                    if (TextUtils.equals("zr", this.getIntent().getStringExtra("from"))) {
                        vipDescText.setVisibility(View.GONE);
                    } else {
                        // vipApr must be a numeric string; a non-numeric value throws
                        // NumberFormatException, which skips the rest of the rendering.
                        if (Double.valueOf(this.mainInfo.getVipApr()) > 0) {
                            vipDescText.setText(this.mainInfo.getVipAprDesc());
                            vipDescText.setVisibility(View.VISIBLE);
                        } else {
                            vipDescText.setVisibility(View.GONE);
                        }

                    }
                    // Only an isnew value of "2" shows the extra description; otherwise descText
                    // keeps its layout default.
                    if (TextUtils.equals("2", this.mainInfo.getIsnew())) {
                        descText.setVisibility(View.VISIBLE);
                        descText.setText(this.mainInfo.getIsnew_desc());
                    }

                    // The rate is split so the integer part and decimals can be styled apart:
                    // "8.5" shows as "8." and "5%", while "8" shows as "8" and "%".
                    if (!TextUtils.isEmpty(this.mainInfo.getInterestrate()) && this.mainInfo.getInterestrate().contains(".")) {
                        String apr = String.valueOf(this.mainInfo.getInterestrate());
                        String[] itemAprs = apr.split("\\.");
                        this.aprIntText.setText(itemAprs[0] + ".");
                        this.aprDecimalText.setText(itemAprs[1] + "%");
                    } else {
                        this.aprIntText.setText(this.mainInfo.getInterestrate());
                        this.aprDecimalText.setText("%");
                    }

                    this.productNameText.setText(this.mainInfo.getName());
                    this.daysText.setText(this.mainInfo.getInvestcycle());
                    this.moneyText.setText("起投金额:" + this.mainInfo.getInveststart() + "元");
                    // Amount already invested is total minus remaining; with total 10000 and
                    // remaining 2500 this is 7500.
                    double tempPercent = Double.valueOf(this.mainInfo.getInvestsum()) - Double.valueOf(this.mainInfo.getInvestsurplus());
                    BigDecimal tempProgressSb = new BigDecimal(tempPercent);
                    // Rounding mode 1 is ROUND_DOWN, so the percentage is truncated to two
                    // decimals and then to an int: 7500*100/10000 = 75.00 gives 75, and 99.99
                    // gives 99. A total of "0" makes the division throw ArithmeticException,
                    // caught by the generic handler.
                    BigDecimal tempProgress = tempProgressSb.multiply(new BigDecimal(100)).divide(new BigDecimal(this.mainInfo.getInvestsum()), 2, 1);
                    int tmpProgress = tempProgress.intValue();
                    progressBar.setProgress(tmpProgress);
                    ConstraintSet set = new ConstraintSet();
                    // The set is cloned from the current constraints, so only the two horizontal
                    // biases change; progress/100 maps 0..100 to the 0..1 bias range.
                    set.clone(constraintLayout);
                    set.setHorizontalBias(R.id.iv_progress_dian, tmpProgress / 100.0F);
                    set.setHorizontalBias(R.id.txt_surplus_money_hiht, tmpProgress / 100.0F);
                    set.applyTo((ConstraintLayout) findViewById(R.id.constraintLayout));

                    // Parsed before the state check, so a non-numeric remaining amount aborts
                    // rendering even for closed products.
                    double tempRemain = Double.parseDouble(mainInfo.getInvestsurplus());
                    String tmpRemain = "0";
                    // State "-1" forces the remaining amount to show as 0 whatever the server
                    // sent.
                    if (TextUtils.equals("-1", mainInfo.getInvest_state())) {
                        tmpRemain = "0";
                    } else {
                        tmpRemain = utils.plusQianfen2(tempRemain);
                    }

                    investSumText.setText(utils.plusQianfen2(Double.valueOf(mainInfo.getInvestsum())) + "元");
                    // A zero remainder is drawn grey and anything else orange; the test compares
                    // the formatted string, so it only matches when the formatter returns exactly
                    // "0".
                    if (TextUtils.equals(tmpRemain, "0")) {
                        this.availableAmountText.setText(Html.fromHtml("可投金额:<font color='#666666'>" + tmpRemain + "元</font>"));
                    } else {
                        this.availableAmountText.setText(Html.fromHtml("可投金额:<font color='#ff7700'>" + tmpRemain + "元</font>"));
                    }

                    // Both branches print the same text for 0; progress is always shown as an
                    // integer percent.
                    if (tmpProgress == 0) {
                        this.surplusMoneyText.setText("0%");
                    } else {
                        this.surplusMoneyText.setText(tmpProgress + "%");
                    }

                    this.creditRatingText.setText(this.mainInfo.getCreditRating());
                    this.projectNameText.setText(this.mainInfo.getName());
                    this.projectTypeText.setText(this.mainInfo.getType_name());
                    this.startTimeText.setText(this.mainInfo.getInteresttime());
                    this.aprMethodText.setText(this.mainInfo.getRepaytype());
                    this.transferText.setText(mainInfo.getTransferconditions());
                    this.protectMethodText.setText(this.mainInfo.getRisk_security());

                    // Button state is chosen by priority: a checkFlag of "1" disables it with the
                    // server's own label before invest_state is looked at; state "0" enables
                    // buying; every other state shows a disabled "ended" button.
                    if (TextUtils.equals("1", this.mainInfo.getHlhMap().getCheckFlag())) {
                        this.buyButton.setBackgroundColor(Color.parseColor("#33FF7700"));
                        this.buyButton.setTextColor(Color.parseColor("#ffffff"));
                        this.buyButton.setText(this.mainInfo.getHlhMap().getButtonStr());
                        this.buyButton.setClickable(false);
                    } else if (TextUtils.equals("0", this.mainInfo.getInvest_state())) {
                        this.buyButton.setBackgroundColor(Color.parseColor("#FFFF7700"));
                        this.buyButton.setTextColor(Color.parseColor("#ffffff"));
                        this.buyButton.setText("立即投资");
                        this.buyButton.setClickable(true);
                    } else {
                        if (TextUtils.equals("1", this.mainInfo.getInvest_state())) {
                            this.buyButton.setBackgroundColor(Color.parseColor("#33FF7700"));
                            this.buyButton.setTextColor(Color.parseColor("#ffffff"));
                            this.buyButton.setText("已结束");
                            this.buyButton.setClickable(false);
                        } else {
                            this.buyButton.setBackgroundColor(Color.parseColor("#33FF7700"));
                            this.buyButton.setTextColor(Color.parseColor("#ffffff"));
                            this.buyButton.setText("已结束");
                            this.buyButton.setClickable(false);
                        }

                    }
                    // An empty or "0" leftTime hides the deadline line, and no timer is started.
                    if (TextUtils.isEmpty(this.mainInfo.getLeftTime()) || TextUtils.equals("0", this.mainInfo.getLeftTime())) {
                        this.expirationDateText.setVisibility(View.GONE);
                    } else {
                        this.expirationDateText.setVisibility(View.VISIBLE);
                        // leftTime is taken as seconds and turned into milliseconds; a non-numeric
                        // value throws NumberFormatException and leaves the line visible with no
                        // timer.
                        countdownTimer = new InvestCountdownTimer(Long.valueOf(this.mainInfo.getLeftTime()) * 1000, 1);
                        countdownTimer.start();
                    }
                    // leaveText and conditionsText are filled on every successful render, after
                    // the button and timer are set.
                    this.leaveText.setText(mainInfo.getCreditRating());
                    this.conditionsText.setText(mainInfo.getCreditRatingStr());
                    break;
                // Message 10003 shows a network failure toast; it then falls into default, which
                // does nothing more.
                case 10003:
                    utils.Toast("网络连接失败", this);
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The xUtils content view is applied in the base class, so the injected views are only
        // usable after this call.
        super.onCreate(savedInstanceState);
        try {
            this.context = this;
            this.userSession = new UserInfoServiceImpl(this);
            this.handlerHolder = new HandlerUtils.HandlerHolder(this);
            this.userInfo = userSession.getUserInfo();
            this.productId = this.getIntent().getStringExtra("dpeId");
            this.httpUtils = new HttpUtilsForYPlan(this.context);
            // Only an entry tagged "question" posts the SelectProductPageEvent.
            if (TextUtils.equals("question", getIntent().getStringExtra("from"))) {
                EventBus.getDefault().post(new SelectProductPageEvent(1));
            }
            this.permissionUtil = new NewPermissionUtil(this);
            this.utils = new Utils();
            this.gsonUtils = new GsonUtils();
            this.gson = new Gson();
            this.processCheckUtil = new ProcessCheckUtil(context);
            finishReceiver = new ScatterdDetailsFinishReceiver(this);
            // Any broadcast with this action reaches the receiver while this screen exists.
            intentFilter = new IntentFilter("FINISH_SCATTER");
            registerReceiver(finishReceiver, intentFilter);
            // Tabs are built before styling, since the tab label views get their initial selected
            // look here; the network request comes last, once the tabs that show its data exist.
            this.initTabs();
            this.styleTabs(R.color.black_333333, 14, true, R.color.black_666666, 13, false, R.color.black_666666, 13, false);
            this.loadDetails();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its onFinish cannot start a new request after the activity is
        // destroyed.
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y2-SB-详情页");// 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        // Page tracking starts here and ends in onPause, so each visible period counts as one page
        // view.
        super.onResume();
        MobclickAgent.onPageStart("Y2-SB-详情页"); //统计页面
        MobclickAgent.onResume(this);
    }


    /**
     * Drives the bid deadline text. It is created with the remaining time in milliseconds and ends
     * with a detail reload rather than a final text update.
     */
    class InvestCountdownTimer extends CountDownTimer {

        public InvestCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reloading the details lets the server give the product's new state, such as the
            // button turning to ended.
            loadDetails();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            String dayText = "";
            String hourText = "";
            String minuteText = "";
            String secondText = "";

            // Whole days remaining; the guard only keeps the value from going below zero. For
            // 90,000,000 ms this is 1.
            long mDay = millisUntilFinished / (1 * 60 * 60 * 1000 * 24) < 0 ? 0 : millisUntilFinished / (1 * 60 * 60 * 1000 * 24);
            if ((int) mDay == 0) {
                dayText = "";
            } else {
                // The day count shown is one more than whole days left, so 90,000,000 ms (one day
                // and one hour) shows as "2天".
                dayText = (mDay + 1) + "天";
            }

            // Hours within the current day: millis modulo one day, divided by one hour; 3,725,000
            // ms gives 1.
            long mHour = millisUntilFinished % (1 * 60 * 60 * 1000 * 24) / (1 * 60 * 60 * 1000) < 0 ? 0 : millisUntilFinished % (1 * 60 * 60 * 1000 * 24) / (1 * 60 * 60 * 1000);
            if ((int) mHour == 0) {
                hourText = "00";
            } else {
                hourText = mHour + "";
            }

            // Minutes within the current hour; 3,725,000 ms gives 2.
            long mMinute = millisUntilFinished % (1 * 60 * 60 * 1000) / (1 * 60 * 1000) < 0 ? 0 : millisUntilFinished % (1 * 60 * 60 * 1000) / (1 * 60 * 1000);
            if ((int) mMinute == 0) {
                minuteText = "00";
            } else {
                minuteText = mMinute + "";
            }

            // Seconds within the current minute; 3,725,000 ms gives 5.
            long mSecond = millisUntilFinished % (1 * 60 * 1000) / 1000 < 0 ? 0 : millisUntilFinished % (1 * 60 * 1000) / 1000;
            if ((int) mSecond == 0) {
                secondText = "00";
            } else {
                secondText = mSecond + "";
            }
            // When at least one whole day remains, only the day count is shown; the clock form is
            // used for the final day.
            if (!TextUtils.isEmpty(dayText)) {
                expirationDateText.setText("距离投标截止还有" + dayText);
            } else {
                // Single-digit values get a leading zero, so 3,725,000 ms shows as "01:02:05";
                // zero values were already set to "00".
                if (hourText.length() == 1) {
                    hourText = "0" + hourText;
                }
                if (minuteText.length() == 1) {
                    minuteText = "0" + minuteText;
                }
                if (secondText.length() == 1) {
                    secondText = "0" + secondText;
                }
                expirationDateText.setText("距离投标截止还有" + hourText + ":" + minuteText + ":" + secondText);
            }
        }
    }

}
