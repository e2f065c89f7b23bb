/*
 * Item click listener for the record list with an empty handler, so tapping a row does nothing;
 * the activity reference is stored but never used.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击监听器，不做处理
 */
class FreeRecordItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DingcunbaoFreeRecordNewActivity activity;

    FreeRecordItemClickListener(DingcunbaoFreeRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
