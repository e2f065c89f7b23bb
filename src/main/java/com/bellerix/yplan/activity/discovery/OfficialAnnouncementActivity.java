/*
 * Shows a paged list of announcements in a RecyclerView inside a pull-to-refresh layout. onCreate
 * reads the user's verify code, builds the HTTP and Gson helpers, wires the views and listeners,
 * then starts an automatic refresh. loadAnnouncements sends the current page number and hands the
 * reply to AnnouncementCallback. That callback and the refresh, load-more and scroll listeners
 * each receive this activity, so they can reach its package-visible fields such as page, adapter,
 * officialBean and gson.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.OfficialAnnouncementAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.OfficialBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.OffsetLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_official_announcement)
public class OfficialAnnouncementActivity extends BaseActivity {
    @ViewInject(R.id.rl_title)
    RelativeLayout titleLayout;
    @ViewInject(R.id.iv_back_top)
    ImageView backTopImage;
    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.v_top_line)
    View topLine;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent by loadAnnouncements. It starts at 1 and is package-visible, so classes
     * handed this activity can read or change it.
     */
    int page = 1;

    /**
     * Back button inside the list header, separate from the title bar's backTopImage.
     */
    private ImageView backButton;

    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    Context context;
    OfficialBean officialBean;
    GsonUtils gsonUtils;
    Gson gson;
    OfficialAnnouncementAdapter adapter;
    private View headerView;
    View footerView;

    private UserInfoService accountService;
    private String token;
    private HttpUtilsForYPlan httpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = OfficialAnnouncementActivity.this;

        accountService = new UserInfoServiceImpl(context);
        token = accountService.getVerifyCode();

        httpUtils = new HttpUtilsForYPlan(context);
        gsonUtils = new GsonUtils();
        gson = new Gson();

        setupViews();

        // autoRefresh starts the refresh and fires the listener set in setupViews, so it must come
        // after setupViews.
        refreshLayout.autoRefresh();
    }

    private void setupViews() {
        backTopImage.setOnClickListener(new FinishOnClickListener(this));
        refreshLayout.setOnRefreshListener(new OfficialRefreshListener(this));
        // SmartRefreshLayout takes this height in dp.
        refreshLayout.setHeaderHeight(44.0F);

        recyclerView.setLayoutManager(new OffsetLinearLayoutManager(context));

        // setupAdapter binds load-more to recyclerView, so it runs after the layout manager is set
        // and before the adapter is attached.
        setupAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new AnnouncementScrollListener(this));
    }

    private void setupAdapter() {
        adapter = new OfficialAnnouncementAdapter(new ArrayList<>());

        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        // Inflated with a null parent, so inflate applies no layout params from a container to the
        // header's root.
        headerView = LayoutInflater.from(context).inflate(R.layout.header_official_announcement, null);
        backButton = headerView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_hot_focus, null);
        TextView emptyMsgText = emptyView.findViewById(R.id.tv_msg);
        emptyMsgText.setText("暂无公告");

        footerView = LayoutInflater.from(this).inflate(R.layout.footer_official_announcement, null);
        footerView.setOnClickListener(new MessageRecordClickListener(this));

        // setHeaderAndEmpty(true) keeps the header shown together with the empty view when the
        // list has no items.
        adapter.setEmptyView(emptyView);
        adapter.addHeaderView(headerView);
        adapter.setHeaderAndEmpty(true);
    }

    /**
     * Sends page as the only parameter and shows no loading dialog; any change to page must be
     * made before this call.
     */
    final void loadAnnouncements() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", page);

        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.getAnnouncementPage, param, new AnnouncementCallback(this));
    }

}
