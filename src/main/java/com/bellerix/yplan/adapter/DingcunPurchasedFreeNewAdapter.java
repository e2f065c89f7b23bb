/*
 * Fills a RecyclerView with one header row (three totals and three filter tabs), followed by
 * either a no-data placeholder or one row per purchase record plus a blank footer. getItemCount
 * and getItemViewType turn positions into five view types: 0 header, 1 detailed record, 2 compact
 * record, 3 footer, 4 placeholder. onCreateViewHolder inflates the layout for a type and
 * onBindViewHolder fills it. The shared filter code picks both the highlighted tab and the record
 * layout: "3" gives compact rows, while "1" and "2" give detailed rows. The constructor sets
 * totals, records and filter code, and updateData replaces them together; the record row at
 * adapter position p always shows records.get(p - 1).
 */
package com.bellerix.yplan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.DingcunbaoPurchaseProductItemRecordNewInfo;
import com.bellerix.yplan.utils.ScreenUtils;
import com.bellerix.yplan.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class DingcunPurchasedFreeNewAdapter extends RecyclerView.Adapter {

    /**
     * May be null, which shows only the header, or empty, which shows the header plus the
     * placeholder; getData hands out this same list reference.
     */
    List<DingcunbaoPurchaseProductItemRecordNewInfo> records;
    /**
     * Put into the header text views exactly as given, with no number formatting.
     */
    private String income, cumulativeIncome, buyFund;
    /**
     * Compared with equals() while binding, so it must be non-null whenever the header or a record
     * row binds; with any value other than "1", "2" or "3", record positions get view type -1.
     */
    String filterType;
    /**
     * Always at least one integer digit and exactly two decimals, so 8.6 prints as "8.60".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("######0.00");
    FilterListener listener;
    Context context;

    /**
     * One method per filter: onScreen1Selected loads "1" (first tab), onScreen2Selected "2" (third
     * tab) and onScreen3Selected "3" (second tab).
     */
    public interface FilterListener {
        void onScreen1Selected();
        void onScreen2Selected();
        void onScreen3Selected();
    }

    /**
     * Looks up the header's three tab labels and three total fields once, when the header layout
     * is inflated.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        LinearLayout sortLayout;
        TextView screen1Text, screen2Text, screen3Text, incomeText, cumulativeIncomeText, buyFundText;

        public TopViewHolder(View view) {
            super(view);
            sortLayout = (LinearLayout) view.findViewById(R.id.sort_lay);
            screen1Text = (TextView) view.findViewById(R.id.txt_screen1);
            screen2Text = (TextView) view.findViewById(R.id.txt_screen2);
            screen3Text = (TextView) view.findViewById(R.id.txt_screen3);
            incomeText = (TextView) view.findViewById(R.id.dingcun_record_income_txt);
            cumulativeIncomeText = (TextView) view.findViewById(R.id.dingcun_record_cumulative_income_txt);
            buyFundText = (TextView) view.findViewById(R.id.dingcun_record_buyfund_txt);
        }
    }

    /**
     * Turns all three tab labels grey so that only the tab chosen afterwards in onBindViewHolder
     * ends up orange.
     */
    public void resetTopTextColors(TopViewHolder holder){
        holder.screen1Text.setTextColor(Color.parseColor("#8190a7"));
        holder.screen2Text.setTextColor(Color.parseColor("#8190a7"));
        holder.screen3Text.setTextColor(Color.parseColor("#8190a7"));
    }

    /**
     * Stores the list reference as given; the FilterListener is only held in a field here.
     */
    public DingcunPurchasedFreeNewAdapter(Context context, String income, String cumulativeIncome, String buyFund, List<DingcunbaoPurchaseProductItemRecordNewInfo> records, String filterType, FilterListener listener) {
        this.context = context;
        this.income = income;
        this.cumulativeIncome = cumulativeIncome;
        this.buyFund = buyFund;
        this.records = records;
        this.filterType = filterType;
        this.listener = listener;

    }

    /**
     * Replaces all five values at once and rebinds every row, so the header highlight, the record
     * layout and the footer height all follow the new filter code.
     */
    public void updateData(String income, String cumulativeIncome, String buyFund, List<DingcunbaoPurchaseProductItemRecordNewInfo> records, String filterType) {
        this.income = income;
        this.cumulativeIncome = cumulativeIncome;
        this.buyFund = buyFund;
        this.records = records;
        this.filterType = filterType;
        notifyDataSetChanged();
    }

    public List<DingcunbaoPurchaseProductItemRecordNewInfo> getData() {
        return records;
    }

    @Override
    public int getItemCount() {
        // Three records give 5 rows: header, three records and the footer; an empty list gives 2
        // rows and a null list gives 1.
        if (records == null) return 1;
        if(records.size() == 0) return 2;
        return records.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {

        // With a null list only position 0 exists, so the records.size() call below is never
        // reached in that case.
        if (position == 0) return 0; // 头布局

        switch (records.size()) {
            case 0:
                if (position == 1) return 4;
                return -1;
            default:
                // With 3 records, positions 1 to 3 are records and position 4 (size + 1) is the
                // footer; filter "3" maps the records to the compact type 2.
                if (position > 0 && filterType.equals("3") && position<=records.size()) return 2;
                if (position > 0 && (filterType.equals("1") || filterType.equals("2")) && position<=records.size())
                    return 1;
                if (position == records.size()+1) return 3; // 空白布局
                return -1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TopViewHolder) {
            final TopViewHolder myHolder = (TopViewHolder) holder;

            // The three totals are copied into their views on every bind, so a refresh through
            // updateData shows new values right away.
            myHolder.incomeText.setText(this.income);
            myHolder.buyFundText.setText(this.cumulativeIncome);
            myHolder.cumulativeIncomeText.setText(this.buyFund);

            // The tabs are not in code order: the first label highlights for "1", the second for
            // "3" and the third for "2".
            if (filterType.equals("3")) {
                resetTopTextColors(myHolder);
                myHolder.screen2Text.setTextColor(Color.parseColor("#ff7700"));
            } else if (filterType.equals("1")) {
                resetTopTextColors(myHolder);
                myHolder.screen1Text.setTextColor(Color.parseColor("#ff7700"));
            } else if (filterType.equals("2")) {
                resetTopTextColors(myHolder);
                myHolder.screen3Text.setTextColor(Color.parseColor("#ff7700"));
            }

            // New click listeners are built on every bind, each given this adapter and the header
            // holder, so a recycled header never keeps stale references.
            myHolder.screen1Text.setOnClickListener(new PurchasedTabOneListener(this, myHolder));
            myHolder.screen2Text.setOnClickListener(new PurchasedTabThreeListener(this, myHolder));
            myHolder.screen3Text.setOnClickListener(new PurchasedTabTwoListener(this, myHolder));

        } else if (holder instanceof DingcunItem1) {
            DingcunItem1 myHolder = (DingcunItem1) holder;
            myHolder.surplusLayout.setVisibility(View.GONE);
            myHolder.titleText.setText(records.get(position-1).getProductName()); // 产品名称
            // Each rate is rebuilt from its toString() text, so a value that is not a plain
            // decimal number throws NumberFormatException here.
            BigDecimal value_apr = new BigDecimal(records.get(position-1).getApr().toString());
            BigDecimal value_grandapr = new BigDecimal(records.get(position-1).getGrand_apr().toString());
            BigDecimal value_vipapr = new BigDecimal(records.get(position-1).getVip_apr().toString());
            // Shows the sum of base, grand and VIP rates; for example 8 + 0.5 + 0.1 = 8.6, which
            // prints as "8.60%" without binary rounding error.
            myHolder.residueDaysText.setText(decimalFormat.format(value_apr.add(value_grandapr).add(value_vipapr)) + "%");
            
            // Any transCount other than "1" or "0" leaves the icon as the recycled view last had
            // it; the same holds for isMode values other than "0", "1" and "2".
            if ("1".equals(records.get(position - 1).getTransCount())) {
                myHolder.zrIcon.setVisibility(View.VISIBLE);
            } else if ("0".equals(records.get(position - 1).getTransCount())) {
                myHolder.zrIcon.setVisibility(View.GONE);
            }

            if ("1".equals(records.get(position - 1).getIsMode()) || "2".equals(records.get(position - 1).getIsMode())) {
                myHolder.recastIcon.setVisibility(View.VISIBLE);
            } else if ("0".equals(records.get(position - 1).getIsMode())) {
                myHolder.recastIcon.setVisibility(View.GONE);
            }

            // Status "2" shows only the zrz icon and "3" only the yrz icon, and any other status
            // hides both, so at most one of them is visible.
            if ("2".equals(records.get(position - 1).getStatus())) {
                myHolder.zrzIcon.setVisibility(View.VISIBLE);
                myHolder.yrzIcon.setVisibility(View.GONE);
            } else if ("3".equals(records.get(position - 1).getStatus())) {
                myHolder.zrzIcon.setVisibility(View.GONE);
                myHolder.yrzIcon.setVisibility(View.VISIBLE);
            } else {
                myHolder.zrzIcon.setVisibility(View.GONE);
                myHolder.yrzIcon.setVisibility(View.GONE);
            }

            if ("1".equals(records.get(position - 1).getOver())) {
                myHolder.yjzIcon.setVisibility(View.VISIBLE);
            } else {
                myHolder.yjzIcon.setVisibility(View.GONE);
            }

            myHolder.copiesText.setText("¥" + records.get(position-1).getBuyFund()); // 认购份数
            myHolder.startTimeText.setText("投资时间:" + records.get(position-1).getBuyTime()); // 开始时间
            myHolder.endTimeText.setText("到期时间:" + records.get(position-1).getExpireTime()); // 结束时间
            // Status "1" or "3" labels the amount as income at maturity and shows interestFund;
            // every other status shows predictIncome under the expected-income label.
            if ("1".equals(records.get(position - 1).getStatus()) || "3".equals(records.get(position - 1).getStatus())) {
                myHolder.profitTitleText.setText("到期收益");
                myHolder.profitText.setText("¥" + records.get(position - 1).getInterestFund()); // 到期收益
            } else {
                myHolder.profitTitleText.setText("预期收益");
                myHolder.profitText.setText("¥" + records.get(position - 1).getPredictIncome()); // 期望收益
            }
            // The listener receives the adapter position, which is one more than the record's
            // index in the list.
            myHolder.recordLayout.setOnClickListener(new OpenRecordClickListener(this, position));
            myHolder.copiesDataText.setText(records.get(position-1).getDays()); // 期限

        } else if (holder instanceof DingcunItem2) {
            DingcunItem2 myHolder = (DingcunItem2) holder;
            myHolder.titleText.setText(records.get(position - 1).getProductName()); // 产品名称
            myHolder.copiesText.setText("¥" + records.get(position - 1).getBuyFund()); // 认购份数
            // In the compact layout the profit field holds the purchase date, not an amount.
            myHolder.profitText.setText(records.get(position - 1).getCreated()); // 购买日期
            myHolder.cycleText.setText(records.get(position - 1).getDays()); // 期限
            myHolder.surplusLayout.setVisibility(View.GONE);
            myHolder.recordLayout.setOnClickListener(new ProductInfoClickListener(this, position));

        } else if (holder instanceof BlankViewHolder) {

            BlankViewHolder myHolder = (BlankViewHolder) holder;

            // Assumed row heights: 153 dp for a detailed row and 114 dp for a compact row; 110 dp
            // of screen height is left out as well.
            int itemHeight1 = Utils.dip2px(context, 153);
            int itemHeight2 = Utils.dip2px(context, 114);

            // The footer fills whatever screen height the rows leave free, or is 10 dp tall when
            // they do not fit. Example at 3 px per dp on a 1920 px screen: 1920 - 330 = 1590, and
            // three detailed rows take 1377, so the footer is 213 px; four rows take 1836, so it
            // is 30 px.
            if (filterType.equals("3")) {
                if (ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110) > itemHeight2 * records.size()) {
                    // The blank view's parent in its layout must be a LinearLayout, otherwise this
                    // cast throws ClassCastException.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.blankView.getLayoutParams();
                    layoutParams.height = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110) - itemHeight2 * records.size();
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.blankView.getLayoutParams();
                    layoutParams.height = Utils.dip2px(context, 10);
                }
            } else {
                if (ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110) > itemHeight1 * records.size()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.blankView.getLayoutParams();
                    layoutParams.height = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110) - itemHeight1 * records.size();
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.blankView.getLayoutParams();
                    layoutParams.height = Utils.dip2px(context, 10);
                }
            }
        } else if (holder instanceof NoDataViewHolder) {
            NoDataViewHolder myHolder = (NoDataViewHolder) holder;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.listLayout.getLayoutParams();
            // Stretches the placeholder to the full screen width and to the screen height less 110
            // dp, so it fills the area below the header.
            layoutParams.height = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110);
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the root element's layout_ attributes in each XML file are not applied
        // as LayoutParams.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dingcun_purechased_free_new_top, null, false);
            return new TopViewHolder(itemView);
        }
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingcun_purchased_product_new, null, false);
            return new DingcunItem1(itemView);
        }
        if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingcun_purchased_dealing, null, false);
            return new DingcunItem2(itemView);
        }
        if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dingcun_blank, null, false);
            return new BlankViewHolder(itemView);
        }
        if (viewType == 4) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dingcun_no_data, null, false);
            return new NoDataViewHolder(itemView);
        }
        return null;
    }

    /**
     * Holds the detailed record row: title, summed rate, status icons, amount, dates, term and the
     * income label with its value.
     */
    public class DingcunItem1 extends RecyclerView.ViewHolder {
        LinearLayout topLayout;
        RelativeLayout recordLayout, surplusLayout;
        TextView residueDaysText, copiesText, profitText, startTimeText, endTimeText, titleText, copiesDataText, profitTitleText;
        ImageView zrIcon, recastIcon, yrzIcon, zrzIcon, yjzIcon;

        public DingcunItem1(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.dingcun_item_title_text);
            residueDaysText = (TextView) v.findViewById(R.id.residuedays_txt);
            recastIcon = (ImageView) v.findViewById(R.id.recast_icon);
            copiesText = (TextView) v.findViewById(R.id.dingcun_item_copies_number);
            zrIcon = (ImageView) v.findViewById(R.id.zr_icon);
            zrzIcon = (ImageView) v.findViewById(R.id.zrz_icon);
            yrzIcon = (ImageView) v.findViewById(R.id.yrz_icon);
            yjzIcon = (ImageView) v.findViewById(R.id.yjz_icon);
            profitText = (TextView) v.findViewById(R.id.dingcun_item_profit_number);
            profitTitleText = (TextView) v.findViewById(R.id.dingcun_item_profit_title);
            startTimeText = (TextView) v.findViewById(R.id.dingcun_item_start_time_text);
            endTimeText = (TextView) v.findViewById(R.id.dingcun_item_end_time_text);
            recordLayout = (RelativeLayout) v.findViewById(R.id.dingcun_record_item_layout);
            surplusLayout = (RelativeLayout) v.findViewById(R.id.rl_surplus);
            topLayout = (LinearLayout) v.findViewById(R.id.ll_top);
            copiesDataText = (TextView) v.findViewById(R.id.dingcun_item_copies_datas);
        }
    }

    /**
     * Holds the compact record row used for filter "3": title, amount, purchase date and term.
     */
    public class DingcunItem2 extends RecyclerView.ViewHolder {
        LinearLayout topLayout;
        RelativeLayout recordLayout, surplusLayout;
        TextView copiesText, profitText, cycleText, titleText;

        public DingcunItem2(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.dingcun_item_title_text);
            copiesText = (TextView) v.findViewById(R.id.dingcun_item_copies_number);
            profitText = (TextView) v.findViewById(R.id.dingcun_item_profit_number);
            cycleText = (TextView) v.findViewById(R.id.dingcun_item_cycle);
            recordLayout = (RelativeLayout) v.findViewById(R.id.dingcun_record_item_layout);
            surplusLayout = (RelativeLayout) v.findViewById(R.id.rl_surplus);
            topLayout = (LinearLayout) v.findViewById(R.id.ll_top);
        }
    }

    /**
     * Holds the spacer view whose height onBindViewHolder sets from the screen size and the record
     * count.
     */
    public class BlankViewHolder extends RecyclerView.ViewHolder {
        View blankView;

        public BlankViewHolder(View v) {
            super(v);
            blankView = v.findViewById(R.id.blank);
        }
    }

    /**
     * Holds the placeholder shown as the single row after the header when the record list is
     * empty.
     */
    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout listLayout;
        ImageView image;

        public NoDataViewHolder(View v) {
            super(v);
            listLayout = (LinearLayout) v.findViewById(R.id.dingcun_listview_null);
            image = (ImageView) v.findViewById(R.id.img);
        }
    }
}
