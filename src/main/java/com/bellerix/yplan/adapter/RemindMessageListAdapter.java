/*
 * Binds remind message rows by filling title, creation time and content. Each row's QMUI container
 * then gets rounded corners and a shadow.
 */
package com.bellerix.yplan.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.RemindMessageListBean;

import java.util.List;

public class RemindMessageListAdapter extends BaseQuickAdapter<RemindMessageListBean.ListBean, BaseViewHolder> {

    /**
     * The caller supplies the layout, so it must contain the title, time, txt and qmui ids. The
     * data list may be null.
     */
    public RemindMessageListAdapter(int layoutResId, @Nullable List<RemindMessageListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RemindMessageListBean.ListBean item) {
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.time, item.getCreatetime())
                .setText(R.id.txt, item.getContent());

        // The shape is reapplied on every bind, so recycled rows keep it too.
        QMUIRelativeLayout qmuiRelativeLayout = holder.getView(R.id.qmui);
        // Radius 4 and shadow elevation 5 each pass through QMUIDisplayHelper.dp2px with mContext. 0.26f is the
        // shadow alpha.
        qmuiRelativeLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(mContext, 4), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(mContext, 5), 0.26f);
    }
}
