/*
 * Shows the signed-in user's account tab: asset totals, income, VIP level, investment cards and
 * shortcuts, with an eye toggle that masks the amounts. When the view is created it restores the
 * last summary saved as JSON under "MineInfo", renders it and starts a pull-to-refresh.
 * getNetWorkData posts the user's phoneCode to ApiPaths.mineIndex with a MineInfoCallback holding
 * this fragment; it also runs on resume when a verify code is stored, and on UpdateMineInfoEvent.
 * The NewMineBean in bean is the state that refreshView, updateAmounts, updateInvestLayout and
 * onClick read, so bean and userInfo must be set before refreshView runs. EventBus events,
 * registered in onCreate and removed in onDestroy, change the status bar mode, trigger a refresh
 * or scroll to the top, and one onClick handles taps on the bound views.
 */
package com.bellerix.yplan.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.creditor.ScantterCreditorActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.fast.FastInvestmentActivity;
import com.bellerix.yplan.activity.mine.CumulativeincomeActivity;
import com.bellerix.yplan.activity.mine.CumulativeincomeDayActivity;
import com.bellerix.yplan.activity.mine.ExpirydetailsNCalendarActivity;
import com.bellerix.yplan.activity.mine.FrozenFundActivity;
import com.bellerix.yplan.activity.mine.FundRecordActivity;
import com.bellerix.yplan.activity.mine.HistroryActivity;
import com.bellerix.yplan.activity.mine.MessageCentreActivity;
import com.bellerix.yplan.activity.mine.MyAssetsActivity;
import com.bellerix.yplan.activity.mine.MyPointsActivity;
import com.bellerix.yplan.activity.mine.MyRecommentActivity;
import com.bellerix.yplan.activity.mine.MyReservationActivity;
import com.bellerix.yplan.activity.mine.RedPackageRecordActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredPurchasedProductActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.activity.web.CommWebviewActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.SafetyAssuranceActivity;
import com.bellerix.yplan.activity.web.VipPrivilegeActivity;
import com.bellerix.yplan.activity.web.WithDrawNewActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.event.TabSelectedEvent;
import com.bellerix.yplan.event.RefreshMineEvent;
import com.bellerix.yplan.event.ScrollTopEvent;
import com.bellerix.yplan.event.UpdateMineInfoEvent;
import com.bellerix.yplan.model.NewMineBean;
import com.bellerix.yplan.model.UserInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.CircleImageView;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.StatusBarUtlis;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.VersionUtils;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.check.RiskAssessmentUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.ObservableScrollView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_mine)
public class MineFragment extends BaseFragment {

    Utils utils;
    Context mContext;
    private ProcessCheckUtil processCheckUtil;

    /**
     * Last VIP level from the summary; refreshView overwrites it from bean.getVip(), and both null
     * and "0" map to the level-0 icon.
     */
    private String vipLevel = "0";

    /**
     * One debounce timestamp shared by several taps in onClick, so a tap on one card can block a
     * tap on another. With the 500 ms and 800 ms windows, a recharge tap at t=0 lets rl_sanbiao
     * open at t=600 but ignores a withdrawal tap at t=600.
     */
    private long lastClickTime = 0;

    public boolean lightStatusBar = false;
    /**
     * Time of the previous tap on the version label, and the count of taps that came less than 500
     * ms apart; together they gate the development-device toggle in onClick.
     */
    private long lastVersionTapTime = 0;
    private int versionTapCount = 0;

    /**
     * The default of 3 makes the status bar follow lightStatusBar until a TabSelectedEvent changes
     * the mode.
     */
    private int statusBarMode = 3;

    /**
     * Red-packet count last drawn by updateAmounts. It starts at 0, so a first summary with no
     * packets plays no animation, and only a later change in the count replays the animation or
     * stops it.
     */
    private int lastRedCount = 0;

    private HttpUtilsForYPlan httpUtils;

    @ViewInject(R.id.rl_title)
    LinearLayout rlTitle;
    @ViewInject(R.id.cl_user_info_top)
    ImageView clUserInfoTop;
    @ViewInject(R.id.v_top_line)
    View vTopLine;
    @ViewInject(R.id.rl_message)
    private RelativeLayout rl_message;
    @ViewInject(R.id.scrollView)
    private ObservableScrollView sv;

    /**
     * Set in onCreateView so that onViewCreated skips a second injection; if the view was not
     * built there, onViewCreated injects into getView() instead.
     */
    private boolean viewInflated = false;



    /**
     * Latest account summary, restored from the "MineInfo" preference or left null when none is
     * saved. refreshView and updateAmounts read it without a null check, so they must run only
     * after it is set.
     */
    NewMineBean bean;
    private View rootView;

