/*
 * Shows the earnings entries of one deposit record, one row per entry, for the record id and type
 * passed in the intent. onCreate prepares the handler and loading dialog, then loadEarningDetails
 * picks the endpoint from the type and sends a GET that DingcunEarningsDetailsCallback answers.
 * Message 0 makes fillDetailViews inflate a row for each entry in items. Messages 10000 to 10003
 * show or hide the loading dialog and report connection failures.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DingcunEarningDetailsItemInfo;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 定存收益详情页面
 */
@ContentView(R.layout.activity_dingcun_earning_detail)
public class DingcunEarningsDetailsActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{

    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.dingcun_earning_detail_layout)
    private LinearLayout detailLayout;
    HandlerUtils.HandlerHolder handlerHolder;
    private AnimatedProgressDialog loadingDialog;
    /**
     * Type from the intent: "1" selects the Deposit trade record path and "2" selects the Free
     * one.
     */
    private String recordType;
    Gson gson;
    private String productId;

    private TextView earningNumberView;
    private TextView rebateDateView;
    private TextView statusView;

    private Context context;

    /**
     * 收益的项
     */
    List<DingcunEarningDetailsItemInfo> items=new ArrayList<>();

    /**
     * 请求
     */
    private void loadEarningDetails(){
        // The url starts empty and is replaced only when the type is "1" or "2".
        String url="";
        if(ConnectionNetWorkUtil.isConnectInternet(this)){
            if("1".equals(recordType)){
                url= "https://www.lender.example/papic"+"/Member/Deposit/tradeRecord/id/"+productId;
            }else if("2".equals(recordType)){
                url="https://www.lender.example/papic"+"/Member/Free/tradeRecord/id/"+productId;
            }
            // Shows the loading dialog before the request. The no-network branch posts only 10003,
            // so on that path there is no dialog to hide.
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(url);
            params.setConnectTimeout(30000);
            x.http().request(HttpMethod.GET,params,new DingcunEarningsDetailsCallback(this));
        }else{
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    /**
     * Inflates one row per item, fills in the amount, date and settled status, and adds the row to
     * detailLayout. Existing rows are kept, so each call adds a full set. Because the row is
     * inflated with a null root, its root layout parameters are not applied from a parent.
     */
    private void fillDetailViews(){
        for(int i=0;i<items.size();i++){
            LinearLayout linearLayout= (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_dingcun_earning_detail,null);
            // These three view fields are overwritten on every pass, so after the loop they point
            // at the last row's views.
            earningNumberView= (TextView) linearLayout.findViewById(R.id.earning_number);
            earningNumberView.setText(items.get(i).getFund());
            rebateDateView= (TextView) linearLayout.findViewById(R.id.rebate_date);
            rebateDateView.setText(items.get(i).getDate());
            statusView= (TextView) linearLayout.findViewById(R.id.status);
            // A status of "1" shows 已结算 (settled); any other value, null included, shows 未结算
            // (unsettled).
            if("1".equals(items.get(i).getStatus())){
                statusView.setText("已结算");
            }else{
                statusView.setText("未结算");
            }
            detailLayout.addView(linearLayout);
        }
    }
    @Event(R.id.iv_header_left)
    private void onClick(View view){
        switch (view.getId()){
            case R.id.iv_header_left:
                finish();
                break;
        }
    }

    @Override
    public void handlerMessage(Message message) {
        switch (message.what){
            case 0:
                fillDetailViews();
                break;
            case 10000:
                loadingDialog.showSafely(this);
                break;
            case 10001:
                loadingDialog.dismissSafely(this);
                break;
            case 10002:
                loadingDialog.dismissSafely(this);
                Utils utils=new Utils();
                utils.Toast("网络连接失败",getApplicationContext());
                break;
            // Reached when no connection was found. The dialog was never shown on that path, so
            // only the toast appears.
            case 10003:
                Utils utils1=new Utils();
                utils1.Toast("网络连接失败",getApplicationContext());
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
       // The handler and loading dialog are created before loadEarningDetails, which posts 10000
       // straight away.
       handlerHolder=new HandlerUtils.HandlerHolder(this);
        loadingDialog = AnimatedProgressDialog.create(this);
        productId=getIntent().getStringExtra("id");
        recordType=getIntent().getStringExtra("type");
        gson=new Gson();
        titleView.setText("收益详情");
        loadEarningDetails();
    }

    @Override
    public void onPause() {
        super.onPause();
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
