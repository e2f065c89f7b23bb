/*
 * Renders a sectioned product list. BaseSectionQuickAdapter calls convertHead for header entries,
 * which show their header text, and convert for content entries, whose item.t holds a
 * GetZoneDealInfos zone deal. convert fills the rate labels, the annual rate, the cycle and the
 * investable amount. It then styles the buy button from hlhMap, bottonStatus and bespokeNum and
 * attaches one of three listener classes. Each listener is built with this adapter and the deal,
 * and the ProductFirstListener from setListener sits in a package-visible field.
 */
package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.DirectInvestmentToolInfo;
import com.bellerix.yplan.model.GetZoneDealInfos;

import java.util.List;

/**
 *  新手专享 to 加息专享 item 的适配器
 */
public class ProductFirstAdapter extends BaseSectionQuickAdapter<DirectInvestmentToolInfo, BaseViewHolder> {

    public ProductFirstAdapter(List<DirectInvestmentToolInfo> list) {
        super(R.layout.item_product_one, R.layout.item_product_one_header, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectInvestmentToolInfo item) {
        final GetZoneDealInfos.ListBean.ZoneListBean  youyouInfo=item.t;
        helper.setText(R.id.tv_title,youyouInfo.getZoneDealName());//标题

        // Every optional label is hidden in its else branch, because a recycled row would
        // otherwise keep a label from an earlier deal.
        if (!TextUtils.isEmpty(youyouInfo.getVipRate())) {
            helper.setText(R.id.label1,youyouInfo.getVipRate());
            helper.setGone(R.id.label1,true);
            // bespokeNum "3" gets the red badge style; any other value, null included, gets the
            // orange one.
            if (TextUtils.equals(youyouInfo.getBespokeNum(),"3")){
                helper.setBackgroundRes(R.id.label1,R.drawable.home_red4);
                helper.setTextColor(R.id.label1,mContext.getResources().getColor(R.color.red_FF4747));
            }else {
                helper.setBackgroundRes(R.id.label1,R.drawable.home_red);
                helper.setTextColor(R.id.label1,mContext.getResources().getColor(R.color.color_FF9F00));
            }

        }else{
            helper.setGone(R.id.label1,false);
        }

        //vip会员加息 加号显示
        if (!TextUtils.isEmpty(youyouInfo.getActivityRateString())) {
            helper.setText(R.id.label2,youyouInfo.getActivityRateString());
            helper.setGone(R.id.label2,true);

        }else {
            helper.setGone(R.id.label2,false);

        }

        //标的年化
        helper.setText(R.id.tv_apr, youyouInfo.getBaseRateEndDisplay());
        //vip会员加息 加号显示
        if (!TextUtils.isEmpty(youyouInfo.getActivityRate())) {
            // The percent sign lives in this view, not in tv_apr. With activityRate "1.5" it reads
            // "%+1.5%" after the base rate, and with no activity rate it reads just "%".
            helper.setText(R.id.tv_addapr,"%+"+youyouInfo.getActivityRate()+"%");
        }else {
            helper.setText(R.id.tv_addapr,"%");
        }
        //借款周期
        helper.setText(R.id.tv_cycle,youyouInfo.getRepaymentString());

        // The surplus text is inserted as it is, between 可投 and 元.
        helper.setText(R.id.tv_surplus_title,"可投"+youyouInfo.getSurplus()+"元");

        // label3 shows only when hlhMap exists and its vipStr is non-empty.
        if (youyouInfo.getHlhMap()!=null &&!TextUtils.isEmpty(youyouInfo.getHlhMap().getVipStr())){
            helper.setGone(R.id.label3,true);
            helper.setText(R.id.label3,youyouInfo.getHlhMap().getVipStr());
        }else {
            helper.setGone(R.id.label3,false);
        }

        // A non-null hlhMap with checkFlag "1" takes priority over the booking states below: the
        // button shows hlhMap's own text and opens ZoneDetailClickListener.
        if (youyouInfo.getHlhMap()!=null && TextUtils.equals("1",youyouInfo.getHlhMap().getCheckFlag())){
            //显示投资按钮
            helper.setText(R.id.tv_buy_btn,youyouInfo.getHlhMap().getButtonStr());//标的状态
            helper.setTextColor(R.id.tv_buy_btn, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_btn_disable_13dp);
            // Every branch re-enables the button and sets its listener again, because a recycled
            // holder may carry the previous row's state.
            helper.getView(R.id.tv_buy_btn).setEnabled(true);
            helper.getView(R.id.tv_buy_btn).setOnClickListener(new ZoneDetailClickListener(this,youyouInfo));

        }else {
            //显示欲约 详情
            helper.setText(R.id.tv_buy_btn,youyouInfo.getBespokeWord());//标的状态
            // bottonStatus "0" uses the disabled-style backgrounds with
            // ProductFirstDetailListener. Any other value, null included, uses the orange
            // backgrounds with ProductFirstBookListener.
            if (TextUtils.equals("0",youyouInfo.getBottonStatus())){


                //判断是否出给会员的 如给会员 欲投资按钮则显示白色
                if (TextUtils.equals("3",youyouInfo.getBespokeNum())||TextUtils.equals("0",youyouInfo.getBespokeNum())){
                    // bespokeNum "3" or "0" gets white text on the plain background. Other values
                    // get orange-toned text on the bespoke background.
                    helper.setTextColor(R.id.tv_buy_btn,Color.parseColor("#ffffff"));
                    helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_btn_disable_13dp);

                }else {
                    helper.setTextColor(R.id.tv_buy_btn,Color.parseColor("#4DFF7700"));
                    helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_btn_disable_bespoke_13dp);

                }
                  helper.getView(R.id.tv_buy_btn).setEnabled(true);
                helper.getView(R.id.tv_buy_btn).setOnClickListener(new ProductFirstDetailListener(this,youyouInfo));

            }else{
                //判断是否出给会员的 如给会员 欲投资按钮则显示白色
                if (TextUtils.equals("3",youyouInfo.getBespokeNum())||TextUtils.equals("0",youyouInfo.getBespokeNum())){
                    // The same bespokeNum split as the branch above, here on the orange button
                    // backgrounds.
                    helper.setTextColor(R.id.tv_buy_btn,Color.parseColor("#ffffff"));
                    helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_orienge_btn_13dp);

                }else {
                    helper.setTextColor(R.id.tv_buy_btn,Color.parseColor("#FFFF7700"));
                    helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_orienge_btn_bespok_13dp);

                }

                helper.getView(R.id.tv_buy_btn).setEnabled(true);
                helper.getView(R.id.tv_buy_btn).setOnClickListener(new ProductFirstBookListener(this,youyouInfo));

            }


        }
        // A tap anywhere else on the row goes to ProductFirstEventListener, which is separate from
        // the button's listener.
        helper.itemView.setOnClickListener(new ProductFirstEventListener(this,youyouInfo));
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DirectInvestmentToolInfo item) {

        // A header entry carries only its header string.
        helper.setText(R.id.tv_name,item.header);

    }

    ProductFirstListener listener;
    public void setListener(ProductFirstListener listener) {
        this.listener=listener;
    }

    /**
     * Callback contract taking a deal id, a deal name and bespokeNum; nothing in this class calls
     * it directly.
     */
    public interface ProductFirstListener{
        void onAction(String dealId,String dealName,String bespokeNum);

    }

}
