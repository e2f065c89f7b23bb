/*
 * Shows a closeable list of record rows beneath a total amount. The constructor keeps the amount
 * and wraps the record list in a RevenueDialogAdapter. onCreate inflates the layout, initViews
 * binds the views and attaches that adapter to the list, and the total text is filled last.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.RevenueDialogAdapter;
import com.bellerix.yplan.model.ScatterRecordInfo;
import com.bellerix.yplan.widget.MyListViewForDialog;

import java.text.DecimalFormat;
import java.util.List;

public class ScatterRecordDialog extends Dialog implements View.OnClickListener {

    private TextView revenueText;

    private TextView redeemNameText;

    private TextView totalText;

    private MyListViewForDialog listView;

    private RelativeLayout closeLayout;

    private String amount;

    private RevenueDialogAdapter adapter;

    private DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");

    private List<ScatterRecordInfo.TanListBean> records;

    /**
     * The adapter is created here, but it reaches the list view only when onCreate runs initViews.
     */
    public ScatterRecordDialog(Context context, String amount, List<ScatterRecordInfo.TanListBean> records) {
        super(context);
        this.amount = amount;
        this.records = records;
        adapter = new RevenueDialogAdapter(context,this.records);
    }

    private void initViews() {


        revenueText = (TextView)findViewById(R.id.txt_revenue);

        redeemNameText = (TextView)findViewById(R.id.txt_redrevenue_name);

        totalText = (TextView)findViewById(R.id.txt_allrevenue);
        listView = (MyListViewForDialog)findViewById(R.id.list_view);
        // Turning over-scroll off removes the edge effect when the list is dragged past either
        // end.
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        closeLayout = (RelativeLayout)findViewById(R.id.rl_close);
        // The close area is the only view wired to onClick, and tapping it dismisses the dialog.
        closeLayout.setOnClickListener(this);

        listView.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.dialog_scatter);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        initViews();
        // The amount string is shown as given with 元 appended, so "1,200.50" becomes "1,200.50元".
        // This must come after initViews, which is what binds totalText.
        totalText.setText(amount + "元");

    }


}
