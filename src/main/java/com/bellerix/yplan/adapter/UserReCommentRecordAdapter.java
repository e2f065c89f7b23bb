/*
 * Binds recommendation record rows, each showing the recommended user's name, the record's created
 * value and an avatar image.
 */
package com.bellerix.yplan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.UserReCommentRecord;

import java.util.List;

/*推荐记录列表适配器*/
public class UserReCommentRecordAdapter extends BaseQuickAdapter<UserReCommentRecord, BaseViewHolder> {
    public UserReCommentRecordAdapter(List<UserReCommentRecord> data) {
        super(R.layout.item_user_recommend_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserReCommentRecord item) {
        // setText returns the helper, so calls chain; the created value fills the fund view.
        helper.setText(R.id.recommend_item_userinfo_name, item.getUsername())
                .setText(R.id.recommend_item_userinfo_fund, item.getCreated());
        // Glide loads the avatar asynchronously with the adapter's context into the icon view.
        Glide.with(mContext)
                .load(item.getAvatar())
                .into((ImageView) helper.getView(R.id.recommend_item_userinfo_icon));
    }
}
