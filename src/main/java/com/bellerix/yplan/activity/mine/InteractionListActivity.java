/*
 * Paged list of the user's interaction messages in a RecyclerView under a SmartRefreshLayout.
 * initViews wires the adapter with a header, an empty view, a load-more footer and listener
 * objects that reach back into this activity's package-private fields, so onCreate sets context
 * before calling it. requestList posts the verify code and pageNo to ApiPaths.interaction, and
 * InteractionListCallback fills or extends the adapter. A row tap goes through
 * requestInteractionDetail to InteractionDetailCallback.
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
import com.bellerix.yplan.adapter.InteractionMessageListAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.InteractionMessageListBean;
import com.bellerix.yplan.model.UpdateInteractionBean;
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

@ContentView(R.layout.activity_interaction)
public class InteractionListActivity extends BaseActivity
{

    /**
     * Set in onCreate before initViews; the dialog, the user service and every request are built
     * from it.
     */
    Context context;

    private HttpUtilsForYPlan httpUtils;

    InteractionMessageListAdapter adapter;

    private View headerView;

    private ImageView backIcon;

    Gson gson;

    @ViewInject(R.id.iv_back_top)
    ImageView backTopImage;

    private AnimatedProgressDialog loadingDialog;

    private UserInfoServiceImpl userService;

    /**
     * Starts as an empty bean whose list backs the adapter; InteractionListCallback replaces it
     * with each parsed page.
     */
    InteractionMessageListBean messageList;

    @ViewInject(R.id.recycler)
    private RecyclerView recyclerView;

    @ViewInject(R.id.rl_title)
    RelativeLayout titleLayout;

    @ViewInject(R.id.tv_title)
    TextView titleText;

    Utils utils;

    @org.xutils.view.annotation.ViewInject(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    private GsonUtils gsonUtils;

    private String userMm;

    /**
     * Last reply to a detail request, written by InteractionDetailCallback.
     */
    UpdateInteractionBean updateInteractionBean;

    /**
     * Page sent with the next list request; page 1 replaces the adapter data instead of appending
     * to it.
     */
    int pageNo;

    public InteractionListActivity()
    {
        messageList = new InteractionMessageListBean();
        pageNo = 1;
    }

    // Lets the item click listener reach the private request method.
    static void accessRequestInteractionDetail(InteractionListActivity activity, String messageId, String articleId)
    {
        activity.requestInteractionDetail(messageId, articleId);
    }

    /**
     * Sizes the empty view to the screen width and to the screen height minus 110 dp. For example,
     * with a 1920 px screen and dip2px giving 220 px, the view is 1700 px tall, filling the space
     * under the header.
     */
    private View createEmptyView()
    {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_product_new, null, false);
        ((TextView)view.findViewById(R.id.tv_title)).setText("\u6682\u65E0\u4E92\u52A8");
        int height = ScreenUtils.getScreenHeight(this);
        height -= Utils.dip2px(this, 110F);
        int width = ScreenUtils.getScreenWidth(this);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        return view;
    }

    private void initViews()
    {
        // The adapter starts on the list of the empty messageList bean made in the constructor.
        adapter = new InteractionMessageListAdapter(R.layout.item_interaction_message, messageList.getList());
        loadingDialog = AnimatedProgressDialog.create(context);
        userService = new UserInfoServiceImpl(context);
        userMm = userService.getVerifyCode();
        gson = new Gson();
        utils = new Utils();
        httpUtils = new HttpUtilsForYPlan(this);
        gsonUtils = new GsonUtils();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(new InteractionRefreshListener(this));
        adapter.setEmptyView(createEmptyView());
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new InteractionLoadMoreListener(this), recyclerView);
        // The header carries its own back icon and title; the icon finishes the activity through
        // FinishClickListener.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_remind, null);
        backIcon = (ImageView)headerView.findViewById(R.id.iv_back);
        ((TextView)headerView.findViewById(R.id.head_title)).setText("\u4E92\u52A8\u6D88\u606F");
        backIcon.setOnClickListener(new FinishClickListener(this));
        adapter.addHeaderView(headerView);
        // With this flag the header stays visible alongside the empty view when there are no
        // messages.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new InteractionItemClickListener(this));
        // Fades the title bar in as the list scrolls past the header.
        recyclerView.addOnScrollListener(new TitleFadeScrollListener(this));
    }

    /**
     * Sends only the tapped message's id as wId; the article id rides along in the callback so the
     * article can be opened afterwards.
     */
    private void requestInteractionDetail(String messageId, String articleId)
    {
        HashMap<String, Object> hashmap = new HashMap<>();
        hashmap.put("wId", messageId);
        (new HttpUtilsForYPlan(context)).sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.updateInteraction, hashmap, new InteractionDetailCallback(this, articleId));
    }

    /**
     * Sends the verify code as mm and the current pageNo as page, with no loading dialog; the
     * refresh indicator is ended in InteractionListCallback.
     */
    final void requestList()
    {
        HashMap<String, Object> hashmap = new HashMap<>();
        hashmap.put("mm", userMm);
        hashmap.put("page", Integer.valueOf(pageNo));
        (new HttpUtilsForYPlan(context)).sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.interaction, hashmap, new InteractionListCallback(this));
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        context = this;
        initViews();
        // autoRefresh starts the refresh animation and fires the listener set in initViews.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes again on every return to the screen, so the first display runs both this
        // refresh and the one in onCreate.
        refreshLayout.autoRefresh();
    }

    /**
     * Both listed view ids close the screen.
     */
    @Event(value={2131297159, 2131297158})
    private void onClick(View view)
    {
        finish();
    }


}
