/*
 * Binds tweet rows, showing each tweet's title and content with spaces stripped and opening the
 * tweet on a row tap.
 */
package com.bellerix.yplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.TweetMessage_Tweet;

import java.util.List;

public class TweetAdapter extends BaseQuickAdapter<TweetMessage_Tweet, BaseViewHolder> {


    public TweetAdapter(List<TweetMessage_Tweet> data) {
        super(R.layout.item_twetmessage_tweet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TweetMessage_Tweet item) {

        helper.setText(R.id.twetmessage_tweet_item_title,item.getTitle().replace(" ",""));
        // Content drops both ASCII and full-width spaces, while the title above loses only ASCII
        // spaces.
        helper.setText(R.id.twetmessage_tweet_item_content,item.getContent().replaceAll(" ","").replaceAll("　",""));
        helper.itemView.setOnClickListener(new TweetClickListener(this, item));
    }
}
