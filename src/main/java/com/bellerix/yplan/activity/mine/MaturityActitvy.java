/*
 * Shows a screen with a header of three totals above a list whose rows each bind a months value, a
 * count and an amount. onCreate creates the Gson helpers, the HTTP helper and the user service.
 * initView then wires the adapter, its empty view, header and load-more footer, and
 * loadMaturityData posts the user's verify code. MaturityCallback later writes the parsed
 * MaturiyBean into the adapter and the three header TextViews. Those fields are package-visible
 * and are only created in initView, so initView has to run before the request is sent.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.MaturiyBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_maturity)
public class MaturityActitvy extends BaseActivity {

    @ViewInject(R.id.list)
    private RecyclerView recyclerView;
    /**
     * Package-visible so MaturityCallback can replace its rows with setNewData.
     */
    MaturityAdapter adapter;
    private HttpUtilsForYPlan http;
    UserInfoService userService;
    /**
     * Last parsed response, assigned by MaturityCallback; null until the first successful reply.
     */
    MaturiyBean maturityBean;
    /**
     * gsonUtils and gson are read by MaturityCallback when the reply arrives, so onCreate creates
     * them before the request goes out.
     */
    GsonUtils gsonUtils;
    Gson gson;
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;

    /**
     * Header TextViews filled by MaturityCallback: allFundView from getTotaleAllFund, refundView
     * from getTotaleFund and incomeView from getTotalincome. They stay null until createHeaderView
     * runs.
     */
    TextView allFundView;
    TextView refundView;
    TextView incomeView;

    private View createHeaderView(){
        // Inflated with a null root, so the root's layout_* attributes are not applied; the
        // adapter places the view in its own header.
        View view = LayoutInflater.from(this).inflate(R.layout.maturity_header,null);
        allFundView = view.findViewById(R.id.dingcun_record_income_txt);
        incomeView = view.findViewById(R.id.reincome);
        refundView = view.findViewById(R.id.refund);
        return view;
    }

    private void loadMaturityData(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm",userService.getVerifyCode());
        // The callback is given this activity so it can reach the adapter and the header fields.
        http.sendJava(ObjectKeys.disperseObjectKey,
                ApiPaths.getAllRefund,
                params,
                new MaturityCallback(this));
    }

    private void initView(){
        titleView.setText("到期概览");
        titleView.setTextColor(Color.parseColor("#333333"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, so the empty view shows until data arrives.
        adapter = new MaturityAdapter(new ArrayList<MaturiyBean.ListBean>());
        recyclerView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.dingcun_no_data,null);
        TextView emptyTxt = emptyView.findViewById(R.id.tv_msg);
        emptyTxt.setText("暂无数据");
        adapter.setEmptyView(emptyView);

        adapter.setHeaderView(createHeaderView());
        // Keeps the header visible alongside the empty view, so the totals still show when there
        // are no rows.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(new MaturityLoadMoreListener(this),recyclerView);
    }

    @Event(R.id.iv_header_left)
    private void onClick(View v) {
        if(v.getId() == R.id.iv_header_left){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        gsonUtils = new GsonUtils();
        http = new HttpUtilsForYPlan(this);
        userService = new UserInfoServiceImpl(this);
        // initView must come before loadMaturityData, because the callback writes into the adapter
        // and header views that initView creates.
        initView();
        loadMaturityData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd and onPageStart use the same page name, so the analytics library pairs them as
        // one page visit.
        MobclickAgent.onPageEnd("Y4-到期概览页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-到期概览页");
        MobclickAgent.onResume(this);
    }

    class MaturityAdapter extends BaseQuickAdapter<MaturiyBean.ListBean, BaseViewHolder>{
        final MaturityActitvy activity = MaturityActitvy.this;

        public MaturityAdapter(@Nullable List<MaturiyBean.ListBean> data) {
            super(R.layout.item_maturiy_results, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MaturiyBean.ListBean item) {
            helper.setText(R.id.month,item.getMonths());
            helper.setText(R.id.conut,item.getTotalNum());
            helper.setText(R.id.fund,item.getTotalmoney());
            // Here this is the adapter, not the activity; each row's listener receives the adapter
            // and that row's own item.
            helper.itemView.setOnClickListener(new MaturityItemClickListener(this,item));
        }

    }
}
