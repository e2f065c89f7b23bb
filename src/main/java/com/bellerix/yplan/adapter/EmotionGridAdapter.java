/*
 * Supplies the cells of an emoticon grid: one ImageView per emoticon name, followed by a single
 * delete cell as the last cell. Images come from EmotionUtils by category and name, and each cell
 * is a square itemSize pixels wide.
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.EmotionUtils;

import java.util.List;

/**
 * 说明：表情显示项适配器
 */

public class EmotionGridAdapter extends BaseAdapter {

    private Context context;
    //表情项的边长
    private int itemSize;
    private List<String> items;
    //表情的类型
    private int category;
    public EmotionGridAdapter(Context context, List<String> items,
                              int itemSize, int category) {
        this.context = context;
        this.items = items;
        this.itemSize = itemSize;
        this.category = category;
    }
    /** 表情总数量，表情+表情删除按钮 */
    @Override
    public int getCount() {
        // One more than the number of names; for example, 20 names give 21 cells, with index 20
        // being the delete button.
        return items.size()+1;
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView item = new ImageView(context);
        // Integer division gives a padding of one eighth on each side; for example, an itemSize of
        // 96 leaves 12 on each side and a 72 by 72 image area.
        item.setPadding(itemSize/8, itemSize/8, itemSize/8, itemSize/8);
        item.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        int imgId = 0;
        if(position == getCount() - 1){
            imgId = R.mipmap.compose_emotion_delete;
        }else{
            String key = items.get(position);
            imgId = EmotionUtils.getImgByName(category, key);
        }
        item.setImageResource(imgId);
        return item;
    }
}
