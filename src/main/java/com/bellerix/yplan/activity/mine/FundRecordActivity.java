/*
 * Shows the user's fund movements as a paged list, filtered by a transaction type chosen in a
 * popup and a month chosen in a date picker. Above the list sit the total, the frozen amount and
 * an optional hint banner. onCreate builds the picker, calendar and HTTP helper, then
 * initListeners wires the controls and initAdapter creates the adapter and starts a delayed
 * refresh. Each request sends the token, page, type and month. Replies reach handlerMessage: code
 * 10001 replaces the list on page 1 and appends later pages, while 10002 and 10003 end the refresh
 * or fail the load-more.
 */
package com.bellerix.yplan.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.FundRecordInfo;
import com.bellerix.yplan.model.FundRecordItemInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.ScreenUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;
import com.bellerix.yplan.widget.dialog.FundFlowFilterPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 资金记录页
 */

@ContentView(R.layout.activity_fund_record)
public class FundRecordActivity extends BaseActivity implements View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.fundrecord_title_txt)
    TextView titleText; // 标题
    @ViewInject(R.id.fundrecord_product_btn)
    private RelativeLayout productButton; // 产品类型选择按钮
    @ViewInject(R.id.fundrecord_date_btn)
    private RelativeLayout dateButton; // 日期选择按钮
    @ViewInject(R.id.iv_header_left)
    private RelativeLayout backButton; // 返回按钮
    @ViewInject(R.id.fundrecord_product_btn_title)
    TextView productTitle;
    @ViewInject(R.id.fundrecord_date_btn_title)
    TextView dateTitle;
    @ViewInject(R.id.fundrecord_product_triangle_img)
    ImageView productArrow;
    @ViewInject(R.id.fundrecord_date_triangle_img)
    ImageView dateArrow;
    @ViewInject(R.id.monthbill)
    private TextView monthBillButton;
    @ViewInject(R.id.freeze_fund_layout)
    private LinearLayout freezeLayout;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recordListView;
    @ViewInject(R.id.fundrecord_money_txt)
    private TextView totalMoneyText;
    @ViewInject(R.id.freeze_money_txt)
    private TextView freezeMoneyText;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.tv_hiht_txt)
    private TextView hintText;
    @ViewInject(R.id.ll_hiht_txt)
    private LinearLayout hintLayout;
    @ViewInject(R.id.iv_clear)
    private ImageView clearButton;
    private UserInfoService userSession;
    cn.qqtheme.framework.picker.DatePicker picker; // 选择器
    FundFlowFilterPopup filterPopup; // 资金记录页筛选弹窗
    private String userToken; // 用户Token

    private HttpUtilsForYPlan http; // HttpUtils
    private FundRecordAdapter recordAdapter; // 记录列表Adapter
    private Calendar calendar; // 日历
    /**
     * Sent as a string in every request; it stays 99 until reloadWithFilter changes it.
     */
    int type = 99; // 类型
    /**
     * Sent unchanged in every request; it stays "99" until reloadWithFilter changes it.
     */
    String month = "99"; // 月份
    Gson gson;
    /**
     * Page 1 makes the next reply replace the list and higher pages append; handlerMessage steps
     * it back when a later page fails.
     */
    int page = 1; // 页码
    FundRecordInfo recordInfo;
    HandlerUtils.HandlerHolder handlerHolder;
    Context context;

    /**
     * Both filters are stored before the auto refresh, so the request made by that refresh carries
     * them.
     */
    void reloadWithFilter(int type, String month) {
        this.month = month;
        this.type = type;
        refreshLayout.autoRefresh();
    }

    /**
     * 7.0及以上版本PopupWindow显示时需要重新设置Window高度
     */
    public static void showPopupCompat(PopupWindow popupWindow, View v, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            v.getGlobalVisibleRect(visibleFrame);
            // Height runs from the anchor's visible bottom to the screen bottom; for example, a
            // 1920 px screen and an anchor ending at 300 px give a 1620 px popup.
            int height = v.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(v, xoff, yoff);
    }

    private void requestClearHint() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mm", userToken);
        // Tells the server the hint was dismissed, and FundRecordEmptyCallback gets the reply;
        // onClick has already hidden the banner locally.
        http.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.updateMoneyStatus, paramsMap,
                new FundRecordEmptyCallback(this));
    }

    /**
     * 初始化空数据页面
     */
    private View createEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data, null, false);
        ((TextView) emptyView.findViewById(R.id.text)).setText("暂无资金记录");
        // Fills the screen less 110 dp converted to pixels; at density 3 that is 330 px, so a 1920
        // px screen gives 1590 px.
        int pageHeight = ScreenUtils.getScreenHeight(this) - Utils.dip2px(this, 110);
        int pageWidth = ScreenUtils.getScreenWidth(this);
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(pageWidth, pageHeight));
        return emptyView;
    }

    private void initListeners() {
        // 点击事件监听
        productButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        monthBillButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);
        // initAdapter, which runs next, turns load more off again, leaving paging to the adapter's
        // own load-more footer.
        refreshLayout.setEnableLoadMore(true);

        // Needs picker and calendar, which onCreate sets before calling initListeners.
        initPicker();
        filterPopup = new FundFlowFilterPopup(context, new FundTypeSelectListener(this));
        filterPopup.setOnDismissListener(new FundRecordPopupDismissListener(this));
        freezeLayout.setOnClickListener(new FundRecordToFrozenClickListener(this));
    }

    /**
     * 请求资金记录
     */
    public void requestRecords() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mm", userToken);
        // Page and type are turned into strings; month is already held as one.
        paramsMap.put("page", page + "");
        paramsMap.put("type", type + "");
        paramsMap.put("month", month);
        http.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.moneyGet,
                paramsMap,
                new FundRecordHttpCallback(this));
    }

    /**
     * 初始化选择器
     */
    @SuppressLint("ResourceAsColor")
    public void initPicker() {
        picker.setTopLineVisible(false);
        picker.setBackgroundColor(Color.parseColor("#f9f9f9"));
        picker.setLabelTextColor(Color.GRAY);
        picker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#8f8f8f"));
        picker.setCancelTextColor(Color.parseColor("#8f8f8f"));
        picker.setSubmitTextColor(Color.parseColor("#8f8f8f"));
        picker.setCancelTextSize(Gravity.CENTER);
        picker.setSubmitTextSize(Gravity.CENTER);
        // The submit button is relabelled as the all-dates choice, and onClick replaces its click
        // listener each time the picker opens.
        picker.setSubmitText("全部日期");
        picker.setCancelText("取消");
        picker.setPressedTextColor(Color.parseColor("#8f8f8f"));
        picker.setCanLoop(false);
        picker.setTopHeight(50);
        picker.setDividerColor(Color.parseColor("#8f8f8f"));
        picker.setRangeStart(2015, 1);
        // Calendar.MONTH counts from 0, so one is added; in March it reads 2, so the range ends at
        // month 3 of the current year, which is also the initial selection.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        // 自定义底部的视图
        View pickerFootview = LayoutInflater.from(this).inflate(R.layout.pickview_footview, null);
        // The custom footer gets its own click listener, separate from the submit button's.
        pickerFootview.setOnClickListener(new FundRecordDatePickListener(this));
        picker.setFooterView(pickerFootview);

        picker.setOnDismissListener(new FundRecordDismissListener(this));
    }

    public void initAdapter() {
        recordAdapter = new FundRecordAdapter(new ArrayList<FundRecordItemInfo>());
        recordListView.setLayoutManager(new LinearLayoutManager(context));
        recordListView.setAdapter(recordAdapter);

        // Turned off so the refresh layout's pull-up does not compete with the adapter's
        // load-more, which is registered next against the list view.
        refreshLayout.setEnableLoadMore(false);
        recordAdapter.setOnLoadMoreListener(new FundRecordLoadMoreListener(this), recordListView);
        // 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new FundRecordRefreshListener(this));
        recordAdapter.setLoadMoreView(new LoadMoreFooterView());
        recordAdapter.setEmptyView(createEmptyView()); // 空数据页面
        // Triggers the refresh listener set above after 500 ms, so the first page loads without a
        // user gesture.
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case 10001:
                totalMoneyText.setText(recordInfo.getTotal());
                freezeMoneyText.setText(recordInfo.getFreezeMoney());

                // Status "1" shows the banner with the server's message; any other status, null
                // included, hides it.
                if (TextUtils.equals(recordInfo.getStatus(), "1")) {
                    hintLayout.setVisibility(View.VISIBLE);
                    hintText.setText(recordInfo.getMsg());
                } else {
                    hintLayout.setVisibility(View.GONE);
                }
                // 第一页替换数据，否则追加
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    recordAdapter.setNewData(recordInfo.getDataList());
                } else if (recordInfo != null && recordInfo.getDataList() != null
                        && recordInfo.getDataList().size() > 0) {
                    // A later page with items is appended, and the footer is reset so another load
                    // can be requested.
                    recordAdapter.addData(recordInfo.getDataList());
                    recordAdapter.loadMoreComplete();
                } else {
                    // A later page with an empty or missing list puts the footer into its
                    // no-more-data state.
                    recordAdapter.loadMoreEnd();
                }
                break;
            case 10002:
                // The refresh is finished only when one is in progress, that is, when the state is
                // not None.
                if (refreshLayout.getState() != RefreshState.None) {
                    refreshLayout.finishRefresh();
                }
                if (page != 1) {
                    // Steps page back so it again names the last page that loaded; a failed page 3
                    // leaves page at 2, and the list itself is untouched.
                    page--;
                    recordAdapter.loadMoreFail();
                }
                break;
            case 10003:
                // The load-more footer shows its failed state, and page is left as it is.
                new Utils().Toast("网络连接失败", this);
                recordAdapter.loadMoreFail();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fundrecord_product_btn:
                MobclickAgent.onEvent(context, EventCodes.d4ZjjlJylx);
                // 类型
                productTitle.setTextColor(Color.parseColor("#ff7700"));
                // The title turns orange (#ff7700) and the arrow image swaps, marking which filter
                // is open.
                productArrow.setBackgroundResource(R.mipmap.fund_down_orange);
                // Shown directly under the product button with no offset, using the height
                // adjustment for API 24 and above.
                showPopupCompat(filterPopup, productButton, 0, 0);
                break;
            case R.id.fundrecord_date_btn:
                MobclickAgent.onEvent(context, EventCodes.d4ZjjlJyrq);
                dateTitle.setTextColor(Color.parseColor("#ff7700"));
                dateArrow.setBackgroundResource(R.mipmap.fund_down_orange);
                // 日期选择器
                picker.show();
                // 点击事件重置
                picker.getSubmitButton().setOnClickListener(new FundRecordDateResetClickListener(this));
                break;
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.monthbill:
                MobclickAgent.onEvent(context, EventCodes.d4ZjjlYzd);
                // 查看月账单
                startActivity(new Intent(FundRecordActivity.this, MonthbillActivity.class));
                break;
            case R.id.iv_clear:
                hintLayout.setVisibility(View.GONE);
                requestClearHint();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Created before initListeners, whose initPicker call configures it.
        picker = new cn.qqtheme.framework.picker.DatePicker(this, 1);
        userSession = new UserInfoServiceImpl(this);
        gson = new Gson();

        userToken = userSession.getVerifyCode();
        // Current date, which initPicker uses for the end of the selectable range and the initial
        // selection.
        calendar = Calendar.getInstance(); // 获取当前时间日历
        http = new HttpUtilsForYPlan(this);
        handlerHolder = new HandlerUtils.HandlerHolder(this);

        // Order matters: initListeners enables load more and builds the picker, then initAdapter
        // disables refresh-layout load more and starts the first refresh.
        initListeners();
        initAdapter();

    }

    /**
     * 记录条目适配器
     */
    class FundRecordAdapter extends BaseQuickAdapter<FundRecordItemInfo, BaseViewHolder> {

        FundRecordAdapter(List<FundRecordItemInfo> data) {
            super(R.layout.fundrecord_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FundRecordItemInfo item) {
            // Type "0" or "2" gives the amount a "-" prefix and any other type a "+" prefix, while
            // an amount of exactly "0" gets no sign; type "2" with fund "15.00" shows "-15.00元",
            // and type "1" with fund "0" shows "0元".
            helper.setText(R.id.tv_fundrecord_title, item.getFundflow())
                    .setText(R.id.tv_fundrecord_time, item.getRecord_time()).setText(R.id.tv_fundrecord_count,
                            TextUtils.equals("0", item.getType()) || TextUtils.equals("2", item.getType()) ?
                                    (TextUtils.equals("0", item.getFund()) ? "" : "-") + item.getFund() + "元" :
                                    (TextUtils.equals("0", item.getFund()) ? "" : "+") + item.getFund() + "元");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name here must match the one in onResume so the analytics start and end events
        // pair up.
        MobclickAgent.onPageEnd("Y4-资金记录页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-资金记录页");
        MobclickAgent.onResume(this);
    }
}
