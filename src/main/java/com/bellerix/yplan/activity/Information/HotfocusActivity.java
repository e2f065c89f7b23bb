/*
 * Shows two paged lists, hot articles and hot areas, under a tab bar; only one list is visible at
 * a time, and showingArticles records which one. Both lists share one page counter: the refresh
 * listener resets it to 1, each load-more listener increments it before calling requestHotArticles
 * or requestHotAreas, and the matching callback replaces or appends data, decrementing page on
 * failure. Switching tabs animates the indicator, restyles the two labels and calls autoRefresh,
 * which reloads the newly visible list from page 1. Tab centre positions are measured when the
 * window gains focus and drive the indicator animations.
 */
package com.bellerix.yplan.activity.Information;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.HotAreaBean;
import com.bellerix.yplan.model.HotArticleBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.ScreenUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 热点聚焦
 */

@ContentView(R.layout.activity_hotfocus)
public class HotfocusActivity extends BaseActivity {

    //热文列表
    @ViewInject(R.id.recycler_view_one)
    private RecyclerView articleRecyclerView;
    //热区列表
    @ViewInject(R.id.recycler_view_two)
    private RecyclerView areaRecyclerView;

    //热文标签文字
    @ViewInject(R.id.tv_current_booking)
    private TextView articleTabText;
    //标签滑标
    @ViewInject(R.id.v_current_booking)
    private View tabIndicator;
    //热区标签文字
    @ViewInject(R.id.tv_history_appointment)
    private TextView areaTabText;

    //当前页数
    int page = 1;

    /**
     * Created in onCreate; both request methods send through it without a loading dialog.
     */
    private HttpUtilsForYPlan httpUtils;
    /**
     * Package-visible so the callbacks can pull the message payload out of the raw response before
     * Gson parses it.
     */
    GsonUtils gsonUtils;
    /**
     * Package-visible so the callbacks can stop the pull-to-refresh header once page 1 arrives or
     * fails.
     */
    @ViewInject(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    private UserInfoService sessionManager;
    private String userId;
    @ViewInject(R.id.detail_toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_layout)
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Last parsed reply for each tab, written by the callbacks; overwritten on every successful
     * reply, with null when parsing yields nothing.
     */
    HotArticleBean articleBean;
    HotAreaBean areaBean;
    /**
     * Package-visible so the callbacks and the load-more listeners can reach the adapters
     * directly.
     */
    HotArticleAdapter hotArticleAdapter;
    HotAreaAdapter hotAreaAdapter;
    private TextView emptyMessageView;
    /**
     * Read by HotfocusRefreshListener to choose which list a refresh reloads; it starts true, so
     * the refresh fired from onCreate loads articles.
     */
    boolean showingArticles = true;


    /**
     * Inflates a new empty-state layout for each call, because a View can have only one parent and
     * each adapter needs its own; emptyMessageView ends up pointing at the last one made.
     */
    private void showEmptyView(String msg, BaseQuickAdapter baseQuickAdapter) {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_hot_focus, null);
        emptyMessageView = emptyView.findViewById(R.id.tv_msg);
        emptyMessageView.setText(msg);

        baseQuickAdapter.setEmptyView(emptyView);
    }

    /**
     * Screen x of each tab label's centre, set in onWindowFocusChanged; both stay 0 until the
     * window first gains focus, which makes the indicator shift 0.
     */
    private int articleTabCenterX;

    private int areaTabCenterX;

    private void animateIndicatorToAreas() {
        // Shift is area centre minus article centre. For example, centres 90 and 270 give a 180
        // px move.
        Animation translateAnimation = new TranslateAnimation(0, areaTabCenterX - articleTabCenterX, 0, 0);
        //设置动画映射时间为200ms
        translateAnimation.setDuration(200);
        //设置完成后的效果，false会回到动画开始的时候的位置，true会保持动画完成时候的位置
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        //设置该控件的动画效果
        tabIndicator.setAnimation(translateAnimation);
        //立即开始动画
        translateAnimation.startNow();
    }

