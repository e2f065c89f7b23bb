/*
 * Shows the user's past holdings by product type, starting from the AssetAllocationBean passed in
 * the starting intent. On each onResume it checks connectivity. When online it posts message 10000
 * to show the loading dialog and issues a GET whose path ends with the stored verify code, handing
 * the reply to HistoryRequestCallback. When offline it posts 10003 instead. handlerMessage runs
 * the numbered messages on the handler holder, binding the bean to the amount rows on message 0.
 * Row taps open the matching record screen, and all rows share one 500 ms click guard.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.oldproduct.DingcunbaoFreePurchasedProductNewActivity;
import com.bellerix.yplan.activity.oldproduct.DingcunbaoPurchasedProductNewActivity;
import com.bellerix.yplan.activity.oldproduct.HuoqiRedeemNewActivity;
import com.bellerix.yplan.activity.oldproduct.HuoqibaoRecordNewActivity;
import com.bellerix.yplan.activity.oldproduct.PrivilegeNewRecordeActivity;
import com.bellerix.yplan.activity.oldproduct.PrivilegeRedeemNewActivity;
import com.bellerix.yplan.activity.oldproduct.XinshouPurchasedProductNewActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.AssetAllocationBean;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_history)
public class HistroryActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.tv_header_title)
    private TextView titleText;

    @ViewInject(R.id.assetall_huoqi_money)
    private TextView huoqiMoneyText;


    @ViewInject(R.id.assetall_dingcun_money)
    private TextView dingcunMoneyText;

    @ViewInject(R.id.assetall_freedingcun_money)
    private TextView freeDingcunMoneyText;

    @ViewInject(R.id.assetall_privilege_money)
    private TextView privilegeMoneyText;

    @ViewInject(R.id.asset_privilege_btn)
    private RelativeLayout privilegeLayout;

    @ViewInject(R.id.assets_freedingcun_btn)
    private RelativeLayout freeDingcunLayout;

    @ViewInject(R.id.assetall_privilege_shuhui)
    private TextView privilegeRecoveryText;

    private AnimatedProgressDialog loadingDialog;

    /**
     * Delivers posted messages to handlerMessage; it is created in onCreate with this activity as
     * the listener.
     */
    HandlerUtils.HandlerHolder handlerHolder;

    /**
     * Read only by message 2, which shows its getMsg text as a toast.
     */
    private ResponseMessage response;

    private Context context;

    private Utils utils;

    private UserInfoService userInfoService;

    /**
     * Verify code read once in onCreate and appended to the history URL path on every request.
     */
    private String userMm;

    /**
     * Time of the last accepted row tap, shared by all four row buttons; it starts at 0, so the
     * first tap always passes.
     */
    private long lastClickTime;

    /**
     * Asset summary shown by bindAssetInfo; it is set from the intent extra "bean" and is also
     * read on a privilege row tap to pick the target screen.
     */
    AssetAllocationBean bean;

    @ViewInject(R.id.xinshou_right)
    private ImageView xinshouIcon;

    Gson gson;

    private ProcessCheckUtil processCheckUtil;

    /**
     * xUtils routes taps on these five views here. A row tap is accepted only when more than 500
     * ms have passed since the last accepted one. For example, taps at 1000 and 1300 ms open one
     * screen, and a third tap at 1600 ms opens another.
     */
    @Event(value = {R.id.iv_header_left, R.id.assets_freedingcun_btn,R.id.asset_huoqi_btn,R.id.asset_dingcun_btn,R.id.asset_privilege_btn})
    private void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.asset_huoqi_btn:
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(context,HuoqibaoRecordNewActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.assets_freedingcun_btn:
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(context,DingcunbaoFreePurchasedProductNewActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.asset_dingcun_btn:
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(context,DingcunbaoPurchasedProductNewActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.asset_privilege_btn:
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    // Lock flag "1" opens the new-user purchased product screen; any other value,
                    // including null, opens the privilege record screen.
                    if ("1".equals(bean.getIs_privilegeLock()))
                    {
                        Intent intent = new Intent(context,XinshouPurchasedProductNewActivity.class);
                        context.startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(context,PrivilegeNewRecordeActivity.class);
                        context.startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Writes the four amounts with a yen sign in front and sets the privilege row from two string
     * flags. If both flags are "0", the row is hidden. If the lock flag is "1", the new-user icon
     * shows and the redemption text is hidden. Other combinations leave the row as laid out. The
     * free fixed-deposit row is made visible every time.
     */
    private void bindAssetInfo(){
        huoqiMoneyText.setText("¥"+bean.getInvestDayloan());
        dingcunMoneyText.setText("¥"+bean.getInvestDeposit());
        freeDingcunMoneyText.setText("¥"+bean.getInvestFree());
        privilegeMoneyText.setText("¥"+bean.getInvestPrivilege());
        if ("0".equals(bean.getIs_privilege()) && "0".equals(bean.getIs_privilegeLock()))
            privilegeLayout.setVisibility(View.GONE);
        else if("1".equals(bean.getIs_privilegeLock())){
            xinshouIcon.setVisibility(View.VISIBLE);
            privilegeRecoveryText.setVisibility(View.GONE);
        }
        freeDingcunLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleText.setText("历史资产明细");
        // The caller must supply this extra, because bindAssetInfo and the privilege row tap both
        // dereference it.
        bean = (AssetAllocationBean) getIntent().getSerializableExtra("bean");
        utils = new Utils();
        // context must be set before the dialog and ProcessCheckUtil below, which are built from
        // it.
        context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        userInfoService = new UserInfoServiceImpl(this);
        userMm = userInfoService.getVerifyCode();
        loadingDialog = AnimatedProgressDialog.create(context);
        gson = new Gson();
        processCheckUtil = new ProcessCheckUtil(context);
    }

    /**
     * Message codes: 0 binds the bean; 1 to 3 open the redemption or settings screens; 10000 and
     * 10001 show and hide the loading dialog; 10003 shows the network failure toast.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                bindAssetInfo();
                break;
            }
            case 1:{
                Intent intent = new Intent(this,HuoqiRedeemNewActivity.class);
                startActivity(intent);
                break;
            }
            // Opens settings and toasts the message of the stored response.
            case 2: {
                Intent intent = new Intent(context,SettingNewActivity.class);
                startActivity(intent);
                utils.Toast(response.getMsg(), context);
                break;
            }
            case 3: {
                Intent intent = new Intent(context,PrivilegeRedeemNewActivity.class);
                startActivity(intent);
                break;
            }
            case 10000:{
                loadingDialog.showSafely(this);
                break;
            }
            case 10001:{
                loadingDialog.dismissSafely(this);
                break;
            }
            // This case has no break, so 10002 dismisses the dialog and then also runs the 10003
            // toast.
            case 10002: {
                loadingDialog.dismissSafely(this);
            }
            case 10003:{
                utils.Toast("网络连接失败", context);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟数据统计
        MobclickAgent.onPageEnd("其他");
        // The page end uses the same page name as the page start in onResume, so the two calls
        // pair up.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here refreshes the amounts each time the user comes back from a record
        // screen.
        requestHistory();
        //友盟数据统计
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    /**
     * Posts 10000 so the loading dialog shows while the request runs; with no connection, no
     * request is made and only 10003 is posted.
     */
    private void requestHistory(){
        if(ConnectionNetWorkUtil.isConnectInternet(context)){
            handlerHolder.sendEmptyMessage(10000);
            String url = "https://www.service.example/papic/Member/Home/history/mm/"+userMm;
            RequestParams params = new RequestParams(url);
            // Connect timeout of 5 * 1000 = 5000 ms.
            params.setConnectTimeout(5 * 1000);
            x.http().request(HttpMethod.GET, params, new HistoryRequestCallback(this));
        }else{
            handlerHolder.sendEmptyMessage(10003);
        }
    }

}
