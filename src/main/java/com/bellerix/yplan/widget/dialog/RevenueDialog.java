/*
 * Shows an earnings breakdown: a base amount, an optional row labelled by revenueType, optional
 * VIP and AC rows, and a total, each followed by 元. The constructor reformats every non-empty
 * amount string to two decimals with thousands separators. onCreate then inflates the layout,
 * fills the views and hides each optional row whose amount is empty or zero. Only the close layout
 * has a click listener, and it dismisses the dialog.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;

import java.text.DecimalFormat;

public class RevenueDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private TextView revenueText, redRevenueText, redRevenueNameText, vipRevenueText, acRevenueText, allRevenueText;
    private LinearLayout redLayout, vipLayout, acLayout;
    private RelativeLayout closeLayout;

    private String revenue, redRevenue, vipRevenue, acRevenue, allRevenue, revenueType;

    /**
     * Rounds to two decimals (half-even by default) with comma grouping; for example, 1234.5
     * becomes 1,234.50 and 0.001 becomes 0.00.
     */
    private DecimalFormat formatter = new DecimalFormat("#,##0.00");

    public RevenueDialog(Context context, String revenue, String redRevenue, String revenueType, String vipRevenue, String acRevenue, String allRevenue) {
        super(context);
        this.context = context;
        this.revenue = revenue;
        this.redRevenue = redRevenue;
        this.revenueType = revenueType;
        this.vipRevenue = vipRevenue;
        this.acRevenue = acRevenue;
        this.allRevenue = allRevenue;


        // Commas are stripped first so input that is already grouped, such as 1,234.5, still
        // parses. Null or empty values are kept as given, and a non-numeric string makes the
        // constructor throw NumberFormatException.
        if(!TextUtils.isEmpty(revenue)){
            this.revenue = formatter.format(Double.valueOf(revenue.replaceAll(",", "")));
        }
        if(!TextUtils.isEmpty(redRevenue)){
            this.redRevenue = formatter.format(Double.valueOf(redRevenue.replaceAll(",", "")));
        }
        if(!TextUtils.isEmpty(vipRevenue)){
            this.vipRevenue = formatter.format(Double.valueOf(vipRevenue.replaceAll(",", "")));
        }
        if(!TextUtils.isEmpty(acRevenue)){
            this.acRevenue = formatter.format(Double.valueOf(acRevenue.replaceAll(",", "")));
        }
        if(!TextUtils.isEmpty(allRevenue)){
            this.allRevenue = formatter.format(Double.valueOf(allRevenue.replaceAll(",", "")));
        }
    }

    private void initViews() {
        revenueText = (TextView) findViewById(R.id.txt_revenue);
        redRevenueNameText = (TextView) findViewById(R.id.txt_redrevenue_name);
        redRevenueText = (TextView) findViewById(R.id.txt_redrevenue);
        vipRevenueText = (TextView) findViewById(R.id.txt_viprevenue);
        acRevenueText = (TextView) findViewById(R.id.txt_acrevenue);
        allRevenueText = (TextView) findViewById(R.id.txt_allrevenue);
        redLayout = (LinearLayout) findViewById(R.id.ll_red);
        vipLayout = (LinearLayout) findViewById(R.id.ll_vip);
        acLayout = (LinearLayout) findViewById(R.id.ll_ac);

        closeLayout = (RelativeLayout) findViewById(R.id.rl_close);

        closeLayout.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_revenue);
        // An empty BitmapDrawable replaces the window's default background, so only the layout's
        // own drawing shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        initViews();

        // The fields already hold grouped text, so the zero tests below strip the commas again
        // before parsing. A value that rounded to 0.00 in the constructor, such as 0.001, has its
        // row hidden.
        revenueText.setText(revenue + "元");
        //只有不为0时才显示红包收益
        if (!TextUtils.isEmpty(redRevenue) && Double.parseDouble(redRevenue.replaceAll(",", "")) != 0) {
            redLayout.setVisibility(View.VISIBLE);
            redRevenueText.setText(redRevenue + "元");
            // revenueType 2 and 4 each pick a label for this row; any other type keeps the label
            // text from the layout.
            if ("2".equals(revenueType)) {
                redRevenueNameText.setText("加息收益");
            } else if ("4".equals(revenueType)) {
                redRevenueNameText.setText("红包收益");
            }
        } else {
            redLayout.setVisibility(View.GONE);
        }
        //只有不为0时才显示VIP收益
        if (!TextUtils.isEmpty(vipRevenue) && Double.parseDouble(vipRevenue.replaceAll(",", "")) != 0) {
            vipLayout.setVisibility(View.VISIBLE);
            vipRevenueText.setText(vipRevenue + "元");
        } else {
            vipLayout.setVisibility(View.GONE);
        }
        //只有不为0时才显示AC收益
        if (!TextUtils.isEmpty(acRevenue) && Double.parseDouble(acRevenue.replaceAll(",", "")) != 0) {
            acLayout.setVisibility(View.VISIBLE);
            acRevenueText.setText(acRevenue + "元");
        } else {
            acLayout.setVisibility(View.GONE);
        }
        // The total is shown in every case, even when all the optional rows are hidden.
        allRevenueText.setText(allRevenue + "元");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
