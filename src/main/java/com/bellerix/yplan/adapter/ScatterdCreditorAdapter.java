/*
 * Binds scattered creditor product rows. It sets name, rating, rate, term and repay type, and
 * shows the VIP badge only for a positive VIP rate. The action button is styled from checkFlag and
 * investState. The remaining investable amount is shown in whole units. The button and the whole
 * row each get their own click listener for the item.
 */
package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterdCreditorListBean;
import com.bellerix.yplan.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ScatterdCreditorAdapter extends BaseQuickAdapter<ScatterdCreditorListBean.ListBean, BaseViewHolder> {

    SelectListener listener;
    private DecimalFormat format = new DecimalFormat("######0.00");
    public ScatterdCreditorAdapter(@Nullable List<ScatterdCreditorListBean.ListBean> data) {
        super(R.layout.item_scatter_creditor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScatterdCreditorListBean.ListBean item) {
        helper.setText(R.id.product_name, item.getName());
        helper.setText(R.id.creditRating, item.getCreditRating());

        helper.setText(R.id.txt_apr1, item.getInterestrate());
        helper.setText(R.id.txt_days, item.getInvestcycle());
        helper.setText(R.id.txt_desc3, item.getRepaytype());
        // getVipApr must parse as a number. A non-numeric string throws NumberFormatException, and
        // null throws NullPointerException.
        if (Double.valueOf(item.getVipApr()) > 0) {
            helper.setGone(R.id.vip_img,true);
            helper.setText(R.id.vip_img, item.getVipRate());
        } else {
            helper.setGone(R.id.vip_img,false);
        }
        Button button = helper.getView(R.id.button);
        // checkFlag为1时显示服务端给出的按钮文案并置灰
        if (TextUtils.equals("1", item.getHlhMap().getCheckFlag())) {
            button.setText(item.getHlhMap().getButtonStr());
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setBackgroundResource(R.drawable.home_btn_disable_13dp);
            button.setClickable(false);
        }else{
            if (TextUtils.equals("0", item.getInvestState())) { // 投资中
                // The percent is investpass × 100 / investsum, truncated by intValue. For example,
                // 2500 of 10000 gives 25.0, shown as "已投25%", and 9990 of 10000 gives 99.9, shown
                // as 99%. An investsum of zero makes the double infinite or NaN, and the
                // BigDecimal constructor throws on that.
                Double investsum = new BigDecimal(item.getInvestsum()).doubleValue();
                Double investpass = Double.valueOf(item.getInvestpass());
                BigDecimal bigDecimal = new BigDecimal((investpass * 100) / investsum);
                button.setText("已投" + bigDecimal.intValue() + "%");
                button.setBackgroundColor(Color.parseColor("#ff7700"));
                button.setBackgroundResource(R.drawable.home_orienge_btn_13dp);
                button.setTextColor(Color.WHITE);
            } else {
                TextUtils.equals("1", item.getInvestState());
                button.setText("已结束");
                button.setTextColor(Color.parseColor("#ffffff"));
                button.setBackgroundResource(R.drawable.home_btn_disable_13dp);
                button.setClickable(false);
            }
        }
        button.setOnClickListener(
                new CreditorItemClickListener(this, item)
        );
        //取差金额
        String subtract = Utils.plusQianfen(new BigDecimal(item.getInvestsum()).subtract(new BigDecimal(item.getInvestpass())).doubleValue());
        String txt_money;
        // Everything after the first dot is dropped, so a formatted value such as 7499.50 displays
        // as 7499.
        if (subtract.contains(".")) {
            String[] split = subtract.split("[.]");
            txt_money = split[0];
        } else {
            txt_money = subtract;
        }
        // State "-1" always shows 0 as investable, whatever the subtraction gave.
        if ("-1".equals(item.getInvestState())) {
            txt_money = "0";
        }
        helper.setText(R.id.txt_surplus_money, Html.fromHtml("可投" + txt_money + "</font>元"));
        // Tapping anywhere on the row is handled separately from the button, through
        // CreditorDetailClickListener.
        helper.getView(R.id.item_scatter_layout).setOnClickListener(new CreditorDetailClickListener(this, item));
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener{
        void onSelect(String id);
    }
}
