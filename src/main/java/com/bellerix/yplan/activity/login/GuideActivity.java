/*
 * Shows the guide as four inflated pages in a ViewPager with a fade-and-scale transition, plus the
 * app version. The activity registers with EventBus in onCreate and unregisters in onDestroy, and
 * finishes whenever a GuideFinishedEvent arrives. Clicks handed to onClick jump to the page index
 * stored in the view's tag. The page-change callbacks do nothing.
 */
package com.bellerix.yplan.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.GuideAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;

/**
 * 新手引导图
 */
@ContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity implements View.OnClickListener,
    ViewPager.OnPageChangeListener {

  private GuideAdapter adapter;
  private ViewPager viewPager;
  private LayoutInflater inflater;
  private List<View> pages;
  private Context context;
  private TextView versionText;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    // Paired with unregister in onDestroy so the bus stops holding this activity once it is
    // destroyed.
    EventBus.getDefault().register(this);
    versionText = (TextView)findViewById(R.id.guide_version_txt);
    versionText.setText("当前版本:" + new VersionUtils().getVersion(this));
    inflater = LayoutInflater.from(this);
    initPages();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /***
   * 关闭引导页的监视
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(com.bellerix.yplan.event.GuideFinishedEvent event) {
    // Any GuideFinishedEvent posted while this guide is alive closes it, delivered on the main
    // thread.
    finish();
  }

  /**
   * 定位到具体某一页
   */
  private void selectPage(int index) {
    // Out-of-range indexes are ignored, e.g. 4 or -1 with four pages.
    if (index >= 0 && index < pages.size()) {
      viewPager.setCurrentItem(index);
    }
  }

  private void initPages() {
    pages = new ArrayList<>();
    // Inflated without a parent; the order of adds fixes the page indexes 0 to 3.
    View page = inflater.inflate(R.layout.guide_first_layout, null);
    pages.add(page);

    page = inflater.inflate(R.layout.guide_second_layout, null);
    pages.add(page);

    page = inflater.inflate(R.layout.guide_third_layout, null);
    pages.add(page);

    page = inflater.inflate(R.layout.guide_forth_layout, null);
    pages.add(page);

    adapter = new GuideAdapter(context, pages);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    viewPager.setAdapter(adapter);
    // Passing true makes the pager draw pages in reverse order while applying the transformer.
    viewPager.setPageTransformer(true, new GuidePageTransformer());
    viewPager.setOnPageChangeListener(this);

  }

  @Override public void onClick(View v) {
    // The clicked view must carry an Integer tag; any other tag or no tag throws here.
    int index = ((Integer) v.getTag()).intValue();
    selectPage(index);
  }

  @Override public void onPageScrollStateChanged(int state) {}

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override public void onPageSelected(int index) {
  }

  class GuidePageTransformer implements ViewPager.PageTransformer {

    @Override public void transformPage(View page, float position) {

      int pageWidth = page.getWidth();

      if (position < -1) { // [-Infinity,-1)
        // 移出左边屏幕的page
        page.setAlpha(0);

      } else if (position <= 0) { // [-1,0]
        // 当前最中间的page时
        page.setAlpha(1);
        // Resets translation and scale that the (0,1] branch left on a page that returns to the
        // centre.
        page.setTranslationX(0);
        page.setScaleX(1);
        page.setScaleY(1);

      } else if (position <= 1) { // (0,1]
        // 从左边移上来 或者 从右边移出去
        page.setAlpha(1 - position);
        // Offsets the pager's own slide so the incoming page stays in place while it fades and
        // shrinks.
        page.setTranslationX(pageWidth * -position);

        // Scale runs from 1 at position 0 to 0.75 at position 1, e.g. 0.5 gives 0.5 * 0.25 + 0.75
        // = 0.875 with alpha 0.5.
        float scale = (1 - Math.abs(position)) * 0.25f + 0.75f;
        page.setScaleX(scale);
        page.setScaleY(scale);
      } else { // (1,+Infinity]
        // 移出右边屏幕的page
        page.setAlpha(0);
      }
    }
  }

  @Override public void onPause() {
    super.onPause(); // 统计时长
    MobclickAgent.onPageEnd("其他");
    MobclickAgent.onPause(this);
  }

  /**
   * Uses the same page name as onPause so page timing pairs up.
   */
  @Override public void onResume() {
    super.onResume(); // 统计时长
    MobclickAgent.onPageStart("其他");
    MobclickAgent.onResume(this);
  }
}
