/*
 * Shows the user's reservations on two tabs, current bookings and history, each with its own
 * RecyclerView and BaseQuickAdapter, under one shared SmartRefreshLayout. Both list requests read
 * the shared pageNumber, and isCurrentTab records which tab is showing; the refresh and load-more
 * listeners receive this activity and call back into it. A tab click swaps which list is visible,
 * restyles the two labels, slides a single indicator between their centers and starts a refresh.
 * Cancelling a booking goes through a confirm dialog whose text comes from the last loaded
 * preCastingInfo.
 */
package com.bellerix.yplan.activity.mine;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.OrderHistoryInfo;
import com.bellerix.yplan.model.PreCastingInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.ScreenUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_reservation)
public class MyReservationActivity extends BaseActivity{

    @ViewInject(R.id.detail_toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.toolbar_layout)
    private CollapsingToolbarLayout collapsingLayout;

    @ViewInject(R.id.iv_back)
    private ImageView backButton;
    @ViewInject(R.id.tv_right)
    TextView rightText;

    @ViewInject(R.id.tv_current_booking)
    private TextView currentBookingText;

    @ViewInject(R.id.v_current_booking)
    private View currentBookingIndicator;

    @ViewInject(R.id.tv_history_appointment)
    private TextView historyText;

    @ViewInject(R.id.recycler_view_one)
    private RecyclerView currentRecycler;

    @ViewInject(R.id.recycler_view_two)
    private RecyclerView historyRecycler;

    @ViewInject(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    private String token;
    private UserInfoService userManager;

    /**
     * Horizontal centers of the two tab labels, set in onWindowFocusChanged and 0 until then;
     * their difference is the indicator's slide distance.
     */
    private int currentCenterX, historyCenterX;

    /**
     * Holds the empty-state message view; initHistoryList runs last, so it ends up pointing at the
     * history list's message.
     */
    private TextView emptyText;
    private HttpUtilsForYPlan http;

    GsonUtils gsonUtils;

    /**
     * Latest current-booking response; showCancelDialog reads its desc, so a cancel needs it
     * loaded.
     */
    PreCastingInfo preCastingInfo;
    OrderHistoryInfo orderHistoryInfo;
    PreCastingAdapter preCastingAdapter;
    OrderHistoryAdapter orderHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userManager = new UserInfoServiceImpl(this);
        token = userManager.getVerifyCode();
        http = new HttpUtilsForYPlan(this);
        gsonUtils = new GsonUtils();
        // initToolbar attaches the refresh listener and both init methods create the adapters
        // before autoRefresh starts the first load, so the load has a listener and lists to fill.
        initToolbar();
        currentRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        initCurrentList();
        initHistoryList();
        refreshLayout.autoRefresh();//自动刷新
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired by name with onPageEnd in onPause.
        MobclickAgent.onPageStart("Y4-我的预约页");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y4-我的预约页");
        MobclickAgent.onPause(this);
    }

    /**
     * 显示空布局
     */
    private void showEmptyView(String title, BaseQuickAdapter quickAdapter) {
        // Inflates a fresh empty view for each adapter, since an Android view can have only one
        // parent; the adapter shows it while its data is empty.
        LayoutInflater inflater = LayoutInflater.from(this);
        View emptyView = inflater.inflate(R.layout.empty_my_reservation, null);
        emptyText = emptyView.findViewById(R.id.tv_msg);
        emptyText.setText(title);
        quickAdapter.setEmptyView(emptyView);
    }
    /**
     * 设定指示器滑动到“历史预约"
     */
    private void animateIndicatorToHistory() {
        //位移动画
        Animation moveAnimation = new TranslateAnimation(0, historyCenterX - currentCenterX, 0, 0);
        // Slides the indicator, which sits under the current tab, by historyCenterX minus
        // currentCenterX; with centers 100 and 300 it moves 200 pixels right over 200 ms, and
        // fill-after keeps it there once the animation ends.
        moveAnimation.setDuration(200);//设置动画持续时间
        moveAnimation.setFillEnabled(true);//使其可以填充效果从而不回到原地
        moveAnimation.setFillAfter(true);//不回到起始位置
        currentBookingIndicator.setAnimation(moveAnimation);
        moveAnimation.startNow();
    }

