// Replacement written for this project: BaseRecyclerViewAdapterHelper 2.x (com.chad.library) is not
// served by any Maven repository, and the served 3.x has another API. Written on androidx
// RecyclerView with only the members the app calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Adapter whose rows take the layout registered for their item's {@link MultiItemEntity#getItemType}. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts == null ? TYPE_NOT_FOUND : layouts.get(viewType, TYPE_NOT_FOUND));
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    /** Removes the item, its shown sub items, and its entry in its parent's sub items. */
    @Override
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        T entity = mData.get(position);
        if (entity instanceof IExpandable) {
            IExpandable parent = (IExpandable) entity;
            if (parent.isExpanded() && parent.getSubItems() != null) {
                int childSize = parent.getSubItems().size();
                for (int i = 0; i < childSize; i++) {
                    remove(position + 1);
                }
            }
        }
        int parentPosition = getParentPosition(entity);
        if (parentPosition >= 0) {
            ((IExpandable) mData.get(parentPosition)).getSubItems().remove(entity);
        }
        super.remove(position);
    }
}
