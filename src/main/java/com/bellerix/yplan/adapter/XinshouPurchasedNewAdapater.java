/*
 * Builds a RecyclerView list of purchase records under a summary header. Position 0 is always the
 * header, with three totals and three status tabs. Records follow at positions 1 to n: each uses a
 * detailed card when status is "1" or "2" and a compact card when status is "3". Position n+1 is a
 * blank filler that pads short lists to screen height, and an empty list shows a no-data view
 * instead. getItemViewType chooses the type, onCreateViewHolder maps it to a layout,
 * onBindViewHolder recognises it by holder class, and updateData replaces all state and redraws.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.DingcunbaoPurchaseProductItemRecordNewInfo;
import com.bellerix.yplan.utils.ScreenUtils;
import com.bellerix.yplan.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class XinshouPurchasedNewAdapater extends RecyclerView.Adapter {
    Context context;
    private String cumulativeIncome, income, buyFund;
    List<DingcunbaoPurchaseProductItemRecordNewInfo> records;
    private String status;
    /**
     * Kept from the constructor; nothing in this class calls its methods directly.
     */
    ActionListener listener;

    public XinshouPurchasedNewAdapater(Context context, String income, String cumulativeIncome, String buyFund,
                                       List<DingcunbaoPurchaseProductItemRecordNewInfo> records, String status, ActionListener listener) {
        this.context = context;
        this.cumulativeIncome = cumulativeIncome;
        this.income = income;
        this.buyFund = buyFund;
        this.records = records;
        this.status = status;
        this.listener = listener;
    }

    /**
     * Always two decimals and at least one integer digit, so 8 prints as "8.00" and 0.5 as "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("######0.00");

    /**
     * Greys all three tabs so that the branch below can highlight exactly one.
     */
    public void resetTopTextColors(TopViewHolder topViewHolder) {
        topViewHolder.screen1Text.setTextColor(Color.parseColor("#8190a7"));
        topViewHolder.screen2Text.setTextColor(Color.parseColor("#8190a7"));
        topViewHolder.screen3Text.setTextColor(Color.parseColor("#8190a7"));
    }

    /**
     * Replaces every field, including the records list reference, then redraws all rows, since the
     * header, row types and filler height all depend on the new values.
     */
    public void updateData(String income, String cumulativeIncome, String buyFund, List<DingcunbaoPurchaseProductItemRecordNewInfo> records, String status) {
        this.cumulativeIncome = cumulativeIncome;
        this.income = income;
        this.buyFund = buyFund;
        this.records = records;
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list held by the adapter, not a copy made here.
     */
    public List<DingcunbaoPurchaseProductItemRecordNewInfo> getData() {
        return records;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            final TopViewHolder topViewHolder = (TopViewHolder) holder;
            topViewHolder.incomeText.setText(income);
            topViewHolder.buyFundText.setText(cumulativeIncome);
            topViewHolder.cumulativeIncomeText.setText(buyFund);

            // status must be non-null here. "1" highlights the first tab, "3" the second, and "2"
            // the third. Any other value skips the reset, leaving colors and icons from the last
            // bind.
            if (status.equals("3")) {
                resetTopTextColors(topViewHolder);
                topViewHolder.screen2Text.setTextColor(Color.parseColor("#ff7700"));
                topViewHolder.screen1Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                topViewHolder.screen3Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
            } else if (status.equals("1")) {
                resetTopTextColors(topViewHolder);
                topViewHolder.screen1Text.setTextColor(Color.parseColor("#ff7700"));
                topViewHolder.screen1Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_icon));
                topViewHolder.screen3Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
            } else if (status.equals("2")) {
                resetTopTextColors(topViewHolder);
                topViewHolder.screen3Text.setTextColor(Color.parseColor("#ff7700"));
                topViewHolder.screen1Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                topViewHolder.screen3Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_icon));
            }

            // New listeners are attached on each bind and receive this adapter and the header
            // holder.
            topViewHolder.screen1Layout.setOnClickListener(new FirstTabClickListener(this, topViewHolder));

            topViewHolder.screen2Text.setOnClickListener(new SecondTabClickListener(this, topViewHolder));

            topViewHolder.screen3Layout.setOnClickListener(new PurchasedTabClickListener(this, topViewHolder));
        } else if (holder instanceof DingcunItem1) {
            DingcunItem1 dingcunItem1 = (DingcunItem1) holder;
            // Record rows start at position 1 because the header occupies position 0, so position
            // - 1 is the record index throughout.
            dingcunItem1.titleText.setText(records.get(position - 1).getProductName());

            // The three rates are summed as BigDecimal built from their string forms, which avoids
            // binary floating-point drift; for example, 6.5 + 0.5 + 1 gives "8.00%". Each rate
            // must be non-null for toString to succeed.
            BigDecimal apr = new BigDecimal(records.get(position - 1).getApr().toString());
            BigDecimal grandApr = new BigDecimal(records.get(position - 1).getGrand_apr().toString());
            BigDecimal vipApr = new BigDecimal(records.get(position - 1).getVip_apr().toString());
            String buyYearIncome = decimalFormat.format(apr.add(grandApr).add(vipApr)) + "%";
            dingcunItem1.residueDays.setText(buyYearIncome);

            // Only "1" and "0" change the icon; any other value leaves the visibility from a
            // recycled row.
            if ("1".equals(records.get(position - 1).getTransCount())) {
                dingcunItem1.zrIcon.setVisibility(View.VISIBLE);
            } else if ("0".equals(records.get(position - 1).getTransCount())) {
                dingcunItem1.zrIcon.setVisibility(View.GONE);
            }
            // "1" or "2" shows the icon and "0" hides it; other values keep the recycled state.
            if ("1".equals(records.get(position - 1).getIsMode()) || "2".equals(records.get(position - 1).getIsMode())) {
                dingcunItem1.recastIcon.setVisibility(View.VISIBLE);
            } else if ("0".equals(records.get(position - 1).getIsMode())) {
                dingcunItem1.recastIcon.setVisibility(View.GONE);
            }

            // Status "2" shows the zrz icon and "3" the yrz icon; every other status hides both.
            if ("2".equals(records.get(position - 1).getStatus())) {
                dingcunItem1.zrzIcon.setVisibility(View.VISIBLE);
                dingcunItem1.yrzIcon.setVisibility(View.GONE);
            } else if ("3".equals(records.get(position - 1).getStatus())) {
                dingcunItem1.zrzIcon.setVisibility(View.GONE);
                dingcunItem1.yrzIcon.setVisibility(View.VISIBLE);
            } else {
                dingcunItem1.zrzIcon.setVisibility(View.GONE);
                dingcunItem1.yrzIcon.setVisibility(View.GONE);
            }

            if ("1".equals(records.get(position - 1).getOver())) {
                dingcunItem1.yjzIcon.setVisibility(View.VISIBLE);
            } else {
                dingcunItem1.yjzIcon.setVisibility(View.GONE);
            }
            dingcunItem1.copiesNumber.setText("¥" + records.get(position - 1).getBuyFund());
            dingcunItem1.startTime.setText("投资时间:" + records.get(position - 1).getBuyTime());
            dingcunItem1.endTime.setText("到期时间:" + records.get(position - 1).getExpireTime());
            // Status "1" or "3" shows the settled amount from interestFund under "到期收益"; any other
            // status shows predictIncome under "预期收益".
            if ("1".equals(records.get(position - 1).getStatus()) || "3".equals(records.get(position - 1).getStatus())) {
                dingcunItem1.profitTitle.setText("到期收益");
                dingcunItem1.profitNumber.setText("¥" + records.get(position - 1).getInterestFund());
            } else {
                dingcunItem1.profitTitle.setText("预期收益");
                dingcunItem1.profitNumber.setText("¥" + records.get(position - 1).getPredictIncome());
            }
            // The listener gets the adapter position, which is one more than the record index.
            dingcunItem1.recordLayout.setOnClickListener(new XinshouRecordClickListener(this, position));

            dingcunItem1.copiesData.setText(records.get(position - 1).getDays());
        } else if (holder instanceof DingcunItem2) {
            DingcunItem2 dingcunItem2 = (DingcunItem2) holder;
            dingcunItem2.titleText.setText(records.get(position - 1).getProductName());
            dingcunItem2.copiesNumber.setText("¥" + records.get(position - 1).getBuyFund());
            // The creation time goes into the profitNumber view on this compact card.
            dingcunItem2.profitNumber.setText(records.get(position - 1).getCreated());
            dingcunItem2.cycleText.setText(records.get(position - 1).getDays());
            dingcunItem2.recordLayout.setOnClickListener(new ProductDetailClickListener(this, position));
        } else if (holder instanceof BlankViewHolder) {
            // The filler height is the screen height, minus 110dp, minus n rows; a row counts as
            // 114dp when status is "3" and 153dp otherwise. With a 2000px screen at density 3 and
            // two 153dp rows, this gives 2000 - 330 - 918 = 752px. Once the rows reach that space,
            // the filler drops to 10dp. The blank view's parent must use LinearLayout params for
            // the cast.
            if (status.equals("3")) {
                int singleFBaoItem = Utils.dip2px(context, 153);
                int singleZRItem = Utils.dip2px(context, 114);
                if (ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110) > records.size() * singleZRItem) {
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ((BlankViewHolder) holder).blankView.getLayoutParams();
                    param.height = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110) - records.size() * singleZRItem;
                } else {
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ((BlankViewHolder) holder).blankView.getLayoutParams();
                    param.height = Utils.dip2px(context, 10);
                }
            } else {
                int singleFBaoItem = Utils.dip2px(context, 153);
                int singleZRItem = Utils.dip2px(context, 114);

                if (ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110) > records.size() * singleFBaoItem) {
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ((BlankViewHolder) holder).blankView.getLayoutParams();
                    param.height = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110) - records.size() * singleFBaoItem;

                } else {
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ((BlankViewHolder) holder).blankView.getLayoutParams();
                    param.height = Utils.dip2px(context, 10);
                }
            }

        } else if (holder instanceof NoDataViewHolder) {
            // The no-data view spans the full screen width and the screen height less 110dp,
            // centered horizontally, so it fills the space below the header.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ((NoDataViewHolder) holder).nullLayout.getLayoutParams();
            param.height = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110);
            param.width = ScreenUtils.getScreenWidth(context);
            param.gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header even when records is null, which is the only case getItemCount
        // allows then.
        if (position == 0) {
            return 0;//头部
        } else if (records.size() == 0) {//无数据
            // For an empty list, only position 1 exists besides the header, and it shows the
            // no-data view.
            if (position == 1) {
                return 4;
            }
        } else {
            // Record rows need status "1", "2" or "3". Any other status makes them return -1, a
            // type onCreateViewHolder has no layout for.
            if (position > 0 && status.equals("3") && position <= records.size()) {
                return 2;
            } else if (position > 0 && (status.equals("1") || status.equals("2")) && position <= records.size()) {
                return 1;
            } else if (position == records.size() + 1) {
                return 3;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // null gives only the header; an empty list gives header plus no-data row; n records give
        // the header, n rows and the filler, so 3 records give 5 items.
        if (records == null) {
            return 1;
        } else if (records.size() == 0) {
            return 2;
        } else {
            return records.size() + 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // These types match getItemViewType: 0 is the header, 1 the detailed card, 2 the compact
        // card, 3 the filler and 4 the no-data view.
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xinshou_purechased_new_top
                    , null, false);
            return new TopViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dingcun_purchased_product_new
                    , null, false);
            return new DingcunItem1(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dingcun_purchased_dealing
                    , null, false);
            return new DingcunItem2(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dingcun_blank
                    , null, false);
            return new BlankViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dingcun_no_data
                    , null, false);
            return new NoDataViewHolder(view);
        }
        return null;
    }

    /**
     * Holds the header's three totals and three status tabs; only the first and third tabs have
     * icons and layouts.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        LinearLayout sortLayout;
        TextView screen1Text, screen2Text, screen3Text;
        RelativeLayout screen1Layout, screen3Layout;
        ImageView screen1Icon, screen3Icon;
        TextView incomeText, cumulativeIncomeText, buyFundText;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            sortLayout = itemView.findViewById(R.id.sort_lay);
            screen1Text = itemView.findViewById(R.id.txt_screen1);
            screen2Text = itemView.findViewById(R.id.txt_screen2);
            screen3Text = itemView.findViewById(R.id.txt_screen3);

            screen1Layout = itemView.findViewById(R.id.rl_screen1);
            screen3Layout = itemView.findViewById(R.id.rl_screen3);

            screen1Icon = itemView.findViewById(R.id.img_screen1);
            screen3Icon = itemView.findViewById(R.id.img_screen3);
            incomeText = itemView.findViewById(R.id.dingcun_record_income_txt);
            cumulativeIncomeText = itemView.findViewById(R.id.dingcun_record_cumulative_income_txt);
            buyFundText = itemView.findViewById(R.id.dingcun_record_buyfund_txt);
        }
    }

    /**
     * Holds the detailed card used for status "1" or "2", including its badge icons.
     */
    public class DingcunItem1 extends RecyclerView.ViewHolder {
        TextView titleText, copiesNumber, profitNumber, residueDays;
        TextView profitTitle, startTime, endTime;
        ImageView xsIcon, zrzIcon, yrzIcon, yjzIcon, zrIcon, recastIcon;
        LinearLayout topLayout;
        RelativeLayout recordLayout;
        TextView copiesData;

        public DingcunItem1(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.dingcun_item_title_text);
            residueDays = itemView.findViewById(R.id.residuedays_txt);
            recastIcon = itemView.findViewById(R.id.recast_icon);
            copiesNumber = itemView.findViewById(R.id.dingcun_item_copies_number);
            zrIcon = itemView.findViewById(R.id.zr_icon);
            zrzIcon = itemView.findViewById(R.id.zrz_icon);
            yrzIcon = itemView.findViewById(R.id.yrz_icon);
            yjzIcon = itemView.findViewById(R.id.yjz_icon);
            xsIcon = itemView.findViewById(R.id.xs_icon);
            profitNumber = itemView.findViewById(R.id.dingcun_item_profit_number);
            profitTitle = itemView.findViewById(R.id.dingcun_item_profit_title);
            startTime = itemView.findViewById(R.id.dingcun_item_start_time_text);
            endTime = itemView.findViewById(R.id.dingcun_item_end_time_text);
            recordLayout = itemView.findViewById(R.id.dingcun_record_item_layout);
            topLayout = itemView.findViewById(R.id.ll_top);

            copiesData = itemView.findViewById(R.id.dingcun_item_copies_datas);
        }
    }

    /**
     * Holds the compact card used for status "3".
     */
    public class DingcunItem2 extends RecyclerView.ViewHolder {
        TextView titleText, copiesNumber, profitNumber, cycleText;
        LinearLayout topLayout;
        RelativeLayout recordLayout;

        public DingcunItem2(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.dingcun_item_title_text);
            copiesNumber = itemView.findViewById(R.id.dingcun_item_copies_number);
            profitNumber = itemView.findViewById(R.id.dingcun_item_profit_number);
            cycleText = itemView.findViewById(R.id.dingcun_item_cycle);
            recordLayout = itemView.findViewById(R.id.dingcun_record_item_layout);
            topLayout = itemView.findViewById(R.id.ll_top);
        }
    }


    /**
     * The nullLayout's size is set at bind time to fill the screen below the header.
     */
    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout nullLayout;
        ImageView nullImage;

        public NoDataViewHolder(@NonNull View itemView) {
            super(itemView);
            nullLayout = itemView.findViewById(R.id.dingcun_listview_null);
            nullImage = itemView.findViewById(R.id.img);
        }
    }


    /**
     * Its single view gets its height at bind time from the record count.
     */
    public class BlankViewHolder extends RecyclerView.ViewHolder {
        View blankView;

        public BlankViewHolder(@NonNull View itemView) {
            super(itemView);
            blankView = itemView.findViewById(R.id.blank);
        }
    }

    // 监听
    public interface ActionListener {
        void onSortOne();

        void onSortTwo();

        void onSortThree();
    }

}
