/*
 * Shows the details of one product, identified by the "productId" intent extra. onCreate prepares
 * helpers and views, then loadDetail issues an xUtils GET and uses handler codes 10000 to 10003 to
 * drive a progress dialog and the filling of the views. Case 10001 of handlerMessage copies the
 * fields of info into text views and list adapters and sets the invest button's state. The click
 * handler reads the same info to open login, the depository check, the creditor list, the
 * calculator, the FAQ, protocol pages or inline tip dialogs. The activity is registered on
 * EventBus from onCreate to onDestroy, so a fast-buy success event closes the page.
 */
package com.bellerix.yplan.activity.fast;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.creditor.ScatteredCreditorListActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.scatterd.CalculatorActivity;
import com.bellerix.yplan.activity.web.CommWebviewActivity;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.adapter.RapidRuleAdapter;
import com.bellerix.yplan.adapter.RapidZoneAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.event.FastBuySuccessEvent;
import com.bellerix.yplan.model.RapidinveInfo;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;
import com.bellerix.yplan.widget.MyListView;
import com.bellerix.yplan.widget.dialog.InlineDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_rapidinvestmentdetails)
public class RapidinvestmentdetailsActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    Context context;
    AnimatedProgressDialog progressHelper;
    Gson gson;
    GsonUtils gsonUtils;
    /**
     * Product details read by case 10001 of handlerMessage and by onClicik; of the click branches,
     * only wenti checks it for null first.
     */
    RapidinveInfo info;
    NewPermissionUtil permissionUtil;
    ActionSheetDialog dialog;
    Utils utils;
    /**
     * Built with this activity as its listener, so the codes sent by loadDetail reach
     * handlerMessage; it must exist before loadDetail runs.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    @ViewInject(R.id.tv_header_title)
    private TextView tvTitle;
    @ViewInject(R.id.ll)
    private RelativeLayout ll;
    /**
     * Supplies the verify code, which decides between login and the depository check on the invest
     * button and is sent as mm in loadDetail.
     */
    com.bellerix.yplan.service.UserInfoService userService;
    @ViewInject(R.id.rl_kefu)
    private RelativeLayout rl_kefu;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.list_view)
    private MyListView listView;

    @ViewInject(R.id.tv13)
    private TextView tvname;

    @ViewInject(R.id.tv2)
    private TextView tvname2;

    @ViewInject(R.id.tv_tip)
    private TextView tv_tip;

    @ViewInject(R.id.list_view2)
    private MyListView listView2;

    @ViewInject(R.id.time)
    private TextView time;

    @ViewInject(R.id.fubiaoti)
    private TextView fubiaoti;

    @ViewInject(R.id.vip_desc)
    private TextView vipDesc;

    @ViewInject(R.id.money)
    private TextView money;

    @ViewInject(R.id.huodong)
    private TextView huodong;

    @ViewInject(R.id.xinshou)
    private TextView xinshou;

    @ViewInject(R.id.xinsho_desc)
    private TextView xinshou_desc;

    @ViewInject(R.id.activityRate)
    private TextView activityRate;

    @ViewInject(R.id.shuoming)
    private TextView shuoming;

    @ViewInject(R.id.big_apr)
    private TextView big_apr;

    private RapidRuleAdapter adapter;
    private RapidZoneAdapter adapter2;
    /**
     * Invest button; every call to setButtonEnabled toggles whether this view can be clicked.
     */
    @ViewInject(R.id.dingcun_info_zhuanrang_txt)
    TextView dingcun_info_zhuanrang_txt;

    /**
     * The two entries of the service action sheet built in showServiceDialog.
     */
    private String[] items = new String[]{"拨打电话：400-000-0000", "在线联系客服"};
    @ViewInject(R.id.count)
    private TextView tv_count;
    @ViewInject(R.id.zhuanxiang)
    private TextView tvzhuanxiang;

    /**
     * Sets target's background to #ff7700 when enabled and #FFE4CC when disabled, and always sets
     * white text. The clickable flag is always applied to dingcun_info_zhuanrang_txt, not to
     * target. Every call in this class passes that same view, so colour and clickability stay in
     * step.
     */
    private void setButtonEnabled(boolean enable, TextView target) {
        if (enable) {
            target.setBackgroundColor(Color.parseColor("#ff7700"));
            dingcun_info_zhuanrang_txt.setClickable(true);
        } else {            //不可点状态

            target.setBackgroundColor(Color.parseColor("#FFE4CC"));
            dingcun_info_zhuanrang_txt.setClickable(false);

        }
        target.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Runs the depository-account check that guards investing; it is created in onCreate.
     */
    private ProcessCheckUtil processCheckUtil;

    /**
     * Any FastBuySuccessEvent delivered on the main thread closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FastBuySuccessEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("快投详情");
        utils = new Utils();
        // Paired with the unregister in onDestroy, so the bus drops this activity when it is
        // destroyed.
        EventBus.getDefault().register(this);
        context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        userService = new UserInfoServiceImpl(context);
        progressHelper = AnimatedProgressDialog.create(context);
        gson = new Gson();
        permissionUtil = new NewPermissionUtil(this);
        gsonUtils = new GsonUtils();
        // getStringExtra returns null when the extra is absent, which replaces the field's empty
        // default. The value becomes dealId in loadDetail and is the extra passed to the creditor
        // list.
        productId = getIntent().getStringExtra("productId");
        listView.setFocusable(false);
        listView2.setFocusable(false);
        processCheckUtil = new ProcessCheckUtil(this);
        // The button starts disabled, so it cannot be used before case 10001 decides its state.
        setButtonEnabled(false, dingcun_info_zhuanrang_txt);
        listView2.setOnItemClickListener(new ZoneUrlClickListener(this));
        // Called last, because it needs handlerHolder, userService, progressHelper and productId
        // from the steps above.
        loadDetail();
    }



    /**
     * Each branch either sets an intent and breaks to the shared startActivity at the end, or does
     * its own work and returns. Any exception, such as from an unloaded info or a protocol list
     * shorter than the index used, is caught and reported to Bugly instead of ending the activity.
     */
    @Event({R.id.iv_header_left,R.id.rl_kefu,R.id.tip1, R.id.tip2, R.id.tip3, R.id.rl1, R.id.rl2, R.id.ll_calculator, R.id.wenti, R.id.dingcun_info_zhuanrang_txt,R.id.golist})
    private void onClicik(View view) {
        try{
            Intent intent = null;
            switch (view.getId()) {
                case R.id.dingcun_info_zhuanrang_txt:
                    MobclickAgent.onEvent(context, EventCodes.d2KtxqYjtz);
                    // An empty verify code opens LoginActivity. Otherwise the depository check
                    // runs with a ProcessCheckedNavigator for this activity, and the method
                    // returns without reaching startActivity.
                    if (TextUtils.isEmpty(userService.getVerifyCode())) {

                        intent = new Intent(RapidinvestmentdetailsActivity.this, LoginActivity.class);
                    } else {
                        processCheckUtil.checkDepositoryUser(rl_kefu, "a14", true, 12,
                                12, new ProcessCheckedNavigator(this));
                        return;
                    }

                    break;
                case R.id.golist:
                    intent = new Intent(this, ScatteredCreditorListActivity.class).putExtra("productId",productId);
                    break;
                case R.id.iv_header_left:
                    finish();
                    return;
                case R.id.ll_calculator:
                    //加息计算器
                    intent = new Intent(this, CalculatorActivity.class);
                    break;
                case R.id.rl_kefu:
                    showServiceDialog();
                    return;
                case R.id.wenti:
                    //常见问题
                    if (info == null || TextUtils.isEmpty(info.getFaqUrl())) {
                        return;
                    }
                    intent = new Intent(this, HelpCenterActivity.class)
                            .putExtra("url", info.getFaqUrl())
                            .putExtra("from", "kuaitou");
                    break;
                case R.id.rl1:
                    // Only null is checked here; the list must also have an entry at index 0, as
                    // rl2 needs one at index 1.
                    if(info.getViewProtocol()==null){
                        return;
                    }
                    intent = new Intent(this, CommWebviewActivity.class).putExtra("title", info.getViewProtocol().get(0).getName()).putExtra("url", info.getViewProtocol().get(0).getUrl());
                    break;
                case R.id.rl2:
                    if(info.getViewProtocol()==null){
                        return;
                    }
                    intent = new Intent(this, CommWebviewActivity.class).putExtra("title", info.getViewProtocol().get(1).getName()).putExtra("url", info.getViewProtocol().get(1).getUrl());
                    break;
                case R.id.tip1:
                    // Each tip opens an InlineDialog anchored to ll with a title and text from
                    // info, then returns because no activity is started.
                    new InlineDialog(ll,this,info.getDeadlineTitle(),info.getDeadlineString());
                    return;
                case R.id.tip2:
                    //剩余
                    new InlineDialog(ll,this,info.getSurplusTitle(),info.getSurplusString());
                    return;
                case R.id.tip3:
                    //投资收益
                    new InlineDialog(ll,this,info.getInvestReturnsTitle(),info.getInvestReturnsContent());
                    return;
                default:
                    return;
            }
            // Reached only by branches that break, and each of those has assigned intent.
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }



    private void showServiceDialog() {

        // Built with no anchor view; the item entries, the working-hours title and all colours and
        // sizes are set in this chain.
        dialog = new ActionSheetDialog(RapidinvestmentdetailsActivity.this, items, null)
                .itemTextColor(Color.parseColor("#FF7700"))
                .title("工作时间：08:30-18:00")
                .itemTextSize(18.0F)
                .lvBgColor(Color.parseColor("#ffffff"))
                .titleBgColor(Color.parseColor("#ffffff"))
                .titleTextSize_SP(14.0F)
                .titleTextColor(Color.parseColor("#8E8E93"))
                .cancelTextColor(Color.parseColor("#666666"));
        dialog.setCanceledOnTouchOutside(true);
        dialog.cornerRadius(14.0F);
        dialog.show();
        // The item-click listener is attached after show(), and receives this activity.
        dialog.setOnOperItemClickL(new DetailsOperationItemClick(this));

    }

    /**
     * Empty until onCreate reads the intent extra.
     */
    String productId = "";

    private void loadDetail() {
        // Shows the progress dialog first; every outcome must then send a message that dismisses
        // it, for example 10003 when there is no connection.
        handlerHolder.sendEmptyMessage(10000);
        HashMap<String, Object> params = new HashMap<>();
        // mm carries the user's verify code and dealId carries the product id; URLUtils builds the
        // request url from these and the disperse object key.
        params.put("mm", userService.getVerifyCode());
        params.put("dealId", productId);
        String url = new URLUtils().getURL(ObjectKeys.disperseObjectKey, ApiPaths.getZoneDealInfo, params);
        if (ConnectionNetWorkUtil.isConnectInternet(this)) {
            RequestParams requestParams = new RequestParams(url);
            // 30 * 1000 milliseconds gives a 30-second connect timeout.
            requestParams.setConnectTimeout(30 * 1000);
            x.http().request(HttpMethod.GET, requestParams, new DetailsRequestCallback(this));
        }else {
            // No connection only dismisses the progress dialog, with no toast, unlike 10002.
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // The whole switch sits in try/catch, so an exception while filling views, such as from a
        // null info, is reported and skips the rest of that message's updates.
        try{
            switch (msg.what) {
                case 10001:
                    // Success path: the progress dialog is dismissed before any view is filled.
                    progressHelper.dismissSafely(this);
                    dingcun_info_zhuanrang_txt.setText(info.getBespokeWord());
                    // bottonStatus "0" disables the button; any other value, including null,
                    // enables it.
                    if (TextUtils.equals(info.getBottonStatus(), "0")) {
                        setButtonEnabled(false, dingcun_info_zhuanrang_txt);
                    } else {
                        setButtonEnabled(true, dingcun_info_zhuanrang_txt);
                    }
                    title.setText(info.getZoneDealName());
                    fubiaoti.setText(info.getIntroduction());

                    // big_apr shows the base rate either way, and only the suffix label differs:
                    // "%" alone, or, for an activityRate of "1.5", "%+1.5%".
                    if (TextUtils.isEmpty(info.getActivityRate())) {
                        big_apr.setText(info.getBaseRateEndDisplay());
                        activityRate.setText("%");
                    }
                    else {
                        big_apr.setText(info.getBaseRateEndDisplay());
                        activityRate.setText("%" + "+" + info.getActivityRate() + "%");
                    }
                    //期限
                    time.setText(info.getDeadline());
                    // 剩余金额
                    money.setText(info.getSurplus());
                    //快投说明
                    shuoming.setText(info.getZoneInstruction());


                    // Type "0" puts limitTimes in xinshou, limitAmount in huodong and
                    // activityRateString in xinshou_desc. Other types put vipRate in vipDesc and
                    // activityRateString in huodong. Each is shown only when its text is not
                    // empty, and these views are only made visible here, never hidden.
                    if (TextUtils.equals("0", info.getType())) {
                        //新手专享
                        if (!TextUtils.isEmpty(info.getLimitTimes())) {
                            xinshou.setText(info.getLimitTimes());
                            xinshou.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(info.getLimitAmount())) {
                            huodong.setText(info.getLimitAmount());
                            huodong.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(info.getActivityRateString())) {
                            xinshou_desc.setVisibility(View.VISIBLE);
                            xinshou_desc.setText(info.getActivityRateString());
                        }
                    } else {
                        if (!TextUtils.isEmpty(info.getVipRate())) {
                            vipDesc.setText(info.getVipRate());
                            vipDesc.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(info.getActivityRateString())) {
                            huodong.setVisibility(View.VISIBLE);
                            huodong.setText(info.getActivityRateString());
                        }
                    }

                    // Runs after the bottonStatus check, so it overrides it. For example,
                    // bottonStatus "1" first enables the button, then a checkFlag of "1" replaces
                    // the button text with buttonStr and disables it again.
                    if(info.getHlhMap()!=null&&TextUtils.equals("1",info.getHlhMap().getCheckFlag())){
                        dingcun_info_zhuanrang_txt.setText(info.getHlhMap().getButtonStr());
                        setButtonEnabled(false, dingcun_info_zhuanrang_txt);
                    }
                    // tvzhuanxiang is also hidden here when hlhMap or its vipStr is missing, so
                    // its visibility always follows the latest data.
                    if (info.getHlhMap()!=null&&!TextUtils.isEmpty(info.getHlhMap().getVipStr())) {
                        tvzhuanxiang.setText(info.getHlhMap().getVipStr());
                        tvzhuanxiang.setVisibility(View.VISIBLE);
                    } else {
                        tvzhuanxiang.setVisibility(View.GONE);
                    }
                    tv_count.setText("目前可投资散标债权" + info.getInvestCount() + "个");


                    // Both names must be present or neither label is set. A list with fewer than
                    // two entries leaves both labels unset.
                    if (info.getViewProtocol()!=null&&
                            info.getViewProtocol().size()>1&&
                            info.getViewProtocol().get(0)!=null&&
                            info.getViewProtocol().get(0).getName()!=null&&
                            info.getViewProtocol().get(1)!=null&&
                            info.getViewProtocol().get(1).getName()!=null){
                        // Html.fromHtml renders the protocol name in orange inside 《》 after the
                        // leading text; the rl1 and rl2 clicks open these same two entries.
                        tvname.setText(Html.fromHtml("查看<font color='#ff7700'>" + "《" + info.getViewProtocol().get(0).getName() + "》" + "</font>"));
                        tvname2.setText(Html.fromHtml("查看<font color='#ff7700'>" + "《" + info.getViewProtocol().get(1).getName() + "》" + "</font>"));
                    }

                    tv_tip.setText(info.getRiskTipsContent());

                    // Both adapters are rebuilt from ruleList and newModule each time 10001
                    // arrives.
                    adapter = new RapidRuleAdapter(this, info.getRuleList());
                    listView.setAdapter(adapter);



                    adapter2 = new RapidZoneAdapter(this, info.getNewModule());
                    listView2.setAdapter(adapter2);
                    break;
                case 10000:
                    // Sent first by loadDetail, before the request starts.
                    progressHelper.showSafely(this);
                    break;
                case 10002:
                    // Request error or cancellation: the progress dialog is dismissed and a
                    // network-failure toast is shown.
                    progressHelper.dismissSafely(this);
                    new Utils().Toast("网络连接失败", this);
                    break;

                case 10003:
                    // Sent by loadDetail when there is no connection; it only closes the progress
                    // dialog.
                    progressHelper.dismissSafely(this);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so later fast-buy success events no longer reach
        // this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one given to onPageEnd in onPause, so analytics counts one
        // visit per resume–pause pair.
        MobclickAgent.onPageStart("Y2-快投详情");
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y2-快投详情");
        MobclickAgent.onPause(this);
    }

}
