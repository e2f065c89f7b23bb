/*
 * Shows a list of credit levels as an overlay that is inflated and added straight into a given
 * parent view, not as a window. The constructor builds the view, so the list appears at once.
 * CreditLevelAdapter reads creditList to fill one row per bean. The OK button calls the listener
 * when one is present and then removes the overlay from the parent.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterMainInfo;
import com.bellerix.yplan.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class CreditLevelDialog implements View.OnClickListener {
    private Context context;
    /**
     * Called on confirm only when it is non-null.
     */
    private ConfirmListener listener;
    private String title;
    private View parentView;

    private LinearLayout commonLayout;
    private LinearLayout dialogView;
    private TextView titleView;
    private MyListView listView;
    private CreditLevelAdapter adapter;
    /**
     * Replaced by the constructor argument; the adapter reads this field on every call, so it must
     * not be null.
     */
    private List<ScatterMainInfo.CreditListBean> creditList = new ArrayList<>();
    private View okButton;

    /**
     * The context must be an Activity and parentView must be a RelativeLayout or a LinearLayout,
     * or initView throws ClassCastException.
     */
    public CreditLevelDialog(View parentView, Context context, String title, List<ScatterMainInfo.CreditListBean> creditList) {
        this.context = context;
        this.title = title;
        this.parentView = parentView;
        this.creditList = creditList;
        initView();
    }

    private void initView() {
        // Inflates with a null root, so the root element of the layout must be a LinearLayout for
        // the cast to succeed.
        dialogView = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_creditor_level, null);
        commonLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_common_for6);
        titleView = (TextView) dialogView.findViewById(R.id.dl_title);
        listView = (MyListView) dialogView.findViewById(R.id.my_listview);
        adapter=new CreditLevelAdapter();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        okButton = dialogView.findViewById(R.id.ok_bottom);
        titleView.setText(title);
        okButton.setOnClickListener(this);
        // Giving the background a click listener makes it take taps, so views underneath the
        // overlay do not receive them.
        commonLayout.setOnClickListener(this);
        // The parent's type decides which cast is used for addView; any other parent type fails in
        // the LinearLayout branch.
        if(parentView instanceof RelativeLayout){
            ((RelativeLayout)parentView).addView(dialogView);
        }else{
            ((LinearLayout)parentView).addView(dialogView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Empty case, kept so background taps are consumed without doing anything.
            case R.id.dialog_common_for6:
                // 空白处点击事件
                break;
            // Removal uses the same parent-type check as initView, so the overlay leaves the same
            // parent it was added to.
            case R.id.ok_bottom:
                // 确认按钮点击事件
                if (listener != null) {
                    listener.onConfirm();
                }
                // 移除对话框视图
                if(parentView instanceof RelativeLayout){
                    ((RelativeLayout)parentView).removeView(dialogView);
                }else{
                    ((LinearLayout)parentView).removeView(dialogView);
                }
                break;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Row count follows creditList.size(), so an empty list shows no rows.
     */
    private class CreditLevelAdapter extends BaseAdapter {
        /**
         * Shared by all rows and overwritten in each getView call.
         */
        private TextView levelView;
        private TextView contentView;

        @Override
        public int getCount() {
            return creditList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position as an Integer, not the bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and only inflates when convertView is null.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.creditleveldialog_item,  null);
            }
            levelView = (TextView) convertView.findViewById(R.id.lvl);
            contentView = (TextView) convertView.findViewById(R.id.content);
            // Level text comes from getDengJi and description text from getShuoMing of the bean at
            // the same position.
            levelView.setText(creditList.get(position).getDengJi() );
            contentView.setText(creditList.get(position).getShuoMing());
            return convertView;
        }
    }
}
