/*
 * Binds OfficialBean.AnnouncementListBean rows into item_official_announcement cards with a title,
 * a description and a date. Each card gets rounded corners, a shadow and a click listener tied to
 * its announcement.
 */
package com.bellerix.yplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.OfficialBean;

import java.util.List;

public class OfficialAnnouncementAdapter extends BaseQuickAdapter<OfficialBean.AnnouncementListBean, BaseViewHolder> {

    public OfficialAnnouncementAdapter(List<OfficialBean.AnnouncementListBean> annouList) {
        super(R.layout.item_official_announcement, annouList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialBean.AnnouncementListBean item) {

        // The top spacer shows only on the first data row. Layout positions count header views, so
        // with one header the first announcement sits at position 1, which equals
        // getHeaderLayoutCount().
        helper.setGone(R.id.v_top_empty, (helper.getLayoutPosition() == getHeaderLayoutCount()));

        QMUIFrameLayout qrl = helper.getView(R.id.rl_item);
        // The 4dp corner radius and the 10dp shadow elevation are converted to pixels for the
        // current screen; 0.26f is the shadow alpha.
        qrl.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 4), QMUIDisplayHelper.dp2px(mContext, 10), 0.26f);
        helper.setText(R.id.textView11, item.getTitle())
                .setText(R.id.textView13, item.getDescription())
                .setText(R.id.textView15, item.getDate());

        helper.itemView.setOnClickListener(new AnnouncementItemClickListener(this,item));

    }
}
