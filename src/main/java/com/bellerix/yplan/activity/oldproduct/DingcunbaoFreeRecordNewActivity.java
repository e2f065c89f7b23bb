/*
 * Shows a member's transaction records in a pull-to-refresh list and lets the user narrow them by
 * transaction type and by a trailing number of months. onCreate sets up the shared objects and
 * wires the click, touch, item and refresh listeners, and a runnable posted 500 ms later starts
 * the first refresh. The two dropdown panels share one grey backdrop, and the typeWindowOpen and
 * dateWindowOpen flags keep them from being open together. Choosing a row stores its code in
 * typeFilter or monthFilter, then applyFilter resets page to 1 and calls loadRecordList, which
 * sends member number, page, month and type as path segments of a GET request.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.DingcunRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DingcunbaoRecordNewInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**定期随心存交易记录，可按交易类型和交易日期筛选。
 *
 */
@ContentView(R.layout.activity_dingcunbao_free_record_new)
public class DingcunbaoFreeRecordNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the activity itself in onCreate, so AnimatedProgressDialog.create receives an
     * activity context rather than an application one.
     */
    private Context context;
    private Utils utils;
    /**
     * Animated progress dialog built once in onCreate from the activity context.
     */
    AnimatedProgressDialog appManager;
    DingcunRecordAdapter recordAdapter;
    DingcunbaoRecordNewInfo recordInfo;
    Gson gson;

    private UserInfoService userService;
    /**
     * Read from the user service's getVerifyCode in onCreate and placed after the mm segment of
     * every request URL, so it must be set before any load runs.
     */
    private String memberNumber;
    /**
     * Page number sent in the URL. Its int default is 0 until something assigns it, and
     * applyFilter sets it to 1 whenever a filter row is chosen.
     */
    int page;

    /**
     * Created in initNetworkCallback as a NetworkFallback bound to this activity. loadRecordList
     * calls its onNoNetwork instead of sending a request when the connectivity check fails.
     */
    NetworkCallback networkCallback;

    /**
     * Pull-to-refresh list. initListView puts it in BOTH mode so it can be pulled from the top and
     * from the bottom.
     */
    @ViewInject(R.id.dingcun_listview)
    PullToRefreshListView recordListView;

    @ViewInject(R.id.dingcunrecord_listview_null)
    ImageView emptyRecordView;

    /**
     * Grey backdrop shown while either dropdown is open. It is also registered for clicks, and
     * tapping it closes whichever panel is open.
     */
    @ViewInject(R.id.dingcun_grey_layout)
    private RelativeLayout greyLayout;

    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;
    @ViewInject(R.id.iv_header_left)
    private RelativeLayout headerBackButton;
    @ViewInject(R.id.dingcun_type_btn)
    private RelativeLayout typeButton;
    @ViewInject(R.id.dingcun_type_btn_title)
    private TextView typeButtonTitle;
    @ViewInject(R.id.dingcun_type_triangle_img)
    private ImageView typeTriangleImage;
    @ViewInject(R.id.dingcun_type_window)
    private LinearLayout typeWindow;
    /**
     * Whether the type panel is open. onClick reads it to choose between opening and closing, so
     * every path that hides typeWindow also sets it false; otherwise the next tap on the type
     * button would take the close branch for a panel already hidden.
     */
    private boolean typeWindowOpen = false;

    @ViewInject(R.id.dingcun_date_btn)
    private RelativeLayout dateButton;
    @ViewInject(R.id.dingcun_date_btn_title)
    private TextView dateButtonTitle;
    @ViewInject(R.id.dingcun_date_triangle_img)
    private ImageView dateTriangleImage;
    @ViewInject(R.id.dingcun_date_window)
    private LinearLayout dateWindow;
    /**
     * Same role as typeWindowOpen for the date panel; the two flags let each button close the
     * other panel before opening its own.
     */
    private boolean dateWindowOpen = false;
    /**
     * Dropdown animations loaded once in onCreate and shared by both panels: slide-in starts when
     * a panel is shown, slide-out when it is hidden.
     */
    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    /**
     * Rows of the type panel. onClick maps them to type codes 99, 1 and 2 and sets the button
     * title to the matching label.
     */
    @ViewInject(R.id.dingcun_type_layout1)
    private RelativeLayout typeLayoutAll;
    @ViewInject(R.id.dingcun_type_layout2)
    private RelativeLayout typeLayoutInvest;
    @ViewInject(R.id.dingcun_type_layout3)
    private RelativeLayout typeLayoutDue;

    /**
     * Per-row indicator images; when a row is chosen only that row's image is made visible and the
     * other two are set GONE.
     */
    @ViewInject(R.id.dingcun_type_img1)
    private ImageView typeIconAll;
    @ViewInject(R.id.dingcun_type_img2)
    private ImageView typeIconInvest;
    @ViewInject(R.id.dingcun_type_img3)
    private ImageView typeIconDue;

    /**
     * Row labels; the chosen label gets #5a5e6d and the others #8190a7, the same pair used for
     * open and closed button titles.
     */
    @ViewInject(R.id.dingcun_type_text1)
    private TextView typeTextAll;
    @ViewInject(R.id.dingcun_type_text2)
    private TextView typeTextInvest;
    @ViewInject(R.id.dingcun_type_text3)
    private TextView typeTextDue;

    /**
     * Rows of the date panel, mapped in onClick to monthFilter 99, 1, 3, 6, 9 and 12.
     */
    @ViewInject(R.id.dingcun_date_layout1)
    private RelativeLayout dateLayoutAll;
    @ViewInject(R.id.dingcun_date_layout2)
    private RelativeLayout dateLayout1Month;
    @ViewInject(R.id.dingcun_date_layout3)
    private RelativeLayout dateLayout3Months;
    @ViewInject(R.id.dingcun_date_layout4)
    private RelativeLayout dateLayout6Months;
    @ViewInject(R.id.dingcun_date_layout5)
    private RelativeLayout dateLayout9Months;
    @ViewInject(R.id.dingcun_date_layout6)
    private RelativeLayout dateLayout12Months;

    /**
     * Indicator images for the six date rows, shown only on the chosen row.
     */
    @ViewInject(R.id.dingcun_date_img1)
    private ImageView dateIconAll;
    @ViewInject(R.id.dingcun_date_img2)
    private ImageView dateIcon1Month;
    @ViewInject(R.id.dingcun_date_img3)
    private ImageView dateIcon3Months;
    @ViewInject(R.id.dingcun_date_img4)
    private ImageView dateIcon6Months;
    @ViewInject(R.id.dingcun_date_img5)
    private ImageView dateIcon9Months;
    @ViewInject(R.id.dingcun_date_img6)
    private ImageView dateIcon12Months;

    /**
     * Labels for the six date rows, colored like the type labels.
     */
    @ViewInject(R.id.dingcun_date_text1)
    private TextView dateTextAll;
    @ViewInject(R.id.dingcun_date_text2)
    private TextView dateText1Month;
    @ViewInject(R.id.dingcun_date_text3)
    private TextView dateText3Months;
    @ViewInject(R.id.dingcun_date_text4)
    private TextView dateText6Months;
    @ViewInject(R.id.dingcun_date_text5)
    private TextView dateText9Months;
    @ViewInject(R.id.dingcun_date_text6)
    private TextView dateText12Months;

    /**
     * Current filter codes. 99 is the value each all row assigns, so type and month both start
     * unfiltered and the first URL ends with /month/99/type/99.
     */
    private int statusFilter = 99, monthFilter = 99, typeFilter = 99;
    private List<String> itemList = new ArrayList<>();



    /**
     * Shared objects are created before any listener is attached, because loadRecordList reads
     * memberNumber and the click handlers run the two animations.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        utils = new Utils();

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.dropdown_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.dropdown_out);
        userService = new UserInfoServiceImpl(this);
        memberNumber = userService.getVerifyCode();
        gson = new Gson();
        appManager = AnimatedProgressDialog.create(context);
        headerTitle.setText("定期随心存交易记录");

        bindClickListeners();
        // networkCallback is assigned before the list and refresh listeners are wired, because
        // loadRecordList calls it directly when there is no connection.
        initNetworkCallback();
        initListView();
        bindClickListeners();
        initRefreshListener();
    }

    /**
     * Binds the no-network handler to this activity; it has to run before the first load can reach
     * the no-network branch.
     */
    private void initNetworkCallback() {
        networkCallback = new NetworkFallback(this);
    }

    /**
     * Sends the record-list request for the current filters, e.g. page 1, three months and type 1
     * yield a path ending /page/1/month/3/type/1. The xUtils request runs asynchronously and its
     * result goes to a RecordRequestCallback holding this activity, so the list changes only when
     * that callback runs. Without a connection no request is made.
     */
    final void loadRecordList() {
        if (ConnectionNetWorkUtil.isConnectInternetAndIntervalimeTOK(this)) {

            // Filter values are plain path segments with no encoding step; they are all ints, and
            // memberNumber is inserted as read from the user service.
            String url = "https://api.p2p-app.example/papic/Member/Freeze/freeRecordList/mm/" + memberNumber +
                    "/page/" + page
                    + "/month/" + monthFilter
                    + "/type/" + typeFilter;

            RequestParams params = new RequestParams(url);
            // Connect timeout is given in milliseconds, so 30 * 1000 is 30 seconds.
            params.setConnectTimeout(30 * 1000);

            org.xutils.x.http().request(HttpMethod.GET, params, new RecordRequestCallback(this));
        } else {
            // Leaves the reaction to a missing connection to the callback made in
            // initNetworkCallback; page and filters stay as they were.
            networkCallback.onNoNetwork();
        }
    }


    /**
     * Gates only the type and date header buttons in onClick. When false, taps on them are
     * ignored, while filter rows and the grey backdrop still respond.
     */
    boolean filterEnabled = true;

    /**
     * Stores the three codes, sets page back to 1 so results start from the first page under the
     * new filter, and loads at once. onClick writes typeFilter or monthFilter before calling and
     * passes the fields back in, so these assignments repeat the values already set.
     */
    private void applyFilter(int status, int type, int month){
        monthFilter = month;
        typeFilter = type;
        statusFilter = status;
        page = 1;
        loadRecordList();
    }

    /**
     * BOTH mode allows pulls from both ends, and RecordRefreshListener, set in
     * initRefreshListener, receives them. The first refresh is posted to the main thread's Handler
     * 500 ms ahead, so it runs after onCreate has returned and the views are laid out.
     */
    public void initListView() {
        recordListView.setMode(PullToRefreshBase.Mode.BOTH);
        recordListView.setAdapter(recordAdapter);

        new Handler().postDelayed(new FreeRecordStartRefreshRunnable(this), 500);

        // Item taps go to FreeRecordItemClickListener, which receives this activity.
        recordListView.setOnItemClickListener(new FreeRecordItemClickListener(this));

        // Touches on the list go to ListTouchListener, which also receives this activity.
        recordListView.setOnTouchListener(new ListTouchListener(this));
    }

    /**
     * Sends the back button, both dropdown buttons, the three type rows, the six date rows and the
     * grey backdrop to the single onClick below, which tells them apart by view id.
     */
    public void bindClickListeners() {
        headerBackButton.setOnClickListener(this);
        typeButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        typeLayoutAll.setOnClickListener(this);
        typeLayoutInvest.setOnClickListener(this);
        typeLayoutDue.setOnClickListener(this);
        dateLayoutAll.setOnClickListener(this);
        dateLayout1Month.setOnClickListener(this);
        dateLayout3Months.setOnClickListener(this);
        dateLayout6Months.setOnClickListener(this);
        dateLayout9Months.setOnClickListener(this);
        dateLayout12Months.setOnClickListener(this);
        greyLayout.setOnClickListener(this);
    }

    /**
     * Pull gestures on the list are handled by a RecordRefreshListener holding this activity.
     */
    public void initRefreshListener() {
        recordListView.setOnRefreshListener(new RecordRefreshListener(this));
    }

    /**
     * Contract for reacting to connectivity problems. loadRecordList calls onNoNetwork when its
     * check fails; onRetry is declared for implementations such as NetworkFallback.
     */
    public interface NetworkCallback {
        void onNoNetwork();
        void onRetry();
    }



    /**
     * Dispatches each click by view id. Button taps toggle a panel, row taps record a filter code,
     * close the panel and reload, the backdrop closes panels without reloading, and the back
     * button finishes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the type panel first closes the date panel if it is open, so only one panel
            // shows. A second tap on the type button takes the else branch, closes the panel and
            // hides the backdrop.
            case R.id.dingcun_type_btn:
                if (filterEnabled) {

                    if (dateWindowOpen) {
                        // #8190a7 with the grey triangle marks a closed button, while #5a5e6d with
                        // the normal triangle marks an open one.
                        dateButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                        dateWindowOpen = false;
                        dateTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                        dateWindow.startAnimation(slideOutAnimation);
                        dateWindow.setVisibility(View.GONE);
                    }

                    // Branches on the flag rather than on the view's visibility, so the flag must
                    // stay in step with typeWindow.
                    if (!typeWindowOpen) {
                        typeButtonTitle.setTextColor(Color.parseColor("#5a5e6d"));
                        typeWindowOpen = true;
                        typeTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_icon);
                        typeWindow.startAnimation(slideInAnimation);
                        typeWindow.setVisibility(View.VISIBLE);
                        //display half-grey background
                        greyLayout.setVisibility(View.VISIBLE);
                    } else {
                        typeButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                        typeTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                        typeWindowOpen = false;
                        typeWindow.startAnimation(slideOutAnimation);
                        typeWindow.setVisibility(View.GONE);
                        //hide half-grey background
                        greyLayout.setVisibility(View.GONE);
                    }
                }
                break;
            // Mirrors the type button: an open type panel is closed first, then the date panel
            // toggles along with the backdrop.
            case R.id.dingcun_date_btn:
                if (filterEnabled) {

                    if (typeWindowOpen) {
                        typeButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                        typeWindowOpen = false;
                        typeTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                        typeWindow.startAnimation(slideOutAnimation);
                        typeWindow.setVisibility(View.GONE);
                    }

                    // The backdrop becomes visible only on opening; closing through the else
                    // branch hides it again.
                    if (!dateWindowOpen) {
                        dateWindowOpen = true;
                        dateTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_icon);
                        dateButtonTitle.setTextColor(Color.parseColor("#5a5e6d"));
                        dateWindow.startAnimation(slideInAnimation);
                        dateWindow.setVisibility(View.VISIBLE);
                        //display half-grey background
                        greyLayout.setVisibility(View.VISIBLE);
                    } else {
                        dateWindowOpen = false;
                        dateTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                        dateButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                        dateWindow.startAnimation(slideOutAnimation);
                        dateWindow.setVisibility(View.GONE);
                        //hide half-grey background
                        greyLayout.setVisibility(View.GONE);
                    }
                }
                break;
            // Highlights the all row, greys the other two, closes the panel and backdrop, restores
            // the default button title, then reloads with type code 99.
            case R.id.dingcun_type_layout1:
                typeTextAll.setTextColor(Color.parseColor("#5a5e6d"));
                typeIconAll.setVisibility(View.VISIBLE);
                typeTextInvest.setTextColor(Color.parseColor("#8190a7"));
                typeIconInvest.setVisibility(View.GONE);
                typeTextDue.setTextColor(Color.parseColor("#8190a7"));
                typeIconDue.setVisibility(View.GONE);
                greyLayout.setVisibility(View.GONE);
                //end animation
                typeButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                typeWindowOpen = false;
                typeTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                typeWindow.startAnimation(slideOutAnimation);
                typeWindow.setVisibility(View.GONE);
                typeButtonTitle.setText("交易类型");
                //that's where the actual filter comes to
                typeFilter = 99;
                applyFilter(statusFilter, typeFilter, monthFilter);
                break;
            // Highlights the invest row, closes the panel, titles the button with the row label
            // and reloads with type code 1, e.g. /month/99/type/1 when no date filter is set.
            case R.id.dingcun_type_layout2:
                typeTextAll.setTextColor(Color.parseColor("#8190a7"));
                typeIconAll.setVisibility(View.GONE);
                typeTextInvest.setTextColor(Color.parseColor("#5a5e6d"));
                typeIconInvest.setVisibility(View.VISIBLE);
                typeTextDue.setTextColor(Color.parseColor("#8190a7"));
                typeIconDue.setVisibility(View.GONE);
                greyLayout.setVisibility(View.GONE);
                typeTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                //end animation
                typeButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                typeWindowOpen = false;
                typeWindow.startAnimation(slideOutAnimation);
                typeWindow.setVisibility(View.GONE);
                typeButtonTitle.setText("投资");
                typeFilter = 1;
                applyFilter(statusFilter, typeFilter, monthFilter);
                break;
            // Highlights the due row, closes the panel, titles the button with the row label and
            // reloads with type code 2.
            case R.id.dingcun_type_layout3:
                typeTextAll.setTextColor(Color.parseColor("#8190a7"));
                typeIconAll.setVisibility(View.GONE);
                typeTextInvest.setTextColor(Color.parseColor("#8190a7"));
                typeIconInvest.setVisibility(View.GONE);
                typeTextDue.setTextColor(Color.parseColor("#5a5e6d"));
                typeIconDue.setVisibility(View.VISIBLE);
                greyLayout.setVisibility(View.GONE);
                //end animation
                typeTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                typeButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                typeWindowOpen = false;
                typeWindow.startAnimation(slideOutAnimation);
                typeWindow.setVisibility(View.GONE);
                typeButtonTitle.setText("到期");
                typeFilter = 2;
                applyFilter(statusFilter, typeFilter, monthFilter);
                break;
            // Greys all three injected type rows, closes the panel, titles the button with the
            // reinvest label and reloads with type code 3.
            case R.id.dingcun_type_layout4:
                typeTextAll.setTextColor(Color.parseColor("#8190a7"));
                typeIconAll.setVisibility(View.GONE);
                typeTextInvest.setTextColor(Color.parseColor("#8190a7"));
                typeIconInvest.setVisibility(View.GONE);
                typeTextDue.setTextColor(Color.parseColor("#8190a7"));
                typeIconDue.setVisibility(View.GONE);
                greyLayout.setVisibility(View.GONE);
                //end animation
                typeTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                typeButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                typeWindowOpen = false;
                typeWindow.startAnimation(slideOutAnimation);
                typeWindow.setVisibility(View.GONE);
                typeButtonTitle.setText("复投");
                typeFilter = 3;
                applyFilter(statusFilter, typeFilter, monthFilter);
                break;
            // Same as the case above, but titles the button with the transfer label and reloads
            // with type code 4.
            case R.id.dingcun_type_layout5:
                typeTextAll.setTextColor(Color.parseColor("#8190a7"));
                typeIconAll.setVisibility(View.GONE);
                typeTextInvest.setTextColor(Color.parseColor("#8190a7"));
                typeIconInvest.setVisibility(View.GONE);
                typeTextDue.setTextColor(Color.parseColor("#8190a7"));
                typeIconDue.setVisibility(View.GONE);
                greyLayout.setVisibility(View.GONE);
                //end animation
                typeTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                typeButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                typeWindowOpen = false;
                typeWindow.startAnimation(slideOutAnimation);
                typeWindow.setVisibility(View.GONE);
                typeButtonTitle.setText("债权转让");
                typeFilter = 4;
                applyFilter(statusFilter, typeFilter, monthFilter);
                break;
            // Highlights the all date row, greys the other five, closes the date panel and
            // backdrop, restores the default date title and reloads with month code 99.
            case R.id.dingcun_date_layout1:
                dateTextAll.setTextColor(Color.parseColor("#5a5e6d"));
                dateIconAll.setVisibility(View.VISIBLE);
                dateText1Month.setTextColor(Color.parseColor("#8190a7"));
                dateIcon1Month.setVisibility(View.GONE);
                dateText3Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon3Months.setVisibility(View.GONE);
                dateText6Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon6Months.setVisibility(View.GONE);
                dateText9Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon9Months.setVisibility(View.GONE);
                dateText12Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon12Months.setVisibility(View.GONE);
                greyLayout.setVisibility(View.GONE);
                //end animation
                dateWindowOpen = false;
                dateTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                dateButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                dateWindow.startAnimation(slideOutAnimation);
                dateWindow.setVisibility(View.GONE);
                dateButtonTitle.setText("交易日期");
                monthFilter = 99;
                applyFilter(statusFilter, typeFilter, monthFilter);
                break;
            // Selects one month: monthFilter 1, page 1, so with type 99 the URL ends
            // /page/1/month/1/type/99.
            case R.id.dingcun_date_layout2:
                dateTextAll.setTextColor(Color.parseColor("#8190a7"));
                dateIconAll.setVisibility(View.GONE);
                dateText1Month.setTextColor(Color.parseColor("#5a5e6d"));
                dateIcon1Month.setVisibility(View.VISIBLE);
                dateText3Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon3Months.setVisibility(View.GONE);
                dateText6Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon6Months.setVisibility(View.GONE);
                dateText9Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon9Months.setVisibility(View.GONE);
                dateText12Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon12Months.setVisibility(View.GONE);
                greyLayout.setVisibility(View.GONE);
                dateTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                //end animation
                dateWindowOpen = false;
                dateButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                dateWindow.startAnimation(slideOutAnimation);
                dateWindow.setVisibility(View.GONE);
                dateButtonTitle.setText("一个月");
                monthFilter = 1;
                applyFilter(statusFilter, typeFilter, monthFilter);
                break;
            // Selects three months: monthFilter 3, then closes the panel and reloads from page 1.
            case R.id.dingcun_date_layout3:
                dateTextAll.setTextColor(Color.parseColor("#8190a7"));
                dateIconAll.setVisibility(View.GONE);
                dateText1Month.setTextColor(Color.parseColor("#8190a7"));
                dateIcon1Month.setVisibility(View.GONE);
                dateText3Months.setTextColor(Color.parseColor("#5a5e6d"));
                dateIcon3Months.setVisibility(View.VISIBLE);
                dateText6Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon6Months.setVisibility(View.GONE);
                dateText9Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon9Months.setVisibility(View.GONE);
                dateText12Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon12Months.setVisibility(View.GONE);
                greyLayout.setVisibility(View.GONE);
                //end animation
                dateWindowOpen = false;
                dateTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                dateButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                dateWindow.startAnimation(slideOutAnimation);
                dateWindow.setVisibility(View.GONE);
                dateButtonTitle.setText("三个月");
                monthFilter = 3;
                applyFilter(statusFilter, typeFilter, monthFilter);
                break;
            // Selects six months: monthFilter 6. Combined with the invest row this gives
            // /page/1/month/6/type/1.
            case R.id.dingcun_date_layout4:
                dateTextAll.setTextColor(Color.parseColor("#8190a7"));
                dateIconAll.setVisibility(View.GONE);
                dateText1Month.setTextColor(Color.parseColor("#8190a7"));
                dateIcon1Month.setVisibility(View.GONE);
                dateText3Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon3Months.setVisibility(View.GONE);
                dateText6Months.setTextColor(Color.parseColor("#5a5e6d"));
                dateIcon6Months.setVisibility(View.VISIBLE);
                dateText9Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon9Months.setVisibility(View.GONE);
                dateText12Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon12Months.setVisibility(View.GONE);
                greyLayout.setVisibility(View.GONE);
                //end animation
                dateWindowOpen = false;
                dateTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                dateButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                dateWindow.startAnimation(slideOutAnimation);
                dateWindow.setVisibility(View.GONE);
                dateButtonTitle.setText("六个月");
                monthFilter = 6;
                applyFilter(statusFilter, typeFilter, monthFilter);
                break;
            // Selects nine months: monthFilter 9, then closes the panel and reloads from page 1.
            case R.id.dingcun_date_layout5:
                dateTextAll.setTextColor(Color.parseColor("#8190a7"));
                dateIconAll.setVisibility(View.GONE);
                dateText1Month.setTextColor(Color.parseColor("#8190a7"));
                dateIcon1Month.setVisibility(View.GONE);
                dateText3Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon3Months.setVisibility(View.GONE);
                dateText6Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon6Months.setVisibility(View.GONE);
                dateText9Months.setTextColor(Color.parseColor("#5a5e6d"));
                dateIcon9Months.setVisibility(View.VISIBLE);
                dateText12Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon12Months.setVisibility(View.GONE);
                greyLayout.setVisibility(View.GONE);
                //end animation
                dateWindowOpen = false;
                dateTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                dateButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                dateWindow.startAnimation(slideOutAnimation);
                dateWindow.setVisibility(View.GONE);
                dateButtonTitle.setText("九个月");
                monthFilter = 9;
                applyFilter(statusFilter, typeFilter, monthFilter);
                break;
            // Selects twelve months: monthFilter 12, then closes the panel and reloads from page
            // 1.
            case R.id.dingcun_date_layout6:
                dateTextAll.setTextColor(Color.parseColor("#8190a7"));
                dateIconAll.setVisibility(View.GONE);
                dateText1Month.setTextColor(Color.parseColor("#8190a7"));
                dateIcon1Month.setVisibility(View.GONE);
                dateText3Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon3Months.setVisibility(View.GONE);
                dateText6Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon6Months.setVisibility(View.GONE);
                dateText9Months.setTextColor(Color.parseColor("#8190a7"));
                dateIcon9Months.setVisibility(View.GONE);
                dateText12Months.setTextColor(Color.parseColor("#5a5e6d"));
                dateIcon12Months.setVisibility(View.VISIBLE);
                greyLayout.setVisibility(View.GONE);
                //end animation
                dateWindowOpen = false;
                dateTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                dateButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                dateWindow.startAnimation(slideOutAnimation);
                dateWindow.setVisibility(View.GONE);
                dateButtonTitle.setText("十二个月");
                monthFilter = 12;
                applyFilter(statusFilter, typeFilter, monthFilter);
                break;
            // Tapping the backdrop closes whichever panel the flags mark as open, without changing
            // any filter code or reloading. The flags, not the panel visibility, decide which
            // slide-out runs.
            case R.id.dingcun_grey_layout:
                if (greyLayout.getVisibility() == View.VISIBLE) {
                greyLayout.setVisibility(View.GONE);
                }
                if (typeWindowOpen) {
                    typeButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                    typeTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                    typeWindowOpen = false;
                    typeWindow.startAnimation(slideOutAnimation);
                    typeWindow.setVisibility(View.GONE);
                    greyLayout.setVisibility(View.GONE);
                }
                if (dateWindowOpen) {
                    dateWindowOpen = false;
                    dateTriangleImage.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
                    dateButtonTitle.setTextColor(Color.parseColor("#8190a7"));
                    dateWindow.startAnimation(slideOutAnimation);
                    dateWindow.setVisibility(View.GONE);
                }
              break;
            // The header back button ends this activity.
            case R.id.iv_header_left:
                this.finish();
                break;
        }
    }




    /**
     * Ends the analytics page and session here, paired with the start calls in onResume under the
     * same page name, so each visible period is counted once.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    /**
     * Starts the analytics page and session each time the activity returns to the foreground,
     * matching the end calls in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }
}