    private void animateIndicatorToArticles() {
        // Starts from the area offset, not from wherever the indicator is, so it assumes the
        // area tab was selected last.
        Animation translateAnimation = new TranslateAnimation(areaTabCenterX - articleTabCenterX, 0, 0, 0);
        //设置动画映射时间为200ms
        translateAnimation.setDuration(200);
        //设置完成后的效果，false会回到动画开始的时候的位置，true会保持动画完成时候的位置
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        //设置该控件的动画效果
        tabIndicator.setAnimation(translateAnimation);
        //立即开始动画
        translateAnimation.startNow();
    }

    // 获取热文
    final void requestHotArticles() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the shared counter as it is; callers set page first, to 1 on refresh or to page +
        // 1 on load-more.
        params.put("page", page);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.getHotPointWordPage, params, new HotArticleCallback(this));
    }

    // 获取热区
    final void requestHotAreas() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Same parameters and non-loading send as requestHotArticles, but a different endpoint and
        // HotAreaCallback.
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.getHotPointZonePage, params, new HotAreaCallback(this));
    }

    @Event({R.id.ll_current_booking, R.id.ll_history_appointment, R.id.iv_back})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_current_booking:
                // Set before autoRefresh so the refresh listener reloads the article list rather
                // than the area list.
                showingArticles = true;
                animateIndicatorToArticles();
                articleTabText.setTextSize(14);
                articleTabText.setTextColor(getResources().getColor(R.color.black_333333));
                areaTabText.setTextSize(12);
                areaTabText.setTextColor(getResources().getColor(R.color.gray_8F8F8F));
                articleTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                areaTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                articleRecyclerView.setVisibility(View.VISIBLE);
                areaRecyclerView.setVisibility(View.GONE);
                // autoRefresh shows the header and fires HotfocusRefreshListener, which resets
                // page to 1 and requests the list for the selected tab.
                refreshLayout.autoRefresh();
                break;
            case R.id.ll_history_appointment:
                showingArticles = false;
                // Same steps as the article case, with the label sizes, colours and weights
                // swapped and the area list made visible.
                animateIndicatorToAreas();
                articleTabText.setTextSize(12);
                articleTabText.setTextColor(getResources().getColor(R.color.gray_8F8F8F));
                areaTabText.setTextSize(14);
                areaTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                articleTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                areaTabText.setTextColor(getResources().getColor(R.color.black_333333));
                articleRecyclerView.setVisibility(View.GONE);
                areaRecyclerView.setVisibility(View.VISIBLE);
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every @ViewInject field is dereferenced after super.onCreate returns, so that call must
        // come first.
        super.onCreate(savedInstanceState);
        sessionManager = new UserInfoServiceImpl(this);
        userId = sessionManager.getVerifyCode();
        // Created before the list setup and the final autoRefresh, whose request sends through
        // httpUtils and whose callback parses with gsonUtils.
        httpUtils = new HttpUtilsForYPlan(this);
        gsonUtils = new GsonUtils();
        initToolbar();
        // Each RecyclerView gets its own vertical LinearLayoutManager, because one layout manager
        // can serve only one RecyclerView.
        articleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        areaRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 热文列表
        setupArticleList();
        // 热区列表
        setupAreaList();
        // 刷新接口
        refreshLayout.autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page-end and page-start calls use the same page name in onPause and onResume, so the
        // analytics library can pair them to time each visit.
        MobclickAgent.onPageEnd("Y3-RD-热点聚焦");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y3-RD-热点聚焦");
        MobclickAgent.onResume(this);
    }

    private void setupAreaList() {
        // Starts with an empty list; the first area request fills it after the user switches to
        // the area tab.
        hotAreaAdapter = new HotAreaAdapter(new ArrayList<HotAreaBean.ZoneListBean>());
        // Load more is bound to areaRecyclerView; the article adapter is bound to the other
        // list.
        hotAreaAdapter.setOnLoadMoreListener(new HotfocusAreaLoadMoreListener(this), areaRecyclerView);
        hotAreaAdapter.setLoadMoreView(new LoadMoreFooterView());
        showEmptyView("暂无数据", hotAreaAdapter);
        areaRecyclerView.setAdapter(hotAreaAdapter);
    }

    // 热文列表
    private void setupArticleList() {
        // Same wiring as setupAreaList, but the load-more listener requests articles and the
        // footer belongs to articleRecyclerView.
        hotArticleAdapter = new HotArticleAdapter(new ArrayList<HotArticleBean.WordListBean>());
        hotArticleAdapter.setOnLoadMoreListener(new HotfocusArticleLoadMoreListener(this), articleRecyclerView);
        hotArticleAdapter.setLoadMoreView(new LoadMoreFooterView());
        showEmptyView("暂无数据", hotArticleAdapter);
        articleRecyclerView.setAdapter(hotArticleAdapter);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);
        collapsingToolbar.setExpandedTitleGravity(Gravity.BOTTOM);
        collapsingToolbar.setTitle("热点聚焦");
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.black_333333));
        collapsingToolbar.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        collapsingToolbar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black_333333));
        // The refresh listener is attached here, during onCreate, so it exists before the
        // autoRefresh at the end of onCreate fires.
        refreshLayout.setOnRefreshListener(new HotfocusRefreshListener(this));
        // SmartRefreshLayout takes this height in dp, not pixels.
        refreshLayout.setHeaderHeight(44.0F);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Centre = value at index 2 halved plus value at index 0; e.g. 100 and 40 give 100 / 2
            // + 40 = 90, and integer division drops a half, so 101 also gives 90. Measured on
            // focus because positions are not laid out yet in onCreate, and recomputed each time
            // focus returns.
            articleTabCenterX = (ScreenUtils.getLocation(articleTabText)[2] / 2)
                    + ScreenUtils.getLocation(articleTabText)[0];

            areaTabCenterX = (ScreenUtils.getLocation(areaTabText)[2] / 2)
                    + ScreenUtils.getLocation(areaTabText)[0];
        }
    }

    /**
     * Binds each hot article to item_hotfocus_article: title, name and date as text, a rounded
     * thumbnail loaded through Glide, and a tap that opens the article.
     */
    public class HotArticleAdapter extends BaseQuickAdapter<HotArticleBean.WordListBean, BaseViewHolder> {
        // 供条目点击监听启动页面
        final HotfocusActivity activity = HotfocusActivity.this;

        HotArticleAdapter(List<HotArticleBean.WordListBean> data) {
            super(R.layout.item_hotfocus_article, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HotArticleBean.WordListBean item) {
            helper.setText(R.id.content, item.getTitle());
            helper.setText(R.id.area, item.getName());
            helper.setText(R.id.time, item.getDate());
            ImageView iv = helper.getView(R.id.iv);
            // dip2px turns 4 dp into pixels so the corner radius scales with screen density,
            // unlike the fixed 20 px used by the area adapter.
            Glide.with(HotfocusActivity.this).load(item.getThumb())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(Utils.dip2px(HotfocusActivity.this, 4))))
                    .into(iv);
            // A new listener is made on every bind because holders are recycled; it captures the
            // current item so the tap opens the right article.
            helper.itemView.setOnClickListener(new HotArticleClickListener(this, item));
        }
    }

    /**
     * Binds each hot area to item_hotfocus_area: name, description, article count, a rounded intro
     * image, and a tap that opens the area screen.
     */
    public class HotAreaAdapter extends BaseQuickAdapter<HotAreaBean.ZoneListBean, BaseViewHolder> {
        // 供条目点击监听启动页面
        final HotfocusActivity activity = HotfocusActivity.this;

        HotAreaAdapter(List<HotAreaBean.ZoneListBean> data) {
            super(R.layout.item_hotfocus_area, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HotAreaBean.ZoneListBean item) {
            helper.setGone(R.id.v, false);
            helper.setText(R.id.title, item.getName());
            helper.setText(R.id.content, item.getDescription());
            // The count gets the suffix 篇文章, so a count of 12 shows as "12篇文章".
            helper.setText(R.id.count, item.getCount() + "篇文章");
            ImageView iv = helper.getView(R.id.iv);
            Glide.with(HotfocusActivity.this).load(item.getIntroImg())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .into(iv);
            // Bound again on every bind so a recycled row opens the zone it now shows.
            helper.itemView.setOnClickListener(new HotAreaClickListener(this, item));
        }
    }
}
