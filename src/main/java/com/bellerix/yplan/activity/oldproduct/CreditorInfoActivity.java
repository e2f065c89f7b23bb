/*
 * Shows one creditor-rights record: name, ID card, amount, cycle, end date, rate and repayment
 * type. onCreate reads the id extra and the session verify code, creates the HandlerHolder, and
 * calls loadCreditorInfo, which sends an xUtils GET answered by CreditorInfoCallback. Progress and
 * results come back as message codes to handlerMessage: 10000 shows the loading dialog, 10001
 * hides it, 10002 hides it and toasts a failure, 10003 only toasts, and 0 fills the views from
 * creditorInfo. Taps then open the transfer screen, the detail screen or the contract.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.scatterd.CreditorInfoDetailActivity;
import com.bellerix.yplan.activity.scatterd.ScatterZhuanRangActivity;
import com.bellerix.yplan.adapter.DingcunCreditorRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DingcunCreditorInfo;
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
 * 债权信息
 */
@ContentView(R.layout.activity_creditor_info)
public class CreditorInfoActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.list_view)
    private ListView listView;
    @ViewInject(R.id.tv_header_title)
    TextView titleView;
    @ViewInject(R.id.creditor_info_name)
    TextView nameView;
    @ViewInject(R.id.creditor_info_idcard)
    TextView idCardView;
    @ViewInject(R.id.creditor_info_money)
    TextView moneyView;
    @ViewInject(R.id.creditor_info_cycle)
    TextView cycleView;
    @ViewInject(R.id.creditor_info_date)
    TextView dateView;
    @ViewInject(R.id.creditor_info_apr)
    private TextView aprView;
    @ViewInject(R.id.creditor_info_way)
    TextView repayTypeView;
    @ViewInject(R.id.button)
    private Button transferButton;
    @ViewInject(R.id.creditor_info_detail)
    private RelativeLayout detailLayout;
    @ViewInject(R.id.creditor_info_contract)
    RelativeLayout contractLayout;

    private String token;
    /**
     * Must be set before message 0 is handled or the detail row is tapped, because both
     * dereference it.
     */
    DingcunCreditorInfo creditorInfo;
    /**
     * Created in onCreate before loadCreditorInfo, which posts to it at once.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    Gson gson;
    private UserInfoService userSession;
    private AnimatedProgressDialog loadingHelper;
    private DingcunCreditorRecordAdapter descAdapter;
    /**
     * Id from the launching intent; it is used for the request, the transfer screen and the
     * contract link.
     */
    private String creditorId;
    private Utils utils;

    private void loadCreditorInfo() {
        // With no connection, only 10003 is posted, so the failure toast appears and no loading
        // dialog is shown.
        if (ConnectionNetWorkUtil.isConnectInternet(this)) {
            String interUrl = "https://www.lending-site.example/papic/Member/Freeze/allInvestShow/id/" + creditorId + "/mm/" + token;
            // The loading dialog is requested before the request starts, so a later 10001 or 10002
            // has a dialog to dismiss.
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(interUrl);
            params.setConnectTimeout(30000);
            x.http().request(HttpMethod.GET, params, new CreditorInfoCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    private void showDescList() {
        // A new adapter is built from desc_list on each call; disabling the ListView stops its
        // rows from taking clicks.
        descAdapter = new DingcunCreditorRecordAdapter(this, creditorInfo.getDesc_list());
        listView.setAdapter(descAdapter);
        listView.setEnabled(false);
        descAdapter.notifyDataSetChanged();
    }

    @Event({R.id.iv_header_left,
            R.id.button, R.id.creditor_info_detail, R.id.creditor_info_contract})
    private void onClick(View view) {
        // intent stays null only on the paths that return early, so startActivity always receives
        // an Intent.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                return;
            case R.id.button:
                intent = new Intent(this, ScatterZhuanRangActivity.class)
                        .putExtra("id", creditorId);
                break;
            case R.id.creditor_info_detail:
                // Needs the loaded creditorInfo; it forwards that record's own id and type, not
                // creditorId.
                intent = new Intent(this, CreditorInfoDetailActivity.class)
                        .putExtra("id", creditorInfo.getId())
                        .putExtra("type", creditorInfo.getType());
                break;
            case R.id.creditor_info_contract:
                intent = new Intent();
                // Hands the contract address, built from creditorId, to any app that handles VIEW
                // intents.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.lending-site.example/ppdf/choice?id=" + creditorId));
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // An absent or empty desc_list hides the list instead of building an adapter.
                if (creditorInfo.getDesc_list() != null && creditorInfo.getDesc_list().size() > 0) {
                    showDescList();
                } else {
                    listView.setVisibility(View.GONE);
                }

                nameView.setText(creditorInfo.getName());
                idCardView.setText(creditorInfo.getId_card());
                moneyView.setText("¥" + creditorInfo.getMoney());
                cycleView.setText(creditorInfo.getCycle());
                dateView.setText(creditorInfo.getEnd_date());
                aprView.setText(creditorInfo.getApr() + "%");
                repayTypeView.setText(creditorInfo.getRepay_type());
                // A transfer value of "3" hides the transfer button; otherwise the button is
                // labelled with transfer_show. getTransfer() must not return null here.
                if (creditorInfo.getTransfer().equals("3")) {
                    transferButton.setVisibility(View.GONE);
                } else {
                    transferButton.setText(creditorInfo.getTransfer_show());
                }
                // The launching intent's type extra controls the contract row: "2" hides it, "1"
                // or "3" shows it, and any other value, including null, returns before
                // detailLayout is made visible.
                if ("2".equals(getIntent().getStringExtra("type"))) {
                    contractLayout.setVisibility(View.GONE);
                } else if ("3".equals(getIntent().getStringExtra("type"))
                        || "1".equals(getIntent().getStringExtra("type"))) {
                    contractLayout.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
                detailLayout.setVisibility(View.VISIBLE);
                break;
            case 10000:
                loadingHelper.showSafely(this);
                break;
            case 10001:
                loadingHelper.dismissSafely(this);
                break;
            // No break here: 10002 dismisses the loading dialog and then falls into the 10003
            // failure toast.
            case 10002:
                loadingHelper.dismissSafely(this);
            case 10003:
                utils.Toast("网络连接失败", this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every field is set before loadCreditorInfo, which uses creditorId, token and
        // handlerHolder, and whose messages need loadingHelper and utils.
        creditorId = getIntent().getStringExtra("id");
        titleView.setText("债权详情");
        loadingHelper = AnimatedProgressDialog.create(this);
        utils = new Utils();
        gson = new Gson();
        userSession = new UserInfoServiceImpl(this);
        token = userSession.getVerifyCode();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        loadCreditorInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These page analytics calls pair with onPageStart and onResume in onResume under the same
        // page name 其他.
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