    /**
     * Places the floating activity button at the right edge of the screen, 160 dp above the
     * bottom, and hands its touches to FloatingViewTouchListener. For example, a 1080 px wide
     * screen and a 150 px button give leftMargin 930. It needs utils and mContext, so it runs from
     * setRadius after onViewCreated has set them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showActivity() {
        activityParams = (RelativeLayout.LayoutParams) mineActivityButton.getLayoutParams();
        activityParams.leftMargin = utils.getScreenWidth(mContext) - activityParams.width;
        // The button's own height is subtracted along with 160 dp, so its bottom edge, not its top
        // edge, sits 160 dp above the bottom of the screen.
        activityParams.topMargin = QMUIDisplayHelper.getScreenHeight(getActivity()) - (activityParams.height + Utils.dip2px(mContext,160.0F));
        mineActivityButton.setLayoutParams(activityParams);
        mineActivityButton.setClickable(true);
        mineActivityButton.setOnTouchListener(new FloatingViewTouchListener(this));
    }

    /**
     * This runs from onCreate and on every TabSelectedEvent. Outside mode 3 it does nothing.
     */
    final void updateStatusBar() {
        // 模式为 3 时按 lightStatusBar 切换状态栏
        if (statusBarMode == 3)
            if (lightStatusBar)
                QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
            else
                QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());

    }

    @ViewInject(R.id.tv_title2)
    TextView tvTitle2;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.cl_user_info)
    private CircleImageView clUserInfo;
    @ViewInject(R.id.assets_vip_img)
    private ImageView assetsVipImg;
    @ViewInject(R.id.iv_vip)
    ImageView ivVip;
    @ViewInject(R.id.hello_desc)
    private TextView helloDesc;

    @ViewInject(R.id.rl_sanbiao)
    private QMUIRelativeLayout rlSanbiao;
    @ViewInject(R.id.rl_kukaitou)
    private QMUIRelativeLayout rlKukaitou;
    @ViewInject(R.id.qmui_ll_top)
    private QMUILinearLayout qmui_ll_top;
    @ViewInject(R.id.daoqi_desc)
    private TextView daoqiDesc;
    @ViewInject(R.id.pingce_desc)
    private TextView pingceDesc;
    @ViewInject(R.id.jifen_desc)
    private TextView jifenDesc;



    @ViewInject(R.id.iv_eye)
    private ImageView ivEye;
    @ViewInject(R.id.all_fund)
    private TextView allFund;

    int upX;
    @ViewInject(R.id.jiangxi_desc)
    private TextView jiangxiDesc;
    @ViewInject(R.id.ll_jiangxi)
    private LinearLayout llJiangxi;
    boolean eye;



    private String phoneCode;
    private UserInfo userInfo;

    @ViewInject(R.id.textView26)
    private TextView yesterdayFund;



    int upY;
    @ViewInject(R.id.textView28)
    private TextView allIncome;


    int downX;
    @ViewInject(R.id.mine_yue)
    private TextView yueFund;

    int downY;
    @ViewInject(R.id.yuyue_desc)
    private TextView yuyueDesc;
    @ViewInject(R.id.hongbao_desc)
    private TextView hongbaoDesc;
    @ViewInject(R.id.dongjie)
    private TextView dongjieFund;
    @ViewInject(R.id.rl_dongjie)
    private RelativeLayout rlDongjie;
    long downTime;
    boolean atLeftEdge = false;
    int downTop = 0;
    @ViewInject(R.id.hongbao_img)
    private LottieAnimationView hongBaoImg;
    Gson gson;
    @ViewInject(R.id.jiezhuan)
    private TextView jiezhuan;
    private UserInfoService userManager;
    @ViewInject(R.id.gonggao_qm)
    private QMUILinearLayout gonggaoQm;
    @ViewInject(R.id.gonggaotitle)
    private TextView gonggaoTitle;
    @ViewInject(R.id.version)
    private TextView version;
    @ViewInject(R.id.sanbiao)
    private TextView sanbiao;
    @ViewInject(R.id.kuaitou)
    private TextView kuaitou;
    @ViewInject(R.id.vip_tip)
    private TextView vipTip;
    @ViewInject(R.id.vip_desc)
    private TextView vipDesc;

    @ViewInject(R.id.llDuiFu)
    private LinearLayout llDuiFu;
    @ViewInject(R.id.ivDuiFu)
    private ImageView ivDuiFu;
    @ViewInject(R.id.tvDuiFuOne)
    private TextView tvDuiFuOne;
    @ViewInject(R.id.tvDuiFuTwo)
    private TextView tvDuiFuTwo;

    @ViewInject(R.id.rl_lishi)
    private QMUIRelativeLayout rl_lishi;
    @ViewInject(R.id.yaoqing_desc)
    private TextView yaoqingDesc;

    @ViewInject(R.id.yaoqing_img)
    private ImageView yaoqingImg;

    @ViewInject(R.id.mine_activity_btn)
    ImageView mineActivityButton;
    RelativeLayout.LayoutParams activityParams;

    @ViewInject(R.id.cl_zaitouzichan)
    private ConstraintLayout clZaitouzichan;

    @ViewInject(R.id.rl_jiezhuan)
    private QMUIRelativeLayout rl_jiezhuan;

    /**
     * Fills every view from bean and userInfo and passes amountsHidden down to updateAmounts,
     * which does the masking. It needs bean, userInfo, userManager and mContext to be set, as
     * onViewCreated does before its first call.
     */
    final void refreshView(boolean amountsHidden) {

        // isQtStatus "0" hides the payment card; "1" and "2" show it with a check or a warning
        // icon and matching text. Any other value, null included, leaves the card as it was.
        if (TextUtils.equals(bean.getIsQtStatus(),"0")) {
            //隐藏呆府组件
            llDuiFu.setVisibility(View.GONE);
        }else if(TextUtils.equals(bean.getIsQtStatus(),"1")){
            //已呆府
            llDuiFu.setVisibility(View.VISIBLE);
            ivDuiFu.setImageResource(R.mipmap.ic_mine_dui_fu_dui_hao);
            tvDuiFuOne.setText("您已确权，点击查看详情");
            tvDuiFuTwo.setText("将按照确权本金和确权收益进行按期兑付");
        }else if(TextUtils.equals(bean.getIsQtStatus(),"2")){
            //未呆府
            llDuiFu.setVisibility(View.VISIBLE);
            ivDuiFu.setImageResource(R.mipmap.ic_mine_dui_fu_tan_hao);
            tvDuiFuOne.setText("暂未确权，点击进入确权流程");
            tvDuiFuTwo.setText("请先完成确权流程，方可进行兑付");
        }

        String url;
        // A locally saved "user_icon" takes precedence; the avatar from the summary is used only
        // when that preference is empty.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getValueByKey(mContext,"user_icon",""))){
            url = bean.getAvatar();
        }else
            url = SharedPreferencesUtil.getValueByKey(mContext,"user_icon","");

        Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().placeholder(R.mipmap.et_left_icon).into(clUserInfo);
        // The same URL goes to both avatar views. Only the top one gets Glide's circleCrop, and
        // both show et_left_icon while the image loads.
        Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().placeholder(R.mipmap.et_left_icon).circleCrop().into(clUserInfoTop);

        // The floating activity button shows only when the summary carries a dialog map whose
        // status is "1"; its image is loaded from that map's thumbnail URL.
        if (bean.getTanMap() != null && TextUtils.equals("1",bean.getTanMap().getSpare_ac_dialog_status())) {
            mineActivityButton.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getTanMap().getSpare_ac_thumb()).into(mineActivityButton);
        } else
            mineActivityButton.setVisibility(View.GONE);

        tvTitle.setText(userInfo.getUsername());
        tvTitle2.setText(userInfo.getUsername());

        userManager.setVip(bean.getVip());
        vipLevel = bean.getVip();

        // Null or "0" selects the vip0 icon; levels 1, 2 and 3 each pick their own icon for both
        // image views. Any other numeric level leaves the previous icons in place.
        if (vipLevel == null || "0".equals(vipLevel)) {
            Glide.with(this).load(R.mipmap.ic_level_vip0).into(assetsVipImg);
            Glide.with(this).load(R.mipmap.ic_level_vip0).into(ivVip);
        } else if (Integer.parseInt(vipLevel) == 1) {
            Glide.with(this).load(R.mipmap.ic_level_vip1).into(assetsVipImg);
            Glide.with(this).load(R.mipmap.ic_level_vip1).into(ivVip);
        } else if (Integer.parseInt(vipLevel) == 2) {
            Glide.with(this).load(R.mipmap.ic_level_vip2).into(assetsVipImg);
            Glide.with(this).load(R.mipmap.ic_level_vip2).into(ivVip);
        } else if (Integer.parseInt(vipLevel) == 3) {
            Glide.with(this).load(R.mipmap.ic_level_vip3).into(assetsVipImg);
            Glide.with(this).load(R.mipmap.ic_level_vip3).into(ivVip);
        }

        helloDesc.setText(bean.getHelloword());


        // Commas are stripped before parsing, so "1,234.50" becomes 1234.5 and shows the row,
        // while "0.00" hides it. The row displays getUsableFundJ rather than the parsed value, and
        // getUsableFundJX must be non-null and numeric once the commas are gone.
        Double enableJiangxiFloat = Double.valueOf(bean.getUsableFundJX().replace(",", ""));
        if (enableJiangxiFloat > 0) {
            llJiangxi.setVisibility(View.VISIBLE);
            jiangxiDesc.setText(bean.getUsableFundJ());
        } else {
            llJiangxi.setVisibility(View.GONE);
        }

        // The notice bar needs both a notice object and noticeState "1"; onClick checks the notice
        // id again before opening its details.
        if (bean.getRechargeNotice() != null && TextUtils.equals("1",bean.getRechargeNotice().getNoticeState())) {
            gonggaoQm.setVisibility(View.VISIBLE);
            gonggaoTitle.setText(bean.getRechargeNotice().getTitle());
        } else
            gonggaoQm.setVisibility(View.GONE);

        // An empty flag hides the invite image but leaves yaoqingDesc holding its previous text.
        if (TextUtils.isEmpty(bean.getHomeRecommendFlag())) {
            yaoqingImg.setVisibility(View.GONE);
        } else {
            yaoqingImg.setVisibility(View.VISIBLE);
            yaoqingDesc.setText(bean.getHomeRecommendFlag());
        }
        // messageCount is parsed as a double, so "0" and "0.0" both hide the unread dot; onClick
        // uses the same test to decide whether to pass red=1 to the message centre.
        if (Double.valueOf(bean.getMessageCount()) > 0) {
            rl_message.setVisibility(View.VISIBLE);
        } else {
            rl_message.setVisibility(View.GONE);
        }
        // The amounts and the investment cards are drawn last, by the same routine the eye toggle
        // calls.
        updateAmounts(amountsHidden);
    }

    /**
     * hasOriginal means the creditor card has a balance and hasHistory means the history card is
     * enabled. A card that is shown alone always takes the left column
     * under rl_sanbiao. When both are shown, rl_lishi moves under rl_kukaitou.
     */
    private void updateInvestLayout(boolean amountsHidden, boolean hasOriginal, boolean hasHistory) {
        ConstraintSet set;
        if (hasOriginal && hasHistory) {
            if (amountsHidden) {
                jiezhuan.setText("持有的历史债权");
            } else {
                // Visible amounts show the raw original string followed by 元; when amounts are
                // hidden this card shows a fixed label instead of the "****" mask the other
                // amounts use.
                jiezhuan.setText(bean.getOriginal() + "元");
            }
            rl_jiezhuan.setVisibility(View.VISIBLE);
            rl_lishi.setVisibility(View.VISIBLE);
            set = new ConstraintSet();
            // Cloning copies the container's current constraints, so applyTo changes only the
            // edges connected here. Connecting both START and END to one card makes the moved card
            // line up with that card's column.
            set.clone(clZaitouzichan);
            set.connect(R.id.rl_jiezhuan, ConstraintSet.START, R.id.rl_sanbiao, ConstraintSet.START);
            set.connect(R.id.rl_jiezhuan, ConstraintSet.END, R.id.rl_sanbiao, ConstraintSet.END);
            // With both cards shown, the history card takes the right column under rl_kukaitou, so
            // the two cards sit side by side.
            set.connect(R.id.rl_lishi, ConstraintSet.START, R.id.rl_kukaitou, ConstraintSet.START);
            set.connect(R.id.rl_lishi, ConstraintSet.END, R.id.rl_kukaitou, ConstraintSet.END);
        } else if (!hasOriginal && hasHistory) {
            rl_jiezhuan.setVisibility(View.GONE);
            rl_lishi.setVisibility(View.VISIBLE);
            set = new ConstraintSet();
            set.clone(clZaitouzichan);
            set.connect(R.id.rl_lishi, ConstraintSet.START, R.id.rl_sanbiao, ConstraintSet.START);
            set.connect(R.id.rl_lishi, ConstraintSet.END, R.id.rl_sanbiao, ConstraintSet.END);
        } else if (hasOriginal && !hasHistory) {
            if (amountsHidden) {
                jiezhuan.setText("持有的历史债权");
            } else {
                jiezhuan.setText(bean.getOriginal() + "元");
            }
            rl_jiezhuan.setVisibility(View.VISIBLE);
            rl_lishi.setVisibility(View.GONE);
            set = new ConstraintSet();
            set.clone(clZaitouzichan);
            set.connect(R.id.rl_jiezhuan, ConstraintSet.START, R.id.rl_sanbiao, ConstraintSet.START);
            set.connect(R.id.rl_jiezhuan, ConstraintSet.END, R.id.rl_sanbiao, ConstraintSet.END);
        } else {
            rl_jiezhuan.setVisibility(View.GONE);
            rl_lishi.setVisibility(View.GONE);
            // With neither card shown the method returns before applyTo, so the constraints
            // applied last stay in place until a card comes back.
            return;
        }
        set.applyTo(clZaitouzichan);
    }

    private void updateAmounts(boolean amountsHidden){
        // A value containing a comma counts as a balance without being parsed, for example
        // "1,200.00". Otherwise it must parse above zero, so "0.00" gives false and "15.5" gives
        // true. Null and empty values are rejected before any parsing.
        boolean hasOriginal = bean.getOriginal() != null && !TextUtils.isEmpty(bean.getOriginal()) && (bean.getOriginal().contains(",") || Double.valueOf(bean.getOriginal()) > 0);
        // showHistory is an int flag, and only the value 1 enables the history card.
        boolean hasHistory = bean.getShowHistory() == 1;

        updateInvestLayout(amountsHidden, hasOriginal, hasHistory);


        // Hidden mode replaces each amount with "****" and blanks the secondary descriptions. The
        // risk-assessment text stays, because it is set in both branches.
        if (amountsHidden) {
            allFund.setText("****");
            yesterdayFund.setText("****");
            allIncome.setText("****");
            yueFund.setText("****");

            // The frozen row shows whenever the value is not exactly "0.00", so "0", "0.0" or null
            // also show it.
            if (!TextUtils.equals(bean.getFreezeFund(), "0.00")) {
                rlDongjie.setVisibility(View.VISIBLE);
                dongjieFund.setText("****");
            } else {
                rlDongjie.setVisibility(View.GONE);
            }
            sanbiao.setText("精选优质资产");
            kuaitou.setText("高效投标工具");

            daoqiDesc.setText("");
            yuyueDesc.setText("");
            hongbaoDesc.setText("");
            pingceDesc.setText(bean.getSignnType());
            jifenDesc.setText("");
            // Hidden mode always shows the static red-packet image. lastRedCount is left
            // unchanged, so the visible branch still compares against the last visible count.
            hongBaoImg.setImageResource(R.mipmap.mine_hongbao);

            ivEye.setImageResource(R.mipmap.ic_eye_close);
            vipTip.setVisibility(View.GONE);
            vipDesc.setText("");
        } else {
            allFund.setText(bean.getTotalFund());
            yesterdayFund.setText(bean.getYesterdayIncome());
            allIncome.setText(bean.getAllIncome());
            yueFund.setText(bean.getUsableFund());

            if (!TextUtils.equals(bean.getFreezeFund(), "0.00")) {
                rlDongjie.setVisibility(View.VISIBLE);
                dongjieFund.setText(bean.getFreezeFund());
            } else {
                rlDongjie.setVisibility(View.GONE);
            }

            sanbiao.setText(bean.getStandard() + "元");
            kuaitou.setText(bean.getFast() + "元");
            daoqiDesc.setText(bean.getMaturity());
            yuyueDesc.setText(bean.getPreAmount());
            hongbaoDesc.setText(bean.getRed());
            pingceDesc.setText(bean.getSignnType());
            jifenDesc.setText(bean.getIntegral());
            ivEye.setImageResource(R.mipmap.ic_eye);
            vipTip.setVisibility(View.VISIBLE);
            vipTip.setText(bean.getVipApr());
            vipDesc.setText(bean.getVipStr());
            // The animation restarts only when the count differs from the last visible render, so
            // repeated refreshes do not replay it. Because this early return skips the animation
            // when the count is unchanged, the eye toggle in onClick replays it itself.
            if (lastRedCount == bean.getRedCnt())
                return;
            if (bean.getRedCnt() > 0) {
                hongBaoImg.setAnimation("hongbaogif.json");
                hongBaoImg.playAnimation();
            } else {
                hongBaoImg.setImageResource(R.mipmap.mine_hongbao);
            }
            // The count is recorded only after it changes: counts going 0 → 2 → 2 play the
            // animation once, and 2 → 0 swaps back to the static image.
            lastRedCount = bean.getRedCnt();
        }
    }

    /**
     * Gives the cards rounded corners and shadows: a 4 dp radius for the top block and the notice
     * bar, 6 dp for the four investment cards, each with 10 dp shadow elevation and 0.26 shadow
     * alpha. It also sizes the status-bar spacer, places the floating button and attaches the
     * scroll listener, so it must run after injection and after mContext and utils are set.
     */
    private void setRadius() {
        qmui_ll_top.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 4), QMUIDisplayHelper.dp2px(getActivity(), 10), 0.26f);
        rlSanbiao.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 6), QMUIDisplayHelper.dp2px(getActivity(), 10), 0.26f);
        rlKukaitou.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 6), QMUIDisplayHelper.dp2px(getActivity(), 10), 0.26f);

        rl_jiezhuan.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 6), QMUIDisplayHelper.dp2px(getActivity(), 10), 0.26f);
        rl_lishi.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 6), QMUIDisplayHelper.dp2px(getActivity(), 10), 0.26f);

        gonggaoQm.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 4), QMUIDisplayHelper.dp2px(getActivity(), 10), 0.26f);
        // The spacer takes the device's real status-bar height, so the content below it starts
        // under the system bar.
        statusBarViewTop.getLayoutParams().height = StatusBarUtlis.getStatusBarHeight(getActivity());
        showActivity();
        sv.setScrollViewListener(new TitleAlphaScrollListener(this));
        sv.setFocusable(true);
        sv.setFocusableInTouchMode(true);
    }

    @ViewInject(R.id.statusBarViewTop)
    View statusBarViewTop;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayOut;

    /**
     * Reads the stored user again on each call, so the request and the balance-details link use
     * the current phoneCode. MineInfoCallback is given this fragment to work with.
     */
    final void getNetWorkData() {
        userInfo = userManager.getUserInfo();
        phoneCode = userInfo.getUserphonenumber_edcode();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The code is sent under the key "mm"; the same value ends the balance-details link opened
        // from yuedetails.
        params.put("mm", phoneCode);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.mineIndex, params, new MineInfoCallback(this));
    }



    /**
     * Cases that build an Intent break to the shared startActivity at the end. Cases that act on
     * their own, or whose debounce or check fails, return instead, so intent is never null when it
     * reaches startActivity.
     */
    @Event({R.id.new_assets_setting_btn, R.id.iv_eye, R.id.tv_cash_withdrawal, R.id.tv_recharge, R.id.ll_jiangxi,
            R.id.assets_vip_img, R.id.all_fund, R.id.ll_jifen, R.id.ll_yuyue,
            R.id.tv_right, R.id.tv_left, R.id.new_assets_setting_btn, R.id.new_assets_myemail_btn, R.id.new_assets_recommend_btn,
            R.id.ll_new_assets_expensive_btn, R.id.ll_new_assets_redpacket_btn, R.id.ll_ass, R.id.rl_dongjie,
            R.id.rl_lishi, R.id.rl_jiezhuan, R.id.rl_sanbiao, R.id.rl_kukaitou, R.id.ll_zijin,
            R.id.go_setting, R.id.cl_user_info, R.id.tv_title, R.id.iv_vip,
            R.id.version, R.id.ll_new_assets_vip_btn, R.id.anquan_ll, R.id.yuedetails, R.id.gonggao_qm, R.id.llDuiFu})
    private void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_right:
                MobclickAgent.onEvent(getActivity(), EventCodes.cumulativeIncomeClick);
                intent = new Intent(mContext, CumulativeincomeActivity.class);
                break;
            case R.id.tv_left:
                MobclickAgent.onEvent(getActivity(), EventCodes.dailyIncomeClick);
                intent = new Intent(mContext, CumulativeincomeDayActivity.class).putExtra("flag", "0");
                break;
            case R.id.go_setting:
            case R.id.tv_title:
            case R.id.cl_user_info:
                MobclickAgent.onEvent(getActivity(), EventCodes.d4Txnc);
                intent = new Intent(mContext, SettingNewActivity.class);
                break;
            case R.id.gonggao_qm:
                // With no notice, or a notice with an empty id, the tap does nothing; getId must
                // be non-null for isEmpty to run.
                if (bean.getRechargeNotice() == null || bean.getRechargeNotice().getId().isEmpty())
                    return;
                intent = new Intent(mContext, OfficialAnnouncementDetailsActivity.class).putExtra("id", bean.getRechargeNotice().getId());
                break;
            case R.id.new_assets_recommend_btn:
                MobclickAgent.onEvent(getActivity(), EventCodes.recommendClick);
                intent = new Intent(mContext, MyRecommentActivity.class);
                break;
            case R.id.version:
                // 500ms 内连续点击 7 次切换热更新开发设备
                if (System.currentTimeMillis() - lastVersionTapTime < 500) {
                    // The tap that starts a burst resets the count to 0, so the toggle fires on
                    // the eighth tap when each tap follows the previous one within 500 ms. Later
                    // taps push the count past 7 and do nothing until a pause resets it.
                    versionTapCount++;

                    if (versionTapCount == 7) {
                        // Each toggle inverts the stored isDevelopmentDevice flag, which reads as
                        // false when it was never set, and the toast asks the user to restart the
                        // app.
                        if (SharedPreferencesUtil.getValueByKey(mContext, "isDevelopmentDevice", false)) {
                            SharedPreferencesUtil.writeValueByKey(mContext, "isDevelopmentDevice", false);
                            new Utils().Toast("已关闭热更新开发设备，请关闭app重新进入", getContext());
                        } else {
                            SharedPreferencesUtil.writeValueByKey(mContext, "isDevelopmentDevice", true);
                            new Utils().Toast("已开启热更新开发设备，请关闭app重新进入", getContext());
                        }
                    }
                } else {
                    versionTapCount = 0;
                }
                // The timestamp updates on every tap, so the 500 ms gap is measured between
                // neighbouring taps, not from the first tap of the burst.
                lastVersionTapTime = System.currentTimeMillis();
                return;
            case R.id.ll_jiangxi:
                // break sits inside the if, so only a tap more than 800 ms after the last
                // debounced tap reaches startActivity; a faster tap falls through to return.
                if (System.currentTimeMillis() - lastClickTime > 800) {
                    lastClickTime = System.currentTimeMillis();

                    intent = new Intent(mContext, WithDrawNewActivity.class).putExtra("flag", "1");
                    break;
                }
                return;
            case R.id.ll_new_assets_expensive_btn:
                MobclickAgent.onEvent(getActivity(), EventCodes.riskAssessmentClick);
                // The risk assessment starts through RiskAssessmentUtils with a callback holding
                // this fragment; this case launches nothing directly.
                RiskAssessmentUtils.check(getActivity(), "a7", new RiskAssessmentCallback(this));
                return;
            case R.id.rl_jiezhuan:
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(getActivity(), EventCodes.creditorClick);
                    intent = new Intent(mContext, ScantterCreditorActivity.class);
                    break;
                }
                return;
            case R.id.rl_lishi:
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(getActivity(), EventCodes.historyClick);
                    // This card starts its screen through mContext instead of breaking to the
                    // shared startActivity, so it returns in both branches.
                    mContext.startActivity(new Intent(mContext, HistroryActivity.class));
                }
                return;
            case R.id.rl_sanbiao:
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(getActivity(), EventCodes.scatteredClick);
                    intent = new Intent(mContext, ScatteredPurchasedProductActivity.class);
                    break;
                }
                return;
            case R.id.rl_kukaitou:

                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(getActivity(), EventCodes.fastInvestClick);
                    intent = new Intent(mContext, FastInvestmentActivity.class);
                    break;
                }
                return;
            case R.id.iv_eye:
                // Before the first summary arrives (none saved, the request pending or failed)
                // there are no amounts to hide or show.
                if (bean == null)
                    return;
                // eye true means the amounts are hidden. The new state is drawn and then saved
                // under "eye", which onViewCreated reads back to restore the mask.
                if (eye) {
                    eye = false;
                    updateAmounts(false);
                    // updateAmounts(false) skips the animation when the red count matches
                    // lastRedCount, so the reveal replays it here whenever packets exist.
                    if( bean.getRedCnt() > 0) {
                        hongBaoImg.setAnimation("hongbaogif.json");
                        hongBaoImg.playAnimation();
                    }
                } else {
                    eye = true;
                    updateAmounts(true);
                    hongBaoImg.setImageResource(R.mipmap.mine_hongbao);
                }
                SharedPreferencesUtil.writeValueByKey(mContext, "eye", eye);
                return;
            case R.id.tv_cash_withdrawal:
                if (System.currentTimeMillis() - lastClickTime > 800) {
                    lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(getActivity(), EventCodes.withdrawClick);
                    // Withdrawal and recharge first pass through processCheckUtil's
                    // depository-user check, with rootView as the anchor; the listener receives
                    // this fragment.
                    processCheckUtil.checkDepositoryUser(rootView, "a21", true, 5, 2, new WithdrawCheckListener(this));
                }
                return;
            case R.id.tv_recharge:
                if (System.currentTimeMillis() - lastClickTime > 800) {
                    lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(getActivity(), EventCodes.rechargeClick);
                    processCheckUtil.checkDepositoryUser(rootView, "a22", true, 5, 2, new RechargeCheckListener(this));
                }
                return;
            case R.id.rl_dongjie:
                MobclickAgent.onEvent(getActivity(), EventCodes.frozenFundClick);
                intent = new Intent(mContext, FrozenFundActivity.class);
                break;
            case R.id.new_assets_myemail_btn:
                MobclickAgent.onEvent(getActivity(), EventCodes.messageCentreClick);
                // bean can still be null here before any summary exists; in that case the message
                // centre opens without the red extra.
                if (bean != null && Double.valueOf(bean.getMessageCount()) > 0)
                    intent = new Intent(mContext, MessageCentreActivity.class).putExtra("red", "1");
                else
                    intent = new Intent(mContext, MessageCentreActivity.class);
                break;
            case R.id.ll_new_assets_redpacket_btn:
                MobclickAgent.onEvent(getActivity(), EventCodes.redPacketClick);
                intent = new Intent(mContext, RedPackageRecordActivity.class);
                break;
            case R.id.new_assets_setting_btn:
                MobclickAgent.onEvent(getActivity(), EventCodes.settingClick);
                intent = new Intent(mContext, SettingNewActivity.class);
                break;
            case R.id.anquan_ll:
                MobclickAgent.onEvent(mContext, EventCodes.d1Aqbz);
                // The safety page opens only when there is a network connection; otherwise a toast
                // shows and nothing starts.
                if (ConnectionNetWorkUtil.isConnectInternet(mContext))
                    intent = new Intent(mContext, SafetyAssuranceActivity.class);
                else {
                    new Utils().Toast("网络连接失败，请检查网络", mContext);
                    return;
                }
                break;
            case R.id.all_fund:
                MobclickAgent.onEvent(getActivity(), EventCodes.d4Zzc);
                intent = new Intent(mContext, MyAssetsActivity.class);
                break;
            case R.id.ll_ass:
                MobclickAgent.onEvent(getActivity(), EventCodes.expiryCalendarClick);
                intent = new Intent(mContext, ExpirydetailsNCalendarActivity.class);
                break;
            case R.id.ll_jifen:
                MobclickAgent.onEvent(getActivity(), EventCodes.pointsClick);
                intent = new Intent(mContext, MyPointsActivity.class);
                break;
            case R.id.assets_vip_img:
                MobclickAgent.onEvent(getActivity(), EventCodes.assetsVipClick);
                intent = new Intent(mContext, VipPrivilegeActivity.class);
                break;
            case R.id.ll_new_assets_vip_btn:
            case R.id.iv_vip:
                MobclickAgent.onEvent(getActivity(), EventCodes.vipPrivilegeClick);
                intent = new Intent(mContext, VipPrivilegeActivity.class);
                break;
            case R.id.ll_yuyue:
                MobclickAgent.onEvent(getActivity(), EventCodes.reservationClick);
                intent = new Intent(getActivity(), MyReservationActivity.class);
                break;
            case R.id.ll_zijin:
                MobclickAgent.onEvent(getActivity(), EventCodes.fundRecordClick);
                intent = new Intent(mContext, FundRecordActivity.class);
                break;
            case R.id.yuedetails:
                // Uses phoneCode from the latest getNetWorkData call, or from onViewCreated, as
                // the last path segment of the link.
                intent = new Intent(mContext, CommWebviewActivity.class).putExtra("title", "").putExtra("url", "https://www.finance.example/appwebc/App/Safety/balance/mm/" + phoneCode);
                break;
            case R.id.llDuiFu:
                // The card is visible only after refreshView has run, so bean is set when it is
                // tapped; the page opens from the summary's URL and the case returns.
                HomeWebViewActivity.startPushPage(getActivity(),bean.getQtUrl());
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, the whole life of the fragment, and
        // covers the whole time its views exist.
        EventBus.getDefault().register(this);
        // Applies the default mode 3 at once, before any TabSelectedEvent arrives.
        updateStatusBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is the view passed to processCheckUtil by the withdrawal and recharge checks.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        viewInflated = true;
        // The system receives the view that xUtils inflates and injects; viewInflated tells
        // onViewCreated not to inject a second time.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep a reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabSelectedEvent event) {
        // Only mode 3 lets updateStatusBar change anything; any other code leaves the bar as the
        // last mode-3 call set it.
        statusBarMode = event.getCode();
        updateStatusBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMineEvent command) {
        // autoRefresh shows the header and runs the refresh listener set in onViewCreated, the
        // same path as a pull-down.
        refreshLayOut.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScrollTopEvent command) {
        // scrollTo jumps to the top at once, without animation.
        sv.scrollTo(0,0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateMineInfoEvent command) {
        // Fetches the summary again without showing the refresh header.
        getNetWorkData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y-我的页");
        // An unfinished refresh is closed when the page is left, so the header is not still
        // spinning when the user returns.
        if (refreshLayOut.getState() != RefreshState.None)
            refreshLayOut.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y-我的页");
        // The summary is fetched again on every resume, but only when userManager holds a
        // non-empty verify code.
        if(!TextUtils.isEmpty(userManager.getVerifyCode()))
            getNetWorkData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewInflated) {
            // Fallback injection for a view that onCreateView did not build.
            x.view().inject(this, getView());
        }

        // These assignments must come before refreshView below, which reads mContext, userInfo and
        // userManager.
        mContext = getActivity();
        userManager = new UserInfoServiceImpl(getActivity());
        userInfo = userManager.getUserInfo();
        phoneCode = userInfo.getUserphonenumber_edcode();
        httpUtils = new HttpUtilsForYPlan(getActivity());

        userManager = new UserInfoServiceImpl(mContext);

        gson = new Gson();

        utils = new Utils();

        // Restores the hide-amounts choice saved by the eye toggle; when nothing was saved it is
        // false, meaning the amounts are shown.
        eye = SharedPreferencesUtil.getValueByKey(mContext, "eye", false);

        processCheckUtil = new ProcessCheckUtil(mContext);

        // A cached summary is drawn right away, so the page has content before the network
        // answers; with no cache, bean stays null here and refreshView is not called.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getValueByKey(mContext, "MineInfo", ""))) {
            bean = gson.fromJson(SharedPreferencesUtil.getValueByKey(mContext, "MineInfo", ""), NewMineBean.class);
            refreshView(eye);
        }

        // The label shows the app version after a fixed prefix, and it is also the tap target for
        // the development-device toggle.
        String code = "示例平台v" + new VersionUtils().getVersion(mContext);
        version.setText(code);

        setRadius();
        //refresh
        refreshLayOut.setOnRefreshListener(new MineRefreshListener(this));
        refreshLayOut.setHeaderHeight(44.0F);
        // Starts a refresh as soon as the view is first shown, running MineRefreshListener.
        refreshLayOut.autoRefresh();
    }

}
