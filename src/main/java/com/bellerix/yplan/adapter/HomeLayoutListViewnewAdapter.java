/*
 * Binds the home screen product list, where each HomeProductInfo shows either as a scatter bid row
 * or as a deposit row with a title. The constructor registers a layout per item type. convert then
 * branches on the row's view type to fill the title, rate and term texts, show as many tag views
 * as the item has tag strings, and style the buy button from the item's flags and status. It also
 * attaches click listeners that receive this adapter and the item. An exception during binding is
 * reported to Bugly, and the row is left with no click listeners.
 */
package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.bellerix.yplan.R;
import com.bellerix.yplan.fragment.home.HomenewFragment;
import com.bellerix.yplan.model.HomeProductInfo;

import java.util.List;

public class HomeLayoutListViewnewAdapter extends BaseMultiItemQuickAdapter<HomeProductInfo, BaseViewHolder> {

    HomenewFragment.OnHomeListChangeListener callback;
    private double baseValue = 0.0;

    public HomeLayoutListViewnewAdapter(List<HomeProductInfo> data) {
        // Each type constant is paired with its layout; BaseMultiItemQuickAdapter inflates by the
        // item's type, and convert switches on the same type.
        super(data);

        addItemType(HomeProductInfo.TYPE_DEPOSITE_WITH_TITLE, R.layout.item_home_dingcun_with_title);
        addItemType(HomeProductInfo.TYPE_SCATTER, R.layout.item_home_scatter);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeProductInfo item) {
        // All binding sits in one try block, so an exception in any row goes to the catch below
        // instead of propagating out of convert.
        try {
            switch (helper.getItemViewType()) {
                case HomeProductInfo.TYPE_SCATTER:{//散标

                    helper.setText(R.id.tv_title, item.getName());//设置标题
                    helper.setText(R.id.creditRating,item.getCreditRating());//设置信用评级
                    // Tag strings fill tv1 to tv4 in order and unused tag views are hidden; for
                    // example, a list of two shows tv1 and tv2 and hides tv3 and tv4. A list
                    // longer than four matches no case and changes no tag view.
                    switch (item.getDesc().size()) {//切换标签
                        case 0://若没有标签则不显示
                            helper.setGone(R.id.tv1, false);
                            helper.setGone(R.id.tv2, false);
                            helper.setGone(R.id.tv3, false);
                            helper.setGone(R.id.tv4, false);
                            break;
                        case 1://若有一个则tv1显示
                            helper.setGone(R.id.tv1, true);
                            helper.setText(R.id.tv1, item.getDesc().get(0));
                            helper.setGone(R.id.tv2, false);
                            helper.setGone(R.id.tv3, false);
                            helper.setGone(R.id.tv4, false);
                            break;
                        case 2://若有两个则tv1和tv2显示
                            helper.setGone(R.id.tv1, true);
                            helper.setText(R.id.tv1, item.getDesc().get(0));
                            helper.setText(R.id.tv2, item.getDesc().get(1));
                            helper.setGone(R.id.tv2, true);//显示标签
                            helper.setGone(R.id.tv3, false);
                            helper.setGone(R.id.tv4, false);
                            break;
                        case 3:
                            helper.setGone(R.id.tv1, true);
                            helper.setText(R.id.tv1, item.getDesc().get(0));
                            helper.setText(R.id.tv2, item.getDesc().get(1));
                            helper.setText(R.id.tv3, item.getDesc().get(2));
                            helper.setGone(R.id.tv2, true);//显示标签
                            helper.setGone(R.id.tv3, true);
                            helper.setGone(R.id.tv4, false);
                            break;
                        case 4:
                            helper.setGone(R.id.tv1, true);
                            helper.setText(R.id.tv1, item.getDesc().get(0));
                            helper.setText(R.id.tv2, item.getDesc().get(1));
                            helper.setText(R.id.tv3, item.getDesc().get(2));
                            helper.setText(R.id.tv4, item.getDesc().get(3));
                            helper.setGone(R.id.tv2, true);//显示标签
                            helper.setGone(R.id.tv3, true);
                            helper.setGone(R.id.tv4, true);
                            break;
                    }
                    // A checkFlag of "1" takes precedence over status: the button gets the
                    // disabled background and the text supplied by hlhMap. Otherwise, status "0"
                    // gives the orange, enabled invest-now button.
                    if (TextUtils.equals("1",item.getHlhMap().getCheckFlag())){
                        helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_btn_disable);
                        //立即投资标题变化
                        helper.setText(R.id.tv_buy_btn, item.getHlhMap().getButtonStr());
                    }else {
                        //状态不为0则代表已结束
                        if ("0".equals(item.getStatus())) {
                            helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_orienge_btn);
                            //立即投资标题变化
                            helper.setText(R.id.tv_buy_btn, "立即投资");
                            helper.getView(R.id.tv_buy_btn).setEnabled(true);
                        }else{
                            helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_btn_disable);
                            helper.setText(R.id.tv_buy_btn,"已结束");
                        }
                    }

                    helper.setText(R.id.tv_apr, item.getApr());//设置利率
                    helper.setText(R.id.tv_apr_desc, item.getAprDesc());//设置利率描述
                    helper.setText(R.id.cycle, item.getCycle());//设置投资周期
                    helper.setText(R.id.cycleDesc, item.getCycleDesc());//设置投资周期描述
                    // The buy button and the whole row get different listener types, each built
                    // with this adapter and the current item.
                    helper.getView(R.id.tv_buy_btn).setOnClickListener(new HomeProductButtonClickListener(this, item));
                    helper.itemView.setOnClickListener(new HomeScatterClickListener(this, item));
                    break;
                }
                case HomeProductInfo.TYPE_DEPOSITE_WITH_TITLE: {//定存
                    helper.setText(R.id.tv_title, item.getName());//设置标题

                    // The deposit layout has three tag slots, filled in the order zhitou,
                    // tv_desc2, huodong; for example, three tags put the third one in huodong.
                    // More than three tags matches no case.
                    switch (item.getDesc().size()) {
                        case 0://若没有标签则不显示
                            helper.setGone(R.id.tv_desc2, false);
                            helper.setGone(R.id.zhitou, false);
                            helper.setGone(R.id.huodong, false);
                            break;
                        case 1://若有一个则只显示zhitou
                            helper.setGone(R.id.tv_desc2, false);
                            helper.setGone(R.id.zhitou, true);
                            helper.setGone(R.id.huodong, false);
                            helper.setText(R.id.zhitou, item.getDesc().get(0));
                            break;
                        case 2://若有两个则zhitou和tv_desc2有数据
                            helper.setGone(R.id.tv_desc2, true);
                            helper.setGone(R.id.zhitou, true);
                            helper.setGone(R.id.huodong, false);
                            helper.setText(R.id.zhitou, item.getDesc().get(0));
                            helper.setText(R.id.tv_desc2, item.getDesc().get(1));
                            break;
                        case 3:
                            helper.setGone(R.id.tv_desc2, true);
                            helper.setGone(R.id.zhitou, true);
                            helper.setGone(R.id.huodong, true);
                            helper.setText(R.id.zhitou, item.getDesc().get(0));
                            helper.setText(R.id.tv_desc2, item.getDesc().get(1));
                            helper.setText(R.id.huodong, item.getDesc().get(2));
                            break;
                    }
                    // A checkFlag of "1" gives the hlhMap text in white on the disabled
                    // background. Otherwise the text is bespokeWord, and the colours follow
                    // bottonStatus and bespokeNum. For example, bottonStatus "1" with bespokeNum
                    // "5" gives #ff7700 text on the bespoke orange background, while bottonStatus
                    // "0" with bespokeNum "0" gives white on the disabled background.
                    if (TextUtils.equals("1",item.getHlhMap().getCheckFlag())){
                        helper.setText(R.id.tv_buy_btn, item.getHlhMap().getButtonStr());
                        helper.setTextColor(R.id.tv_buy_btn, Color.parseColor("#ffffff"));
                        helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_btn_disable);
                    }else {
                        helper.setText(R.id.tv_buy_btn, item.getBespokeWord());
                        if(!"0".equals(item.getBottonStatus())) {
                            if ("0".equals(item.getBespokeNum())) {
                                helper.setTextColor(R.id.tv_buy_btn, Color.parseColor("#ffffff"));
                                helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_orienge_btn);
                            } else {
                                helper.setTextColor(R.id.tv_buy_btn, Color.parseColor("#ff7700"));
                                helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_orienge_btn_bespok);
                            }
                        }else {
                            if(!"0".equals(item.getBespokeNum())) {
                                helper.setTextColor(R.id.tv_buy_btn, Color.parseColor("#FFCA9A"));
                                helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_btn_disable_bespoke);
                            }else {
                                helper.setTextColor(R.id.tv_buy_btn, Color.parseColor("#ffffff"));
                                helper.setBackgroundRes(R.id.tv_buy_btn, R.drawable.home_btn_disable);
                            }
                        }
                    }




                    helper.setText(R.id.tv_apr, item.getApr());//设置利率
                    // Zero written as "0", "0.0" or "0.00", or null, shows only the percent sign.
                    // Otherwise the extra rate is appended, so apr "8" with addApr "1.5" reads "8"
                    // followed by "%+1.5%". The equals calls before the null check cannot throw,
                    // since equals on a literal returns false for null.
                    if ("0".equals(item.getAddApr()) || "0.0".equals(item.getAddApr()) || "0.00".equals(item.getAddApr()) || item.getAddApr() == null){
                        helper.setText(R.id.tv_addapr, "%");
                    }else{
                        helper.setText(R.id.tv_addapr, "%"+"+"+item.getAddApr()+"%");
                    }
                    TextView aprView = helper.getView(R.id.tv_apr);//找到该ID
                    TextView addAprView = helper.getView(R.id.tv_addapr);//找到该ID

                    // A range such as "6~8" needs more width, so it is set to 18sp and vv is
                    // shown, while a single rate is 26sp. Both branches set a size because
                    // recycled rows keep the size of their last item; tv_addapr is always 18sp.
                    if(item.getApr().contains("~")){//利率为区间时缩小字号
                        helper.setGone(R.id.vv,true);
                        aprView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18); //两边字体大小
                    }else{
                        helper.setGone(R.id.vv,false);
                        aprView.setTextSize(TypedValue.COMPLEX_UNIT_SP,26); //两边字体大小
                    }
                    addAprView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18); //两边字体大小

                    helper.setText(R.id.tv_cycle, item.getCycle());//设置投资周期
                    helper.setText(R.id.tv_cycle_desc,item.getCycleDesc());


                    // Deposit rows use their own pair of listener types, separate from the scatter
                    // row listeners.
                    helper.getView(R.id.tv_buy_btn).setOnClickListener(new HomeProductClickListener(this, item));
                    helper.itemView.setOnClickListener(new HomeProductAllClickListener(this, item));

                    break;
                }
                // Items of any other view type bind nothing.
                default:
                    break;
            }
        }catch (Exception e) {
            // The exception is printed and sent to Bugly as a caught exception. Both click
            // listeners are then cleared, so a partly bound row, which may still hold listeners
            // from a recycled item, does nothing on tap.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            helper.itemView.setOnClickListener(null);
            helper.getView(R.id.tv_buy_btn).setOnClickListener(null);
        }
    }

    /**
     * Stores the HomenewFragment listener in the package-visible callback field.
     */
    public void setCallback(HomenewFragment.OnHomeListChangeListener callback) {
        this.callback = callback;
    }
}
