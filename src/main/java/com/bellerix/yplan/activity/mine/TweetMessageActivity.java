/*
 * A two-tab screen with a tweet fragment on page 0 and a message fragment on page 1 of a
 * ViewPager. Tapping a tab label switches the page. The page-change listener then restyles both
 * labels and indicators so the selected tab is larger and darker, and it hides the red dot once
 * the message tab is shown. The red dot starts visible only when the intent carries a "red" extra.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.fragment.discovery.TweetMessageMessageFragment;
import com.bellerix.yplan.fragment.discovery.TweetMessageTweetFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tweet_message)
public class TweetMessageActivity extends BaseActivity {
    @ViewInject(R.id.tweetmessage_viewpageer)
    private ViewPager viewPager;
    /* 推文 */
    @ViewInject(R.id.tweet_text)
    private TextView tweetText;
    @ViewInject(R.id.tweet_view)
    private ImageView tweetIndicator;
    /* 消息 */
    @ViewInject(R.id.message_tex)
    private TextView messageText;
    @ViewInject(R.id.message_view)
    private ImageView messageIndicator;
    @ViewInject(R.id.message_red)
    private ImageView redDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("red");
        // Any non-null "red" value, even an empty string, shows the dot.
        if (message != null) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
        // Both labels are bold whatever the selection; selecting a tab only changes their size and
        // color.
        messageText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tweetText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setupPager();
    }

    /**
     * The click ids map to page indices in the order the fragments were added to the adapter:
     * tweet is 0 and message is 1.
     */
    @Event({R.id.message,R.id.tweet,R.id.iv_header_left})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tweet:
                viewPager.setCurrentItem(0);
                break;
            case R.id.message:
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_header_left:
                TweetMessageActivity.this.finish();
                break;
            default:
                break;
        }
    }

    private void setupPager() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        TweetMessageTweetFragment tweetFragment = new TweetMessageTweetFragment();
        TweetMessageMessageFragment messageFragment = new TweetMessageMessageFragment();
        fragments.add(tweetFragment);
        fragments.add(messageFragment);

        // Page positions follow the order of the list, so adding the tweet fragment first fixes it
        // as page 0.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // This runs before the listener is added, so no onPageSelected styling runs for the first
        // page, and the initial look comes from the layout.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new setTweetmessage_viewpageerPageChangeListener());
    }

    /**
     * getCount and getItem read the given list directly, so the page count always equals the list
     * size.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        MyViewPagerAdapter(FragmentManager fragmentManagers, List<Fragment> fragments) {
            super(fragmentManagers);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {

            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public class setTweetmessage_viewpageerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 styles the tweet tab as selected at 15 sp in #333333 and dims the message
            // tab to 14 sp in #666666. Any other position does the reverse.
            if (position == 0) {
                tweetText.setTextColor(Color.parseColor("#333333"));
                tweetIndicator.setVisibility(View.VISIBLE);
                tweetText.setTextSize(15);
                messageText.setTextSize(14);
                messageText.setTextColor(Color.parseColor("#666666"));
                messageIndicator.setVisibility(View.INVISIBLE);
            } else {
                tweetText.setTextColor(Color.parseColor("#666666"));
                tweetIndicator.setVisibility(View.INVISIBLE);
                tweetText.setTextSize(14);
                messageText.setTextSize(15);
                messageText.setTextColor(Color.parseColor("#333333"));
                messageIndicator.setVisibility(View.VISIBLE);
                // Once the message page has been shown, the red dot stays hidden for the rest of
                // this screen's life.
                redDot.setVisibility(View.GONE);
            }
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so analytics can pair
        // start and end.
        MobclickAgent.onPageEnd("Y4-消息中心");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("Y4-消息中心");
        MobclickAgent.onResume(this);
    }
}
