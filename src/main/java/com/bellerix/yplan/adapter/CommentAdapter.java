/*
 * Displays a flat list in which main comments (isMain 0) and replies (isMain 1) are separate rows
 * with separate layouts. The isMain value serves as the view type and is mapped to a layout
 * through layoutTypes. Main rows load a circular avatar with Glide and show a grade badge, a heart
 * icon and a delete button. Reply rows draw connector points and lines from their neighbours'
 * isMain values. Row actions go through small listener classes that receive this adapter, and the
 * setters fill the public listener fields. remove deletes a main comment together with the replies
 * that directly follow it.
 */
package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.CommentListLocationBean;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentListLocationBean, BaseViewHolder> {
    public MainCommentDeleteListener mainCommentDeleteListener;
    public ZanListener zanListener;
    public EditListener editListener;
    public DeleteListener deleteListener;
    /**
     * Maps each view type to its layout resource; addItemType fills it, and the constructor calls
     * addItemType before any view holder is created.
     */
    private SparseIntArray layoutTypes;

    /**
     * Crops avatars to a circle, caches the source data on disk, and uses the same icon as
     * placeholder and as error image.
     */
    private BaseRequestOptions<?> requestOptions;

    public CommentAdapter(@Nullable List<CommentListLocationBean> data) {
        super(data);
        addItemType(0, R.layout.item_comment_main);
        addItemType(1, R.layout.item_comment_minor);
        requestOptions = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.mipmap.et_left_icon)
                .error(R.mipmap.et_left_icon);

    }


    /**
     * Returns -404 for a view type that was never registered, such as the -255 type given to a
     * null item.
     */
    private int getLayoutId(int viewType) {
        return layoutTypes.get(viewType, -404);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentListLocationBean item) {
        if (item.getIsMain() == 0) {
            Glide.with(mContext).load(item.getAvatar())
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.head));
            helper.setText(R.id.name, item.getUserName())
                    .setText(R.id.txt, item.getContent())
                    .setText(R.id.time, item.getTime())
                    .setText(R.id.number, item.getPraseCount())
                    .addOnClickListener(R.id.del)
                    .addOnClickListener(R.id.txt)
                    .addOnClickListener(R.id.hart);

            // Grades "2", "3" and "4" show the vip badge as ic_vip1, ic_vip2 and ic_vip3 with a
            // grey name. Grade "0" shows the office badge with a blue name and no vip badge. Any
            // other grade, null included, hides both badges.
            if (TextUtils.equals("2", item.getGradeNum())) {
                helper.setVisible(R.id.office, false);
                helper.setTextColor(R.id.name, Color.parseColor("#8F8F8F"));
                helper.setVisible(R.id.vip, true);
                helper.setImageResource(R.id.vip, R.mipmap.ic_vip1);
            } else if (TextUtils.equals("3", item.getGradeNum())) {
                helper.setTextColor(R.id.name, Color.parseColor("#8F8F8F"));
                helper.setVisible(R.id.vip, true);
                helper.setVisible(R.id.office, false);
                helper.setImageResource(R.id.vip, R.mipmap.ic_vip2);
            } else if (TextUtils.equals("4", item.getGradeNum())) {
                helper.setTextColor(R.id.name, Color.parseColor("#8F8F8F"));
                helper.setVisible(R.id.vip, true);
                helper.setVisible(R.id.office, false);
                helper.setImageResource(R.id.vip, R.mipmap.ic_vip3);
            } else if (TextUtils.equals("0", item.getGradeNum())) {
                helper.setTextColor(R.id.name, Color.parseColor("#2978F2"));
                helper.setVisible(R.id.vip, false);
                helper.setVisible(R.id.office, true);
            } else {
                helper.setVisible(R.id.office, false);
                helper.setTextColor(R.id.name, Color.parseColor("#8F8F8F"));
                helper.setVisible(R.id.vip, false);
            }
            // A zan count of exactly "0" shows the empty heart; any other string, such as "3",
            // shows the red heart.
            helper.setImageResource(R.id.hart, item.getZanCount().equals("0") ? R.mipmap.ic_nullheart : R.mipmap.ic_redheart);

            helper.getView(R.id.del).setOnClickListener(new CommentPositionListener(this, item, helper));

            // A delete flag of "0" hides the delete button; any other value shows it.
            if (item.getDeleteFlag().equals("0")) {
                helper.setVisible(R.id.del, false);
            } else {
                helper.setVisible(R.id.del, true);
            }
            helper.getView(R.id.hart).setOnClickListener(new CommentZanListener(this, item, helper));

            // Only the row at layout position 1 hides the top line. Layout positions count header
            // views, so with one header this is the first data row.
            if(helper.getLayoutPosition()==1){
                helper.setVisible(R.id.line_top,false);
            }else{
                helper.setVisible(R.id.line_top,true);
            }

            helper.getView(R.id.txt).setOnClickListener(new CommentReplyListener(this, item));
        } else {
            helper.setText(R.id.name, item.getUserName())
                    .setText(R.id.txt, item.getContent())
                    .setText(R.id.time, item.getTime())
                    .addOnClickListener(R.id.del)
                    .addOnClickListener(R.id.txt);

            helper.getView(R.id.del).setOnClickListener(new CommentDeleteListener(this, item));

            if (TextUtils.equals(item.getDeleteFlag(), "0")){
                helper.setVisible(R.id.del, false);
            }else{
                helper.setVisible(R.id.del, true);
            }

            // Layout positions include header views, so with one header
            // getData().get(layoutPosition) is the row after this reply. When that row is another
            // reply, the connecting line is drawn. When it is a main comment, or this reply is the
            // last row, the end point and spacer are shown.
            if (helper.getLayoutPosition()<getData().size()
                    &&getData().get(helper.getLayoutPosition()).getIsMain()!=0){
                helper.setVisible(R.id.bottom_point,false);
                helper.setVisible(R.id.bottom_line,true);
                helper.setVisible(R.id.zhanwei,false);


            }else{
                helper.setVisible(R.id.bottom_point,true);
                helper.setVisible(R.id.bottom_line,false);
                helper.setVisible(R.id.zhanwei,true);

            }

            // With the same one-header offset, layoutPosition - 2 is the row before this reply,
            // and the top point is shown only when that row is a main comment.
            if (getData().get(helper.getLayoutPosition() - 2).getIsMain() != 0) {
                helper.setVisible(R.id.top_point,false);
            } else {
                helper.setVisible(R.id.top_point,true);
            }

        }


    }

    public void setZanListener(ZanListener zanListener) {
        this.zanListener = zanListener;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setMainCommentDeleteListener(MainCommentDeleteListener mainCommentDeleteListener) {
        this.mainCommentDeleteListener = mainCommentDeleteListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    /**
     * Asks getParentPosition for an expandable parent holding subItem; a negative result means
     * there is none, and nothing changes.
     */
    protected void removeFromParent(CommentListLocationBean subItem) {
        int parentPos = getParentPosition(subItem);
        if (parentPos >= 0) {
            ((IExpandable) mData.get(parentPos)).getSubItems().remove(subItem);
        }
    }


    /**
     * Creates the map on first use; a later call with the same type replaces the earlier layout.
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layoutTypes == null) {
            layoutTypes = new SparseIntArray();
        }
        layoutTypes.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        if ((mData.get(position)) != null) {
            return mData.get(position).getIsMain();
        } else {
            return -255;
        }

    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    /**
     * Ignores a null list and out-of-range positions. For a main comment, the replies directly
     * after it are removed first. Because super.remove shifts later rows left, fi-- followed by
     * fi++ keeps fi on the same index. With [M, R, R, M2] and position 0, both replies are
     * removed, M2 stops the loop, and the main row, still at 0, is removed last, leaving [M2].
     */
    @Override
    public void remove(@IntRange(from = 0) int position) {
        if (mData == null) {
            return;
        }
        if (position < 0 || position >= mData.size()) {
            return;
        }

        CommentListLocationBean parent = mData.get(position);
        if (parent.getIsMain() == 0) {
            //删除第一级的时候一并删除紧跟其后的子评论
            int fi = position + 1;
            while (fi < mData.size() && mData.get(fi).getIsMain() == 1) {
                super.remove(fi--);
                fi++;
            }
        }
        removeFromParent(parent);
        super.remove(position);

    }

    public interface ZanListener {
        void onZan(String commentId, int position, String zanCount);
    }

    public interface MainCommentDeleteListener {
        void onMainCommentDelete(String commentId, int position);
    }

    public interface DeleteListener {
        void onDelete(String commentId);
    }

    public interface EditListener {
        void onEdit(String commentId, String userName);
    }

}
