/*
 * Lists reminder messages in a paged RecyclerView inside a pull-to-refresh layout. setupViews
 * builds the adapter over listBean's list and adds a header with a back button, a sized empty
 * view, a load-more footer and the listeners. Its final call, autoRefresh, starts the first load.
 * loadList sends the user token and the current page to the message index endpoint, and
 * RemindMessageListCallback handles the reply. The page field and several views are
 * package-private, so the listener and callback classes given this activity can reach them.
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
import com.bellerix.yplan.adapter.RemindMessageListAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.RemindMessageListBean;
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

@ContentView(R.layout.activity_remind_message)
public class RemindMessageListActivity extends BaseActivity {
    @ViewInject(R.id.recycler)
    private RecyclerView recycler;
    @ViewInject(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    private UserInfoServiceImpl userService;
    private GsonUtils gsonUtils;
    private Context context;
    Gson gson;
    private HttpUtilsForYPlan httpUtils;
    private String userToken;
    RemindMessageListAdapter adapter;
    private View headerView;
    private ImageView backButton;
    /**
     * The page number loadList sends. It starts at 1 and is package-private so the listener and
     * callback classes that hold this activity can change it.
     */
    int page = 1;
    /**
     * Created with the field so that setupViews can hand listBean.getList() to the adapter at
     * construction.
     */
    RemindMessageListBean listBean = new RemindMessageListBean();
    /**
     * These title views are package-private so the scroll listener given this activity can reach
     * them.
     */
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.rl_title)
    RelativeLayout titleLayout;
    @ViewInject(R.id.iv_back_top)
    ImageView backTopButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setupViews();
    }

    /**
     * Builds the empty view at full screen width and at screen height minus 110 dp. For example,
     * on a 1920 px tall screen with density 3, 110 dp is 330 px, which leaves 1590 px.
     */
    private View createEmptyView() {
        View noNetView = LayoutInflater.from(this).inflate(R.layout.empty_product_new,
            null, false);
        TextView textView = (TextView) noNetView.findViewById(R.id.tv_title);
        textView.setText("暂无提醒");
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int dip2pxHeight = Utils.dip2px(this, 110);
        int height = screenHeight - dip2pxHeight; // 高度留110dp
        int widthPixels = ScreenUtils.getScreenWidth(this);
        noNetView.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, height));
        return noNetView;
    }

    private void setupViews() {
        // The adapter is built over the list object that listBean holds at this point.
        adapter = new RemindMessageListAdapter(R.layout.item_remdin_message, listBean.getList());
        headerView = LayoutInflater.from(this).inflate(R.layout.header_remind, null);
        backButton = (ImageView) headerView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));
        adapter.addHeaderView(headerView);
        // Keeps the header shown while the empty view is displayed, so the back button stays
        // reachable on an empty list.
        adapter.setHeaderAndEmpty(true);
        userService = new UserInfoServiceImpl(context);
        // The token is read once here and reused by every later loadList call.
        userToken = userService.getVerifyCode();
        gson = new Gson();
        httpUtils = new HttpUtilsForYPlan(this);
        gsonUtils = new GsonUtils();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEnableLoadMore(true);
        adapter.setEmptyView(createEmptyView());
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Passing the RecyclerView ties the load-more trigger to scrolling in this list.
        adapter.setOnLoadMoreListener(new LoadMoreRequestListener(this), recycler);
        recycler.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
        recycler.addOnScrollListener(new RecyclerScrollListener(this));
        // This comes after every listener is attached because autoRefresh fires the refresh
        // listener registered above, and that listener starts the first load.
        refreshLayout.autoRefresh();
    }

    final void loadList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mm", userToken);
        params.put("page", page);
        // A new HTTP helper is created per call, and the request is sent without a loading
        // indicator.
        HttpUtilsForYPlan httpUtils = new HttpUtilsForYPlan(context);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey,
            ApiPaths.messageIndex, params, new RemindMessageListCallback(this));
    }

    /**
     * Both back icons close the screen.
     */
    @Event({ R.id.iv_back, R.id.iv_back_top })
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_top:
                finish();
                break;
            default:
                break;
        }
    }

}
