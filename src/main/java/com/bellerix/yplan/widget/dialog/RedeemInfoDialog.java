/*
 * Shows a title-less dialog summarising a HuoqiRedeemInfo: four fund amounts as text and a
 * non-interactive list of its messages. The inner adapter reads the messages straight from info in
 * each getView. The content area is sized from the screen in code, and only a tap on the bottom
 * area dismisses the dialog.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.HuoqiRedeemInfo;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.MaxHeightListView;

public class RedeemInfoDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private HuoqiRedeemInfo info;
    private Utils utils = new Utils();
    private MaxHeightListView listView;
    private RelativeLayout contentLayout;
    private RelativeLayout bottomLayout;
    private FundAdapter adapter;

    public RedeemInfoDialog(Context context, HuoqiRedeemInfo info) {
        super(context);
        this.context = context;
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_huoqi_limit);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        bindViews();
    }

    /**
     * info and its getMoney_arr() must be non-null here, since each of the four texts reads
     * through both.
     */
    private void bindViews() {
        ((TextView) findViewById(R.id.all_fund)).setText(info
                .getMoney_arr().getAll_fund());
        ((TextView) findViewById(R.id.lock_fund)).setText(info
                .getMoney_arr().getLock_fund());
        ((TextView) findViewById(R.id.quota_fund)).setText(info
                .getMoney_arr().getQuota_fund());
        ((TextView) findViewById(R.id.usable_fund)).setText(info
                .getMoney_arr().getUsable_fund());
        listView = (MaxHeightListView) findViewById(R.id.list);
        adapter = new FundAdapter();
        listView.setAdapter(adapter);
        // Disabled so rows don't respond to taps; the list only displays messages.
        listView.setEnabled(false);
        adapter.notifyDataSetChanged();
        bottomLayout = (RelativeLayout) findViewById(R.id.buttom);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Width is the screen width less 85, and height is 70% of the screen height, truncated: a
        // 1080 by 1920 screen gives 995 by 1344.
        params.width = utils.getScreenWidth(context) - 85;
        params.height = (int) (utils.getScreenHeight(context) * 0.7);
        contentLayout.setLayoutParams(params);
        bottomLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the bottom area dismisses; it is the only view given this listener.
        if (id == R.id.buttom) {
            dismiss();
        }
    }

    /**
     * Adapter over info's messages: the row count is getMsg_arr_Size(), and row n shows
     * getMsg_arr(n).
     */
    private class FundAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return info.getMsg_arr_Size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a message.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows are reused and only their text is replaced; new rows are inflated
            // without a parent.
            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(
                        R.layout.dialog_huoqi_listview_item, null);
            }
            ((TextView) convertView.findViewById(R.id.text)).setText(info.getMsg_arr(position));

            return convertView;
        }
    }
}
