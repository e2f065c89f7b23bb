/*
 * Shows a message centre with three shadowed cards, one per message kind, and each card opens its
 * own list screen when tapped. onCreate stores the context and calls initViews, which styles the
 * cards and reads the verify code. initViews also hooks up a refresh listener and a scroll
 * listener, both given this activity. A refresh starts at once and again on every onResume.
 * loadMessages sends the verify code as mm, and MessageCentreLoadCallback receives the reply. The
 * package-visible views and bean are reachable from those helper classes in the same package.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.MessageCentreBean;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.ObservableScrollView;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_message_centre)
public class MessageCentreActivity extends BaseActivity {
    @ViewInject(R.id.bg_warn)
    private QMUIRelativeLayout warnBackground;
    @ViewInject(R.id.bg_push)
    private QMUIRelativeLayout pushBackground;
    @ViewInject(R.id.bg_interaction)
    private QMUIRelativeLayout interactionBackground;
    @ViewInject(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.rl_title)
    private String verifyCode;
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.scrollVieww)
    private ObservableScrollView scrollView;
    @ViewInject(R.id.rl_title)
    RelativeLayout titleLayout;
    @ViewInject(R.id.iv_back_top)
    ImageView backTopButton;
    @ViewInject(R.id.ic_new)
    TextView newMessageIcon;

    @ViewInject(R.id.title_warn)
    TextView warnTitleView;
    @ViewInject(R.id.time_txt)
    TextView warnTimeView;
    @ViewInject(R.id.txt_warn)
    TextView warnTextView;

    @ViewInject(R.id.ic_interaction)
    TextView interactionIcon;
    @ViewInject(R.id.title_interaction)
    TextView interactionTitleView;
    @ViewInject(R.id.time_txt_interaction)
    TextView interactionTimeView;

    @ViewInject(R.id.title_push)
    TextView pushTitleView;
    @ViewInject(R.id.time_txt_push)
    TextView pushTimeView;
    @ViewInject(R.id.txt_push)
    TextView pushTextView;

    private UserInfoServiceImpl userService;
    Context context;
    GsonUtils gsonUtils;
    MessageCentreBean bean;

    private void initViews(){
        // All three cards get the same corner radius of 6dp and shadow elevation of 10dp,
        // converted to pixels, with shadow alpha 0.26; at a density of 3 that is 18px and 30px.
        warnBackground.setRadiusAndShadow(
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 6),
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 10),
                0.26f);
        interactionBackground.setRadiusAndShadow(
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 6),
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 10),
                0.26f);
        pushBackground.setRadiusAndShadow(
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 6),
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(this, 10),
                0.26f);

        userService = new UserInfoServiceImpl(this);
        // verifyCode holds the user's verify code from here on, and loadMessages sends it as mm.
        verifyCode = userService.getVerifyCode();
        gsonUtils = new GsonUtils();

        // The refresh listener gets this activity, and autoRefresh starts a refresh right away so
        // the screen fills without a pull gesture.
        refreshLayout.setOnRefreshListener(new MessageCentreRefreshListener(this));
        refreshLayout.autoRefresh();

        scrollView.setScrollViewListener(new TitleScrollListener(this));
    }

    @Event({R.id.iv_back,R.id.bg_warn,R.id.bg_push,R.id.bg_interaction})
    private void onClick(View v) {
        // Each card opens its list screen through context, which onCreate sets before any click
        // can arrive; the back icon finishes the screen.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.bg_warn:
                //会员提醒消息
                startActivity(new Intent(context, RemindMessageListActivity.class));
                break;
            case R.id.bg_push:
                //平台推送消息
                startActivity(new Intent(context,PushMessageListActivity.class));
                break;
            case R.id.bg_interaction:
                //平台互动消息
                startActivity(new Intent(context,InteractionListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * verifyCode must already be set by initViews, otherwise mm is sent as null; a new
     * HttpUtilsForYPlan is built on every call.
     */
    final void loadMessages(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm",verifyCode);
        new HttpUtilsForYPlan(context).sendJavaNoLoading(ObjectKeys.nonmajorKey,
                ApiPaths.messageHome,params,new MessageCentreLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set first because the click handler and loadMessages both use it.
        context = this;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes again each time the screen returns, such as after coming back from one of the
        // list screens; on first open this follows the autoRefresh already made in initViews.
        refreshLayout.autoRefresh();
    }
}
