/*
 * Hosts a two-page pager, with an expiry list fragment at index 0 and a calendar fragment at index
 * 1. Two header tabs change text colour and indicator image to follow the current page, whether it
 * changes by a tab tap or by a swipe. The expiry fragment is kept in a field because a month
 * chosen in a separately started screen comes back through onActivityResult and is passed to that
 * fragment to reload. An event bus subscription, registered in onCreate and removed in onDestroy,
 * shows or hides an overdue banner, and tapping the banner opens a web page built from the user's
 * verify code.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.CommWebviewActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.event.ExpiryOverflowEvent;
import com.bellerix.yplan.fragment.mine.NCalendarFragment;
import com.bellerix.yplan.fragment.mine.NewExpirydetailsFragment;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.NoPreloadViewPager;
import com.bellerix.yplan.utils.TweetMessageViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 到期列表
 */
@ContentView(R.layout.activity_expiry_details)
public class ExpirydetailsNCalendarActivity extends BaseActivity {

    @ViewInject(R.id.tweetmessage_viewpageer)
    private TweetMessageViewPager tweetViewPager;
    @ViewInject(R.id.tweet_text)
    private TextView tweetText;
    @ViewInject(R.id.tweet_view)
    private ImageView tweetView;
    @ViewInject(R.id.message_tex)
    private TextView messageText;
    @ViewInject(R.id.message_view)
    private ImageView messageView;
    @ViewInject(R.id.yuqi_rl)
    private RelativeLayout yuqiLayout;
    @ViewInject(R.id.yuqi_str)
    private TextView yuqiText;

    private NewExpirydetailsFragment expiryFragment;

    private UserInfoService userSession;
    /**
     * Time of the last accepted tap on the overview entry; taps less than 800 ms after it are
     * ignored so that screen is not started twice.
     */
    private long lastClickTime;

    @Event({R.id.iv_header_left, R.id.tweet, R.id.message, R.id.gogailan, R.id.yuqi_rl})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.tweet:
                // The selected tab gets the darker #333333 text and a visible indicator, and the
                // other tab gets #666666 and an INVISIBLE indicator, which keeps its layout space
                // so the header does not shift.
                tweetText.setTextColor(Color.parseColor("#333333"));
                tweetView.setVisibility(View.VISIBLE);
                messageText.setTextColor(Color.parseColor("#666666"));
                messageView.setVisibility(View.INVISIBLE);
                tweetViewPager.setCurrentItem(0);
                break;
            case R.id.message:
                tweetText.setTextColor(Color.parseColor("#666666"));
                tweetView.setVisibility(View.INVISIBLE);
                messageText.setTextColor(Color.parseColor("#333333"));
                messageView.setVisibility(View.VISIBLE);
                tweetViewPager.setCurrentItem(1);
                break;
            case R.id.gogailan:
                if (System.currentTimeMillis() - lastClickTime > 800) {
                    lastClickTime = System.currentTimeMillis();
                    // Request code 1101 is the one onActivityResult checks before it takes the
                    // chosen month and year back.
                    startActivityForResult(new Intent(ExpirydetailsNCalendarActivity.this, MaturityActitvy.class), 1101);
                }
                break;
            case R.id.yuqi_rl:
                // The user's verify code is appended as the last path segment of the page address,
                // and an empty title is passed to the web view screen.
                startActivity(new Intent(ExpirydetailsNCalendarActivity.this, CommWebviewActivity.class).
                        putExtra("url", "https://www.lending.example/appwebc/index.php/App/Safety/overdue/mm/" + userSession.getVerifyCode()).
                        putExtra("title", ""));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, paired with the unregister in onDestroy, lets onMessageEvent receive
        // overdue events only while this activity exists.
        EventBus.getDefault().register(ExpirydetailsNCalendarActivity.this);
        userSession = new UserInfoServiceImpl(this);
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<Fragment>(); // 将要分页显示的Fragment装入列表中
        // Held as a field so onActivityResult can call reloadByDate on the same instance the pager
        // shows.
        expiryFragment = new NewExpirydetailsFragment();
        NCalendarFragment calendarFragment = new NCalendarFragment();
        fragments.add(expiryFragment);
        fragments.add(calendarFragment);
        MyViewPagerAdapter fragmentPagerAdapter = new MyViewPagerAdapter(
                getSupportFragmentManager(), fragments);
        tweetViewPager.setAdapter(fragmentPagerAdapter);
        tweetViewPager.setCurrentItem(0);
        // Swipes go through PageChangeListener, so the header tabs stay in step with the page just
        // as they do after a tab tap.
        tweetViewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not resultCode; the pager
        // returns to the list page first, then the fragment reloads with the month and year
        // extras, each null if the intent lacks it.
        if (requestCode == 1101 && data != null) {
            tweetViewPager.setCurrentItem(0);
            expiryFragment.reloadByDate(data.getStringExtra("month"),
                    data.getStringExtra("year"));
        }
    }

    /**
     * Serves the fixed fragment list by position, and the page count is the list size, two here.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments; // 每个Fragment对应一个Page

        MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Left empty and without a call to super, so pages moved off-screen are not detached from
         * the fragment manager and keep their state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
        }
    }

    public class PageChangeListener implements NoPreloadViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Position 0 is the expiry list and highlights the first tab; any other position
            // highlights the second.
            if (position == 0) {
                tweetText.setTextColor(Color.parseColor("#333333"));
                tweetView.setVisibility(View.VISIBLE);
                messageText.setTextColor(Color.parseColor("#666666"));
                messageView.setVisibility(View.INVISIBLE);
                tweetViewPager.setCurrentItem(0);
            } else {
                tweetText.setTextColor(Color.parseColor("#666666"));
                tweetView.setVisibility(View.INVISIBLE);
                messageText.setTextColor(Color.parseColor("#333333"));
                messageView.setVisibility(View.VISIBLE);
                tweetViewPager.setCurrentItem(1);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExpiryOverflowEvent event) {
        // Status "0" hides the banner; any other value, null included, shows the event's message.
        if (TextUtils.equals(event.getStatus(), "0")) {
            yuqiLayout.setVisibility(View.GONE);
        } else {
            yuqiText.setText(event.getMessage());
            yuqiLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(ExpirydetailsNCalendarActivity.this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics agent can time this screen's sessions.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
