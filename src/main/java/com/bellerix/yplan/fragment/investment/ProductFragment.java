/*
 * Hosts the three product tabs in a ViewPager under a caterpillar tab indicator and lays a
 * floating promotion button over them. xUtils injection in onCreateView, or the fallback in
 * onViewCreated, binds the annotated views. onViewCreated then sizes the status bar spacer and
 * calls setupPages to build the pager, the tabs and the button. EventBus delivers page-selection
 * events that switch tabs, and promotion data that shows or hides the button; the subscription
 * lasts from onCreate to onDestroy.
 */
package com.bellerix.yplan.fragment.investment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.MyFragmentPagerAdapter;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.event.SelectProductPageEvent;
import com.bellerix.yplan.model.GetZoneDealInfos;
import com.bellerix.yplan.utils.StatusBarUtlis;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.CaterpillarIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_product)
public class ProductFragment extends BaseFragment {
    /**
     * Three empty page titles handed to the pager adapter; the visible tab labels come from the
     * indicator items instead.
     */
    private String[] titles;


    @ViewInject(R.id.viewPager_main)
    private ViewPager viewPager;

    @ViewInject(R.id.statusBarView)
    private View statusBarView;

    @ViewInject(R.id.title_bar)
    private CaterpillarIndicator titleBar;
    /**
     * Page fragments in tab order; index i here is ViewPager item i and indicator tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @ViewInject(R.id.product_activity_btn)
    ImageView productActivityButton;

    Context context;
    Utils utils;
    RelativeLayout.LayoutParams buttonLayoutParams;
    /**
     * Last promotion payload received, including a null one.
     */
    GetZoneDealInfos.TanMap tanMap;

    int downX;
    int downY;
    int upX;
    int upY;
    long downTime;
    boolean atLeftEdge = false;
    int downTop = 0;
    private View rootView;
    /**
     * Set once onCreateView has run xUtils injection, so onViewCreated does not inject a second
     * time.
     */
    private boolean injected = false;

    @SuppressLint("ClickableViewAccessibility")
    private void setupPages() {
        // Cleared first because setupPages runs on every onViewCreated; without it a recreated
        // view would append three more pages.
        if (fragments.size() != 0) fragments.clear();
        titles = new String[]{"", "", ""};
        // ProductOneFragment.getInstance hands back one shared object until that object is
        // destroyed, so rebuilding the pager reuses that page.
        ProductOneFragment oneFragment = ProductOneFragment.getInstance();
        ProductTwoFragment twoFragment = ProductTwoFragment.getInstance();
        ProductThreeFragment threeFragment = ProductThreeFragment.getInstance();
        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

        List<CaterpillarIndicator.TabItem> items = new ArrayList<CaterpillarIndicator.TabItem>();
        items.add(new CaterpillarIndicator.TabItem("快投"));
        items.add(new CaterpillarIndicator.TabItem("散标"));
        items.add(new CaterpillarIndicator.TabItem("转让"));

        // Binds the three labels to the pager, starting on tab 0; the label count matches the
        // three pages added above.
        titleBar.init(0,items, viewPager);

        buttonLayoutParams = (RelativeLayout.LayoutParams) productActivityButton.getLayoutParams();
        // Puts the button flush with the right screen edge: a 1080 px screen and a 150 px wide
        // button give a left margin of 930.
        buttonLayoutParams.leftMargin = utils.getScreenWidth(context) - buttonLayoutParams.width;
        // Leaves 160 dp between the button's bottom and the screen bottom: with a 1920 px screen,
        // a 150 px button and density 3 (160 dp = 480 px), topMargin = 1920 - (150 + 480) = 1290.
        buttonLayoutParams.topMargin = QMUIDisplayHelper.getScreenHeight(getActivity()) - (buttonLayoutParams.height + Utils.dip2px(context, 160));//设置初始显示位置
        productActivityButton.setLayoutParams(buttonLayoutParams);//刷新
        productActivityButton.setClickable(true);

        productActivityButton.setOnTouchListener(new DraggableTouchListener(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just while its view exists; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product, container, false);
        context = getActivity();
        utils = new Utils();
        injected = true;
        // Returns the view that xUtils inflates from @ContentView, binding the @ViewInject fields
        // to it.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Once detached, sets the Fragment class's private child fragment manager field to
            // null by reflection; if the field is absent or inaccessible, the error is rethrown as
            // a RuntimeException and detaching crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectProductPageEvent event) {
        // -1 means no page change; other values go to setCurrentItem, which clamps out-of-range
        // indexes to the three pages.
        if (event.getValue() != -1) {
            viewPager.setCurrentItem(event.getValue());
        }
    }

    //获取浮窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetZoneDealInfos.TanMap tanMap) {
        this.tanMap = tanMap;

        // Only a status string exactly equal to "1" shows the button; a null payload or a null
        // status hides it, since TextUtils.equals treats null as unequal to "1".
        if (tanMap == null || !TextUtils.equals("1", tanMap.getSpare_ac_dialog_status())) {
            productActivityButton.setVisibility(View.GONE);
        } else {
            productActivityButton.setVisibility(View.VISIBLE);
            // Loads the thumbnail using the activity context captured in onCreateView.
            Glide.with(context).load(tanMap.getSpare_ac_thumb()).into(productActivityButton);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup.LayoutParams lps = statusBarView.getLayoutParams();
        // Edits the spacer's existing params object in place rather than calling setLayoutParams.
        lps.height = StatusBarUtlis.getStatusBarHeight(getActivity());
        if (!injected) {
            // Fallback binding when onCreateView's injection did not run; setupPages below needs
            // viewPager, titleBar and the button bound.
            x.view().inject(this, getView());
        }
        setupPages();
    }

}
