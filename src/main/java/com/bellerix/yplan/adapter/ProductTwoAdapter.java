package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatteredPrefectureBean;
import com.bellerix.yplan.model.SpreadTheZoneInfo;
import com.bellerix.yplan.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

public class ProductTwoAdapter extends BaseSectionQuickAdapter<SpreadTheZoneInfo, BaseViewHolder> {

    public ProductTwoAdapter(List<SpreadTheZoneInfo> list) {
        super(R.layout.item_product_two, R.layout.item_product_two_header, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpreadTheZoneInfo item) {

        // Item rows must carry a DpeListBean in t, or the cast throws.
        final ScatteredPrefectureBean.ListBean.DpeListBean scatterInfo = (ScatteredPrefectureBean.ListBean.DpeListBean) item.t;
        helper.setText(R.id.product_name, scatterInfo.getName());//标题
        helper.setText(R.id.creditRating, scatterInfo.getCreditRating());//评级
        helper.setText(R.id.txt_apr1, scatterInfo.getInterestrate());//年化
        helper.setText(R.id.txt_days, scatterInfo.getInvestcycle());
        helper.setText(R.id.txt_desc3, scatterInfo.getRepaytype());
        // vipApr must be a numeric string, because Double.valueOf throws on null or other text.
        if (Double.valueOf(scatterInfo.getVipApr()) > 0) {
            helper.setGone(R.id.vip_img, true);
            helper.setText(R.id.vip_img, scatterInfo.getVipApr_desc()); //vip年化额外奖励


        } else {
            helper.setGone(R.id.vip_img, false);
            helper.setText(R.id.vip_img, ""); //vip年化额外奖励

        }


        if ((scatterInfo.getHlhMap() != null && TextUtils.equals("1", scatterInfo.getHlhMap().getCheckFlag()))) {

            helper.setText(R.id.button, scatterInfo.getHlhMap().getButtonStr());//标的状态
            helper.setTextColor(R.id.button, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.button, R.drawable.home_btn_disable_13dp);
            helper.getView(R.id.button).setClickable(false);
        } else {


            if (TextUtils.equals("0", scatterInfo.getInvest_state())) {
                // Percent invested, truncated. Invested 2500 of 10000 gives 25; 999 of 1000 gives
                // 99, since 99.9 is cut down. Investsum must be a nonzero number, because
                // BigDecimal rejects an infinite or NaN quotient.
                Double Investsum = new BigDecimal(scatterInfo.getInvestsum()).doubleValue();//投资总额
                Double YatouSum = Double.valueOf(scatterInfo.getInvestpass());//以投金额
                Double baifen = new BigDecimal(YatouSum * 100 / Investsum).doubleValue();
                int baifenbi = new BigDecimal(baifen).intValue();
                String Tou = "已投" + baifenbi + "%";
                helper.setText(R.id.button, Tou);
                helper.setBackgroundRes(R.id.button, R.drawable.home_orienge_btn_13dp);
                helper.setTextColor(R.id.button, Color.WHITE);

                helper.getView(R.id.button).setClickable(true);

            } else {
                helper.setText(R.id.button, "已结束");
                helper.setTextColor(R.id.button, Color.parseColor("#ffffff"));
                helper.setBackgroundRes(R.id.button, R.drawable.home_btn_disable_13dp);
                helper.getView(R.id.button).setClickable(false);


            }

        }
        helper.getView(R.id.button).setOnClickListener(new ProductTwoScatterListener(this, scatterInfo));

        //可投金额
        String sheng = new BigDecimal(scatterInfo.getInvestsum()).subtract(new BigDecimal(scatterInfo.getInvestpass())).doubleValue() + "";

        // The remaining amount (for example 10000 - 2500 = 7500.0) is formatted by plusQianfen.
        // Anything after the dot is then dropped, so only whole yuan show.
        sheng = Utils.plusQianfen(Double.parseDouble(sheng));
        if (sheng.contains(".")) {

            sheng = sheng.split("[.]")[0];
        }

        // State "-1" always shows 0 left, whatever the amounts give.
        if (TextUtils.equals("-1", scatterInfo.getInvest_state())) {
            sheng = "0";

        }
        helper.setText(R.id.txt_surplus_money, "可投" + sheng + "元");

        // A tap on the row outside the button opens the detail listener.
        helper.itemView.setOnClickListener(new ProductTwoDetailListener(this, scatterInfo));
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SpreadTheZoneInfo item) {

        helper.setText(R.id.tv_item_time_horizon_title, item.getDesc());
        // isNoMore is true for a null isMore and for any value other than "1". setGone(id, true)
        // shows the view, so the more links show only when the zone has more.
        boolean isNoMore = (item.getIsMore() == null || !TextUtils.equals(item.getIsMore(), "1"));
        helper.setGone(R.id.tv_more, !isNoMore);
        helper.setGone(R.id.iv_more, !isNoMore);

        helper.getView(R.id.tv_more).setOnClickListener(new ProductTwoSpreadListener(this, item));
        helper.getView(R.id.iv_more).setOnClickListener(new ProductTwoSpreadRepeatListener(this, item));

    }

    ProductTwoListener listener;

    public void setListener(ProductTwoListener listener) {
        this.listener = listener;
    }

    public interface ProductTwoListener {
        void onInvest(String dpeId);

        void onShowMore(String monthType, String name, int flag);


    }
}
