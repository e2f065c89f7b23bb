/*
 * Routes a tap on a tweet to a screen chosen by the tweet's type string, starting it from the
 * tapped view's context. Any type other than "1", "2", "3" or "5", null included, starts nothing,
 * because each check calls equals on the literal.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.mine.MessageRecordInfoActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.HomeWebViewNoTitleActivity;
import com.bellerix.yplan.model.TweetMessage_Tweet;

class TweetClickListener implements View.OnClickListener {
    final TweetAdapter adapter;
    final TweetMessage_Tweet tweet;

    TweetClickListener(TweetAdapter adapter, TweetMessage_Tweet tweet) {
        this.adapter = adapter;
        this.tweet = tweet;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Types "3" and "2" both open MessageRecordInfoActivity with the same id and content
        // extras; the order of putExtra calls does not change the Intent.
        if ("3".equals(tweet.getType())) {
            intent = new Intent(v.getContext(), MessageRecordInfoActivity.class)
                    .putExtra("content", tweet.getContent())
                    .putExtra("id", tweet.getId());
            v.getContext().startActivity(intent);
        } else if ("2".equals(tweet.getType())) {
            intent = new Intent(v.getContext(), MessageRecordInfoActivity.class)
                    .putExtra("id", tweet.getId())
                    .putExtra("content", tweet.getContent());
            v.getContext().startActivity(intent);
        } else if ("1".equals(tweet.getType())) {
            intent = new Intent(v.getContext(), HomeWebViewActivity.class)
                    .putExtra("urlString", tweet.getUrl())
                    .putExtra("title", tweet.getTitle())
                    .putExtra("from", "isPush");
            v.getContext().startActivity(intent);
        } else if ("5".equals(tweet.getType())) {
            intent = new Intent(v.getContext(), HomeWebViewNoTitleActivity.class)
                    .putExtra("urlString", tweet.getUrl())
                    .putExtra("title", tweet.getTitle())
                    .putExtra("from", "isPush");
            v.getContext().startActivity(intent);
        }
    }
}
