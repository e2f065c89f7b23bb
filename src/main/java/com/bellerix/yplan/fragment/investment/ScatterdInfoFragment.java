/*
 * Shows the detail page for one item whose id comes from the "dpeId" argument. onViewCreated
 * injects views, builds helpers and calls loadInfo. loadInfo issues a GET request whose callback
 * receives this fragment, or posts message 10003 when there is no connection. handlerMessage runs
 * through the handler holder and, on message 0, fills the layouts from the scatterInfo field: one
 * row per info, expand and audit entry, the two agreement labels, the text blocks and the block
 * list adapter. Codes 1, 10002 and 10003 each show the same connection-failure toast, and onClick
 * opens web pages for the commitment entries or the safety screen.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.CommWebviewActivity;
import com.bellerix.yplan.activity.web.SafetyAssuranceActivity;
import com.bellerix.yplan.adapter.ScatterZoneAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.ScatterInfo;
import com.bellerix.yplan.model.ScatterdInfoExpandInfoItemBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.MyListView;
import com.bellerix.yplan.widget.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_scatterd_info)
public class ScatterdInfoFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener {


    private View rootView;

    @ViewInject(R.id.scatterd_baseinfo_layout)
    private LinearLayout baseInfoLayout;
    @ViewInject(R.id.scatterd_info_auth_layout)
    private LinearLayout authLayout;
    @ViewInject(R.id.view)
    private View divider;
    @ViewInject(R.id.txt_introduction)
    private TextView introText;

    private UserInfoService signService;


    @ViewInject(R.id.list_view2)
    private MyListView blockListView;

    private ScatterZoneAdapter blockAdapter;

    Context context;

    /**
     * Item id read from the fragment arguments in onViewCreated and sent as the "dpeId" query
     * parameter; it must be set before loadInfo runs.
     */
    private String dpeId;

    @ViewInject(R.id.fengxian)
    private TextView riskText;

    @ViewInject(R.id.content)
    private TextView riskHintsText;

    @ViewInject(R.id.xieyi_1)
    private TextView agreementOneText;

    @ViewInject(R.id.xieyi_2)
    private TextView agreementTwoText;

    @ViewInject(R.id.info_Scrollview)
    MyScrollView scrollView;

    private LinearLayout baseInfoItem, authItem;

    HandlerUtils.HandlerHolder handlerHolder;

    private Utils utils;

    GsonUtils gsonUtils;

    /**
     * Model read by handlerMessage case 0 and by onClick; this class never assigns it, and onClick
     * checks it for null before use.
     */
    ScatterInfo scatterInfo;

    Gson gson;
    /**
     * Rows for the base-info section: after message 0 this is the model's info list with its
     * expand list appended.
     */
    private List<ScatterdInfoExpandInfoItemBean> infoList = new ArrayList<>();
    private List<ScatterdInfoExpandInfoItemBean> auditList = new ArrayList<>();

    /**
     * Set by onCreateView so that onViewCreated does not inject the views a second time.
     */
    private boolean viewInjected = false;

    /**
     * 加载项目信息
     */
    private void loadInfo() {
        HashMap<String, Object> map = new HashMap<>();
        // The query carries the user's verify code from UserInfoService and the item id; URLUtils
        // combines them with the object key and API path.
        map.put("mm", signService.getVerifyCode());
        map.put("dpeId", dpeId);
        String url = new URLUtils().getURL(ObjectKeys.disperseObjectKey, ApiPaths.dpeBrowMoney, map);
        if (ConnectionNetWorkUtil.isConnectInternet(getActivity())) {
            // Message 10000 is posted before the request starts; handlerMessage has no case for
            // it, so it falls to default and does nothing.
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(url);
            // Connect timeout of 30 seconds; the GET callback is handed this fragment.
            params.setConnectTimeout(30000);
            x.http().request(HttpMethod.GET, params, new ScatterInfoCallback(this));
        } else
            handlerHolder.sendEmptyMessage(10003);
    }

    private void setupListeners() {
        // Both listeners receive the fragment itself; scrollView and blockListView are injected
        // fields, so this must run after injection.
        scrollView.setScrollListener(new ScatterdInfoScrollListener(this));
        blockListView.setOnItemClickListener(new ScatterdInfoItemClickListener(this));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewInjected) {
            x.view().inject(this, getView());
        }
        // Order matters: context must exist before the service and handler are built, and dpeId
        // and handlerHolder before loadInfo, which reads the first and posts to the second.
        context = getActivity();
        signService = new UserInfoServiceImpl(context);
        // getArguments() must be non-null here, so the fragment has to be created with a Bundle
        // holding "dpeId".
        dpeId = getArguments().getString("dpeId");
        utils = new Utils();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        gsonUtils = new GsonUtils();
        gson = new Gson();
        setupListeners();
        loadInfo();
    }

    /**
     * rl1 and rl2 open commitment entries 0 and 1. A tap before `scatterInfo` is loaded, or on a
     * row whose entry the list does not hold, does nothing.
     */
    @Event({R.id.rl1, R.id.rl2, R.id.rl})
    private void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl1:
                if (scatterInfo == null || scatterInfo.getCommitment() == null || scatterInfo.getCommitment().size() < 1) {
                    return;
                }
                intent = new Intent(context, CommWebviewActivity.class).putExtra("url", scatterInfo.getCommitment().get(0).getUrlStr());
                break;
            case R.id.rl2:
                if (scatterInfo == null || scatterInfo.getCommitment() == null || scatterInfo.getCommitment().size() < 2) {
                    return;
                }
                intent = new Intent(context, CommWebviewActivity.class).putExtra("url", scatterInfo.getCommitment().get(1).getUrlStr());
                break;
            // The safety entry logs an analytics event before opening SafetyAssuranceActivity.
            case R.id.rl:
                MobclickAgent.onEvent(context, EventCodes.d2SbxqAqbz);
                intent = new Intent(context, SafetyAssuranceActivity.class);
                break;
            default:
                return;
        }
        // Reached only with a non-null intent, since every path that leaves it null returns first.
        startActivity(intent);
    }

    @Override
    public void handlerMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    // The clears empty whatever lists the fields referenced before they are
                    // rebound to the model's lists; addAll then appends the expand entries into
                    // the list object getInfoList returned. Example: 3 info entries and 2 expand
                    // entries give 5 base-info rows.
                    infoList.clear();
                    auditList.clear();
                    infoList = scatterInfo.getInfoList();
                    if (scatterInfo.getExpandList() != null) {
                        infoList.addAll(scatterInfo.getExpandList());
                    }
                    auditList = scatterInfo.getAuditList();
                    for (int i = 0; i < infoList.size(); i++) {
                        // Each entry becomes a freshly inflated row appended to baseInfoLayout;
                        // rows already there are not removed first.
                        baseInfoItem = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.scatterd_info_baseinfo_item_layout, null);
                        TextView typeName = baseInfoItem.findViewById(R.id.baseinfo_title_txt);
                        TextView typeContent = baseInfoItem.findViewById(R.id.baseinfo_content_txt);
                        typeName.setText(infoList.get(i).getType_name());
                        typeContent.setText(infoList.get(i).getType_content());
                        baseInfoLayout.addView(baseInfoItem);
                    }
                    for (int i = 0; i < auditList.size(); i++) {
                        // Audit entries show only their type name, one row each, in authLayout.
                        authItem = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.scatterd_info_auth_item_layout, null);
                        TextView authText = authItem.findViewById(R.id.baseinfo_title1_txt);
                        authText.setText(auditList.get(i).getType_name());
                        authLayout.addView(authItem);
                    }
                    // Separate try so that missing agreements do not stop the rest: with a single
                    // commitment entry, the first label is set, get(1) throws, and filling
                    // continues with the introduction text.
                    try {
                        agreementOneText.setText(scatterInfo.getCommitment().get(0).getNameStr());
                        agreementTwoText.setText(scatterInfo.getCommitment().get(1).getNameStr());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    introText.setText(scatterInfo.getIntroduction());
                    riskText.setText(scatterInfo.getRiskHints());
                    riskHintsText.setText(scatterInfo.getRiskHintsStr());
                    // The divider becomes visible only when the block list has entries; it is not
                    // hidden again here.
                    if (scatterInfo.getBlock().size() > 0) {
                        divider.setVisibility(View.VISIBLE);
                    }
                    blockAdapter = new ScatterZoneAdapter(context, scatterInfo.getBlock());
                    blockListView.setAdapter(blockAdapter);
                    break;
                case 1:
                    utils.Toast("网络连接失败", context);
                    break;
                case 10002:
                    utils.Toast("网络连接失败", context);
                    break;
                case 10003:
                    utils.Toast("网络连接失败", context);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception while filling views is printed and reported to Bugly as a caught
            // exception rather than ending the app.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scatterd_info, container, false);
        viewInjected = true;
        // xUtils inflates the @ContentView layout and injects the annotated fields, and the view
        // it returns becomes the fragment's view; viewInjected tells onViewCreated the injection
        // is already done.
        return x.view().inject(this, inflater, container);
    }


}