    /**
     * 设定指示器滑动到“当前预约”
     */
    private void animateIndicatorToCurrent() {
        //位移动画
        Animation moveAnimation = new TranslateAnimation(historyCenterX - currentCenterX, 0, 0, 0);
        // Runs the same slide in reverse, from the history offset back to 0, the indicator's own
        // layout position under the current tab.
        moveAnimation.setDuration(200);//设置动画持续时间
        moveAnimation.setFillEnabled(true);//使其可以填充效果从而不回到原地
        moveAnimation.setFillAfter(true);//不回到起始位置
        currentBookingIndicator.setAnimation(moveAnimation);
        moveAnimation.startNow();
    }

    /**
     * 显示取消预约提示框
     */
    final void showCancelDialog(String reservationId) {
        // The dialog body comes from preCastingInfo's desc; ReservationConfirmListener receives
        // this activity and the reservation id.
        new ConfirmDialog(this,
                "温馨提示！",
                preCastingInfo.getDesc(),
                "继续取消",
                "暂不取消",
                new ReservationConfirmListener(this, reservationId)
        ).show();
    }
    /**
     * 请求当前预约
     */
    final void loadCurrentBookings() {

        // The page sent is the shared pageNumber, so callers set it before calling.
        HashMap<String, Object> args = new HashMap<>();
        args.put("mm", token);
        args.put("page", pageNumber);

        // Sent without the loading dialog, unlike cancelReservation, which uses sendJava; the
        // response goes to PreCastingResponseCallback.
        http.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.getPreCasting, args, new PreCastingResponseCallback(this));

    }
    /**
     * 取消预约
     * @param id orderId
     */
    final void cancelReservation(String id) {

        // Sends the token and the order id; ReservationActionCallback receives this activity to
        // handle the result.
        HashMap<String, Object> args = new HashMap<>();
        args.put("mm", token);
        args.put("orderId", id);

        http.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.cancelBespoke, args, new ReservationActionCallback(this));

    }
    private void initHistoryList() {
        // The history list starts empty and pages through its own load-more listener and footer
        // view.
        orderHistoryAdapter = new OrderHistoryAdapter(new ArrayList<>());
        orderHistoryAdapter.setOnLoadMoreListener(new MyReservationPagedLoadMoreListener(this), historyRecycler);
        orderHistoryAdapter.setLoadMoreView(new LoadMoreFooterView());
        showEmptyView("暂无历史预约记录", orderHistoryAdapter);
        historyRecycler.setAdapter(orderHistoryAdapter);
    }
    private void initCurrentList() {
        // The current list starts empty; its load-more listener is a different class from the
        // history list's.
        preCastingAdapter = new PreCastingAdapter(new ArrayList<>());
        preCastingAdapter.setOnLoadMoreListener(new MyReservationLoadMoreListener(this), currentRecycler);
        preCastingAdapter.setLoadMoreView(new LoadMoreFooterView());
        showEmptyView("当前暂无预约", preCastingAdapter);
        currentRecycler.setAdapter(preCastingAdapter);
    }
    private void initToolbar() {
        //配置标题
        setSupportActionBar(toolbar);
        collapsingLayout.setCollapsedTitleGravity(Gravity.CENTER);
        collapsingLayout.setExpandedTitleGravity(Gravity.BOTTOM);
        collapsingLayout.setTitle("我的预约");
        int textColor = getResources().getColor(R.color.black_333333);
        collapsingLayout.setExpandedTitleColor(textColor);
        collapsingLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        collapsingLayout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
        collapsingLayout.setCollapsedTitleTextColor(textColor);

        //配置返回按钮

        backButton.setOnClickListener(new MyReservationBackClickListener(this));
        // The rule text starts disabled and unclickable, so its listener fires only once something
        // enables it.
        rightText.setEnabled(false);
        rightText.setClickable(false);
        rightText.setOnClickListener(new MyReservationRuleClickListener(this));

        //设置刷新事件
        refreshLayout.setOnRefreshListener(new MyReservationRefreshListener(this));
        refreshLayout.setHeaderHeight(44);

    }
    /**
     * 请求历史预约
     */
    final void loadHistoryBookings() {
        // Same paging as loadCurrentBookings but for the history path, handled by
        // OrderHistoryResponseCallback.
        HashMap<String, Object> args = new HashMap<>();
        args.put("mm", token);
        args.put("page", pageNumber);
        http.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.orderHistory, args, new OrderHistoryResponseCallback(this));
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Label positions are read only on gaining focus, once the layout has been measured. Each
        // center is element 0 of getLocation plus half of element 2; 40 and 120 give 100.
        if (hasFocus) {
            currentCenterX = ScreenUtils.getLocation(currentBookingText)[2]/2 + ScreenUtils.getLocation(currentBookingText)[0];
            historyCenterX = ScreenUtils.getLocation(historyText)[2]/2 + ScreenUtils.getLocation(historyText)[0];
        }
    }
    /**
     * Shared page counter for whichever list is loading; starts at 1.
     */
    int pageNumber = 1;
    /**
     * True while the current-bookings tab is showing; set on each tab click.
     */
    boolean isCurrentTab = true;
    @Event(value={R.id.ll_current_booking, R.id.ll_history_appointment})
    private void onClick(View view) {

        // Tab changes are ignored while the refresh layout is in any state other than None or
        // while either list is loading more, so a tab cannot switch while a list request is under
        // way.
        if(refreshLayout.getState()!= RefreshState.None) {
            return;
        }
        if(preCastingAdapter.isLoading()) {
            return;
        }
        if(orderHistoryAdapter.isLoading()){
            return;
        }

        switch (view.getId()) {
            // The chosen label becomes size 14, dark and bold, and the other size 12, grey and
            // normal; the indicator stays visible on both tabs.
            case R.id.ll_current_booking:
                isCurrentTab = true;
                animateIndicatorToCurrent();
                currentBookingText.setTextSize(14);
                currentBookingText.setTextColor(getResources().getColor(R.color.black_333333));
                currentBookingIndicator.setVisibility(View.VISIBLE);
                historyText.setTextSize(12);
                historyText.setTextColor(getResources().getColor(R.color.gray_8F8F8F));
                currentBookingText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                historyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                currentRecycler.setVisibility(View.VISIBLE);
                historyRecycler.setVisibility(View.GONE);
                break;
            case R.id.ll_history_appointment:
                isCurrentTab = false;
                animateIndicatorToHistory();
                currentBookingText.setTextSize(12);
                currentBookingText.setTextColor(getResources().getColor(R.color.gray_8F8F8F));
                currentBookingIndicator.setVisibility(View.VISIBLE);
                historyText.setTextSize(14);
                //历史粗体
                historyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                currentBookingText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                historyText.setTextColor(getResources().getColor(R.color.black_333333));
                currentRecycler.setVisibility(View.GONE);
                historyRecycler.setVisibility(View.VISIBLE);
                break;
            // Any other id returns without refreshing.
            default:
                return;
        }
        // Starts a refresh after the switch; the refresh listener holds this activity and reads
        // its state.
        refreshLayout.autoRefresh();//自动刷新

    }
    /**
     * Binds current-booking rows into the shared item layout; as an inner class it reaches the
     * activity through the activity field.
     */
    public class PreCastingAdapter extends BaseQuickAdapter<PreCastingInfo.ListBean, BaseViewHolder> {
        final MyReservationActivity activity = MyReservationActivity.this;


        public PreCastingAdapter(List<PreCastingInfo.ListBean> data) {
            super(R.layout.item_my_reservation, data);
        }


        @Override
        protected void convert(BaseViewHolder holder, PreCastingInfo.ListBean bean) {
            // In this adapter library's setGone, true shows the view and false removes it, so the
            // view with id v shows only on the first row.
            holder.setGone(R.id.v, holder.getLayoutPosition() == 0);
            holder.setText(R.id.tv_title, bean.getZoneDealName());
            holder.setText(R.id.tv_top_right_two, bean.getNum());
            holder.setText(R.id.tv_type, bean.getZoneName());
            holder.setText(R.id.tv_time, bean.getCreated());
            holder.setText(R.id.tv_reservation_amount, bean.getTxamount());
            holder.setText(R.id.tv_explain, bean.getStartDate());
            holder.setText(R.id.tv_explain_two, bean.getDesc());
            holder.setText(R.id.alreadyAmount, bean.getDealAmount());
            // A new PreCastingItemClickListener is bound on every convert, carrying this row's
            // bean.
            holder.getView(R.id.tv_cancel_reservation).setOnClickListener(new PreCastingItemClickListener(this, bean));
        }
    }
    /**
     * Binds history rows into the same item layout as current bookings, hiding the top-right count
     * and label, the explain text and the cancel button.
     */
    public class OrderHistoryAdapter extends BaseQuickAdapter<OrderHistoryInfo.HistoryListBean, BaseViewHolder> {
        final MyReservationActivity activity = MyReservationActivity.this;



        public OrderHistoryAdapter(List<OrderHistoryInfo.HistoryListBean> data) {
            super(R.layout.item_my_reservation,data);

        }

        @Override
        protected void convert(BaseViewHolder helper, OrderHistoryInfo.HistoryListBean bean) {
            // Same first-row rule as PreCastingAdapter.
            if (helper.getLayoutPosition() == 0) {
                helper.setGone(R.id.v, true);
            } else {
                helper.setGone(R.id.v, false);
            }
            helper.setText(R.id.tv_title, bean.getZdname());
            helper.setGone(R.id.tv_top_right_two, false);
            helper.setGone(R.id.tv_top_right_one, false);
            helper.setText(R.id.tv_top_right_three, bean.getStatusName());
            helper.setText(R.id.tv_type, bean.getZname());
            helper.setText(R.id.tv_time, bean.getTime());
            helper.setText(R.id.tv_reservation_amount, bean.getAmount());
            helper.setGone(R.id.tv_explain, false);
            helper.setText(R.id.tv_explain_two, bean.getTbal());
            helper.setGone(R.id.tv_cancel_reservation, false);
            helper.setText(R.id.alreadyAmount, bean.getAlreadyAmount());
            // checkStatus 0 shows tv_check_fast_cast with its icon and hides tv_all_flow_standard;
            // any other value shows the check name in tv_all_flow_standard instead.
            if (bean.getCheckStatus() == 0) {
                helper.setText(R.id.tv_check_fast_cast, bean.getCheckName());
                helper.setGone(R.id.tv_check_fast_cast, true);
                helper.setGone(R.id.imageView30, true);
                helper.setGone(R.id.tv_all_flow_standard, false);
            } else {
                helper.setGone(R.id.tv_check_fast_cast, false);
                helper.setGone(R.id.imageView30, false);
                helper.setText(R.id.tv_all_flow_standard, bean.getCheckName());
                helper.setGone(R.id.tv_all_flow_standard, true);
            }
            // The listener is attached even when tv_check_fast_cast is hidden; a removed view
            // receives no taps.
            helper.getView(R.id.tv_check_fast_cast).setOnClickListener(new OrderHistoryItemClickListener(this, bean));


        }

    }
}
