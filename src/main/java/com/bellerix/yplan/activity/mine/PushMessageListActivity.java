/*
 * Shows a paged list of push articles in a RecyclerView under a pull-to-refresh layout. onCreate
 * sets context and builds the adapter with a header and an empty view. It then wires the refresh,
 * load-more, scroll and back listeners and calls autoRefresh, so the first load goes through the
 * refresh listener. Requests go through loadPushMessages, which sends the user key and the current
 * page field, and PushMessageCallback handles the reply. page and adapter are package-visible, so
 * the separate listener and callback classes in this package can reach them.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.PushMessageListAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.PushMessageListBean;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.ScreenUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pull_message)
public class PushMessageListActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.rl_title)
    RelativeLayout titleLayout;
    @ViewInject(R.id.iv_back_top)
    ImageView backImage;
    @ViewInject(R.id.recycler)
    private RecyclerView recyclerView;
    @ViewInject(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private UserInfoServiceImpl userInfoService;
    private GsonUtils gsonUtils;
    private Context context;
    Gson gson;
    private HttpUtilsForYPlan httpUtils;
    private String userKey;
    PushMessageListAdapter adapter;
    View headerView;
    private ImageView backButton;
    PushMessageListBean pushMessageBean = new PushMessageListBean();
    int page = 1;


    /**
     * Builds the placeholder shown when the list is empty. It is as wide as the screen and as tall
     * as the screen height less 110 dp converted by Utils.dip2px. For example, if 110 dp comes to
     * 330 px on a 1920 px tall screen, the view is 1590 px high.
     */
    private View createEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_product_new, null, false);
        TextView tv = emptyView.findViewById(R.id.tv_title);
        tv.setText("暂无推文");
        int top = Utils.dip2px(this, 110);
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this) - top;
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(width, height));  //这里设置我们计算好的宽高。
        return emptyView;
    }

    private void initViews() {
        userInfoService = new UserInfoServiceImpl(context);
        // userKey is read once here and sent as the mm parameter on every page request.
        userKey = userInfoService.getVerifyCode();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PushMessageListAdapter(R.layout.item_push_message,
                pushMessageBean.getList());

        adapter.setEmptyView(createEmptyView());
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // The RecyclerView is passed in so the adapter can watch its scrolling and call the
        // load-more listener near the end of the list.
        adapter.setOnLoadMoreListener(new PushMessageLoadMoreListener(this),
                recyclerView);

        // 添加头部元素
        headerView = LayoutInflater.from(this).inflate(R.layout.header_remind,
                null);
        backButton = headerView.findViewById(R.id.iv_back);
        TextView headerTitle = headerView.findViewById(R.id.head_title);
        headerTitle.setText("推文消息");
        backButton.setOnClickListener(new PushMessageBackClickListener(
                this));
        adapter.addHeaderView(headerView);
        // With setHeaderAndEmpty(true), the header stays visible above the empty view instead of
        // being hidden when the list has no items.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);

        gson = new Gson();
        httpUtils = new HttpUtilsForYPlan(this);
        gsonUtils = new GsonUtils();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshListener(
                new PushMessageRefreshListener(this));

        recyclerView.addOnScrollListener(new PushMessageScrollListener(this));


    }

    /**
     * 获取推文消息的网络请求
     */
    final void loadPushMessages() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userKey);
        // page is read when the request is sent, so callers must set it before calling; it starts
        // at 1.
        params.put("page", page);
        new HttpUtilsForYPlan(context).sendJavaNoLoading(ObjectKeys.nonmajorKey,
                ApiPaths.push, params, new PushMessageCallback(this));
    }

    @Event({2131297159, 2131297158})
    private void onClick(View v) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before initViews, which passes it to UserInfoServiceImpl and to the
        // first layout manager.
        context = this;
        initViews();
        // autoRefresh fires the refresh listener set in initViews, so initViews must run first.
        smartRefreshLayout.autoRefresh();
    }


}
