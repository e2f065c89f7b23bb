/*
 * Binds investment product rows. convert fills the name, rating, rate, cycle and repayment type,
 * shows a VIP badge, picks one of three button states and computes the remaining investable
 * amount. Both the button and the whole row get click listeners built from the same item. The
 * SelectListener set through setListener is kept in a package-private field.
 */
package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterdProductListItemBean;
import com.bellerix.yplan.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

public class ScatteredPartitionTypeListAdapter extends BaseQuickAdapter<ScatterdProductListItemBean, BaseViewHolder> {

    SelectListener listener;

    public ScatteredPartitionTypeListAdapter(List<ScatterdProductListItemBean> data) {
        super(R.layout.item_product_two_more, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ScatterdProductListItemBean item) {
        helper.setText(R.id.product_name, item.getName());
        helper.setText(R.id.creditRating, item.getCreditRating());

        helper.setText(R.id.txt_apr1, item.getInterestrate());
        helper.setText(R.id.txt_days, item.getInvestcycle());

        helper.setText(R.id.txt_desc3, item.getRepaytype());

        String vip = "";
        // Double.valueOf throws for a null or non-numeric VIP rate. A positive rate shows the
        // badge with its description; otherwise the badge is hidden and its text cleared.
        if (Double.valueOf(item.getVipApr()) > 0) {
            helper.setGone(R.id.vip_img, true);
            vip = item.getVipApr_desc();
        } else {
            helper.setGone(R.id.vip_img, false);
        }
        helper.setText(R.id.vip_img, vip);

        final ScatterdProductListItemBean.HlhMap hlhMap = item.getHlhMap();
        // The check flag "1" takes priority over invest state, and the button shows the map's own
        // label on the disabled background.
        if (hlhMap != null && TextUtils.equals("1", item.getHlhMap().getCheckFlag())) {
            helper.setText(R.id.button, item.getHlhMap().getButtonStr());
            helper.setTextColor(R.id.button, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.button, R.drawable.home_btn_disable_13dp);
            helper.getView(R.id.button).setClickable(false);
        } else if (TextUtils.equals("0", item.getInvest_state())) {
            //投标中
            BigDecimal investSum = new BigDecimal(item.getInvestsum());
            // Progress is invested over total times 100, truncated by intValue; for example, 2500
            // of 10000 gives "已投25%". A zero total yields an infinite or NaN double, which the
            // BigDecimal constructor rejects.
            BigDecimal progress = new BigDecimal(Double.valueOf(item.getInvestpass()).doubleValue() * 100 / (investSum.doubleValue()));
            helper.setText(R.id.button, "已投" + progress.intValue() + "%");
            helper.setBackgroundRes(R.id.button, R.drawable.home_orienge_btn_13dp);
            helper.setTextColor(R.id.button, Color.WHITE);
            helper.getView(R.id.button).setClickable(true);
        } else {
            //结束中
            helper.setText(R.id.button, "已结束");
            helper.setTextColor(R.id.button, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.button, R.drawable.home_btn_disable_13dp);
            helper.getView(R.id.button).setClickable(false);
        }
        helper.getView(R.id.button).setOnClickListener(new ScatteredProductClickListener(this, item));

        String remainingInvestmentAmount = Utils.plusQianfen(
                new BigDecimal(item.getInvestsum()).subtract(
                        new BigDecimal(item.getInvestpass())).doubleValue());
        String investSurplus = "0";
        // A state of "-1" forces the remaining amount shown to "0" regardless of the computed
        // value.
        if(!TextUtils.equals("-1", item.getInvest_state())) {
            if (remainingInvestmentAmount.contains(".")) {
                // The regex "[.]" matches a literal dot, where a bare "." would match every
                // character. Only the whole part is kept, so "500.75" becomes "500".
                String[] split = remainingInvestmentAmount.split("[.]");
                investSurplus = split[0];
            } else {
                investSurplus = remainingInvestmentAmount;
            }
        }

        helper.setText(R.id.txt_surplus_money, "可投" + investSurplus + "元");
        helper.itemView.setOnClickListener(new ScatterdProductClickListener(this, item));
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelect(String id);
    }
}
