/*
 * Shows a paged list of trade records of one kind, picked by the tmcStatus intent extra, with a
 * type filter popup and a date popup above the list. onCreate reads the extras, wires the views
 * and starts a pull-to-refresh. loadRecords posts the current page, filters and the optional
 * dealId and tempId through HttpUtilsForYPlan with a RecordCallback. Results arrive as
 * HandlerUtils messages in handlerMessage, which reads scatterRecord and either replaces the list
 * for page 1 or appends later pages. The page, type and month fields are the state shared by the
 * filter, request and result steps.
 */
package com.bellerix.yplan.activity.scatterd;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.FundRecordActivity;
import com.bellerix.yplan.adapter.ScatterRecordAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.ScatterRecord;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;
import com.bellerix.yplan.widget.dialog.FundRecordFilterPopup;
import com.bellerix.yplan.widget.dialog.FundRecordPopup;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_scattered_record)
public class ScatteredRecordActivity extends BaseActivity implements View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;
    @ViewInject(R.id.iv_header_left)
    private RelativeLayout headerLeftButton;

    @ViewInject(R.id.dingcun_type_btn)
    private RelativeLayout typeButton;
    @ViewInject(R.id.dingcun_date_btn)
    private RelativeLayout dateButton;

    @ViewInject(R.id.dingcun_type_triangle_img)
    ImageView typeTriangleImage;
    @ViewInject(R.id.dingcun_date_triangle_img)
    ImageView dateTriangleImage;

    @ViewInject(R.id.dingcun_type_btn_title)
    TextView typeTitle;
    @ViewInject(R.id.dingcun_date_btn_title)
    TextView dateTitle;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private ScatterRecordAdapter adapter;
    @ViewInject(R.id.dingcun_listview)
    private RecyclerView recordList;

    /**
     * Read by handlerMessage on message 0, and the page-1 path calls getList on it without a null
     * check, so it must be set before that message is handled.
     */
    ScatterRecord scatterRecord;
    FundRecordFilterPopup typePopup;
    FundRecordPopup datePopup;

    Gson gson;

    /**
     * Message codes that handlerMessage treats as failed loads; code 0 is the success case.
     */
    final static int LOAN_DATA_ERROR = 10002;
    private final static int LOAN_DATA_FAIL = 10003;
    private boolean pendingRefresh = false;
    private boolean pendingLoadMore = false;


    HandlerUtils.HandlerHolder handlerHolder;
    private Utils utils;
    private String tmcStatus;
    GsonUtils gsonUtils;
    private String dealId;
    private String tempId;
    private UserInfoService accountService;
    private HttpUtilsForYPlan httpUtils;

    /**
     * month and type start at 99 and go into every request unchanged until applyFilter replaces
     * them; page counts from 1.
     */
    int month = 99;
    int type = 99;
    int page = 1;

    private Animation dropdownInAnim, dropdownOutAnim;
    /**
     * onClick ignores a filter-button tap that comes within 500 ms of the stored time. For
     * example, with 10000 stored, a tap at 10400 gives 400, which is at most 500, so it is
     * ignored; a tap at 10600 opens the popup.
     */
    long lastTypeClickTime = 0;
    long lastDateClickTime = 0;
    private boolean firstLoad = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils();
        gsonUtils = new GsonUtils();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        httpUtils = new HttpUtilsForYPlan(this);
        // tmcStatus picks the header and empty-view texts in initViews and is sent with every
        // request; dealId and tempId are sent only when present.
        tmcStatus = getIntent().getStringExtra("tmcStatus");
        dealId = getIntent().getStringExtra("dealId");
        tempId = getIntent().getStringExtra("tempId");
        bindClickListeners();
        dropdownInAnim = AnimationUtils.loadAnimation(this, R.anim.dropdown_in);
        dropdownOutAnim = AnimationUtils.loadAnimation(this, R.anim.dropdown_out);
        accountService = new UserInfoServiceImpl(this);
        gson = new Gson();

        // initViews creates the adapter and attaches the refresh listener that the auto refresh
        // and later results rely on, so it must run before startRefresh.
        initViews();
        startRefresh();
    }

    void applyFilter(int type, int month) {
        this.month = month;
        this.type = type;
        // Resetting page to 1 makes handlerMessage replace the list instead of appending the new
        // filter's rows after the old ones.
        page = 1;
        loadRecords();
    }

    public void startRefresh() {
        // Shows the refresh header after a 200 ms delay and fires the refresh listener, rather
        // than calling loadRecords directly.
        refreshLayout.autoRefresh(200);
    }

    public void bindClickListeners() {
        headerLeftButton.setOnClickListener(this);
        typeButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
    }

    public void loadRecords() {
        HashMap<String, Object> map = new HashMap<>();
        // Every request reads the current month, type and page fields, so callers set them before
        // calling this method.
        map.put("mm", accountService.getVerifyCode());
        map.put("month", month);
        map.put("type", type);
        map.put("page", page);
        map.put("tmcStatus", tmcStatus);
        // Optional ids are added only when non-null, while tmcStatus is always put, even if it is
        // null.
        if (dealId != null) {
            map.put("dealId", dealId);
        }
        if (tempId != null) {
            map.put("tempId", tempId);
        }
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeTradeRecord, map, new RecordCallback(this));
    }



    public void initViews() {
        typePopup = new FundRecordFilterPopup(this, new TradeTypeSelectListener(this));
        typePopup.setOnDismissListener(new PopupDismissListener(this));
        datePopup = new FundRecordPopup(this, new PickerSelectListener(this));
        datePopup.setOnDismissListener(new RecordPopupDismissListener(this));

        adapter = new ScatterRecordAdapter(new ArrayList<>());
        // 设置recycler view属性
        recordList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setLoadMoreView(new LoadMoreFooterView());

        // Pull-up paging on the refresh layout is turned off because the adapter's own load-more
        // listener, set below, handles paging.
        this.refreshLayout.setEnableLoadMore(false);
        View view = LayoutInflater.from(this).inflate(R.layout.no_data, null, false);
        TextView text = (TextView) view.findViewById(R.id.text);
        // Only "1", "2" and "0" set the texts; any other tmcStatus keeps the layout's default
        // title and empty text.
        if ("1".equals(tmcStatus)) {
            headerTitle.setText("散标交易记录");
            text.setText("暂无散标交易记录");
        } else if (TextUtils.equals("2", tmcStatus)) {
            headerTitle.setText("结转债权交易记录");
            text.setText("暂无结转债权交易记录");
        } else if (TextUtils.equals("0", tmcStatus)) {
            headerTitle.setText("快投交易记录");
            text.setText("暂无快投交易记录");
        }
        adapter.setEmptyView(view);
        recordList.setAdapter(adapter);
        // Binding the load-more listener to recordList lets the adapter request the next page when
        // the list is scrolled to its footer.
        adapter.setOnLoadMoreListener(new RecordLoadMoreListener(this), recordList);

        this.refreshLayout.setOnRefreshListener(new RecordRefreshListener(this));
    }


    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Page 1 comes from a refresh or a filter change, so it stops the refresh header
                // and replaces all rows; with no rows the adapter shows the empty view.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewData(scatterRecord.getList());
                } else {
                    if (scatterRecord.getList() != null && scatterRecord.getList().size() > 0) {
                        adapter.addData(scatterRecord.getList());
                        adapter.loadMoreComplete();
                    } else {
                        // A later page that returns null or no rows ends paging, and passing true
                        // hides the end footer instead of showing it.
                        adapter.loadMoreEnd(true);
                    }
                }
                break;
            // Both failure cases stop the refresh layout the same way; a failed later page steps
            // page back, so the load-more retry asks for it again. Only a network error also
            // shows a toast.
            case LOAN_DATA_ERROR:
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                utils.Toast("网络连接失败", this);
                break;
            case LOAN_DATA_FAIL:
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        PopupWindow anchorPopup = null;
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                return;
            case R.id.dingcun_type_btn:
                // The same time window guards each button separately, using its own stored time.
                if (System.currentTimeMillis() - lastTypeClickTime <= 500) {
                    return;
                }
                typeTriangleImage.setBackgroundResource(R.mipmap.fund_down_orange);
                typeTitle.setTextColor(Color.parseColor("#ff7700"));
                anchorPopup = typePopup;
                break;
            case R.id.dingcun_date_btn:
                if (System.currentTimeMillis() - lastDateClickTime <= 500) {
                    return;
                }
                dateTriangleImage.setBackgroundResource(R.mipmap.fund_down_orange);
                dateTitle.setTextColor(Color.parseColor("#ff7700"));
                anchorPopup = datePopup;
                break;
            default:
                return;
        }
        // Only the two filter buttons reach this call, since every other case returns early, so
        // anchorPopup is never null here; both popups are shown below typeButton.
        FundRecordActivity.showPopupCompat(anchorPopup, typeButton, 0, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking pairs onPageEnd here with onPageStart in onResume, under the same page
        // name.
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
