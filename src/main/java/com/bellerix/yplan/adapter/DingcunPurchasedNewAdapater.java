/*
 * Drives a RecyclerView of purchased products. It shows a header row with three totals and three
 * filter tabs, then one row per record and a trailing spacer, or a single no-data row when the
 * list is empty. getItemCount and getItemViewType map positions to five view types,
 * onCreateViewHolder inflates one layout per type, and onBindViewHolder fills it, reading records
 * with a one-row offset for the header. The host supplies totals, records and filterType through
 * the constructor and replaces them together with refreshData. filterType picks both the record
 * row layout and which tab is highlighted. Tab and row taps go to listener objects that receive
 * this adapter.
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

public class DingcunPurchasedNewAdapater extends RecyclerView.Adapter {

    Context context;
    /**
     * Header totals, put into the header's text views exactly as given, with no formatting.
     */
    private String income;
    private String buyFund;
    private String cumulativeIncome;
    /**
     * Held by reference, not copied. Null means only the header is shown; an empty list means
     * header plus no-data row (see getItemCount).
     */
    List<DingcunbaoPurchaseProductItemRecordNewInfo> records;
    /**
     * "1" or "2" shows records with the DingcunItem1 layout and "3" with DingcunItem2. It is
     * dereferenced with equals on every header bind, so it must not be null.
     */
    String filterType;

    PurchasedItemListener listener;

    long lastClickTime = 0;
    /**
     * Always two decimals and at least one integer digit, with no grouping. DecimalFormat rounds
     * half-even, so a BigDecimal 10.005 prints as 10.00 and 10.015 as 10.02.
     */
    private DecimalFormat percentFormat = new DecimalFormat("######0.00");
    /**
     * Stores every argument as is; no view is touched until RecyclerView asks for items.
     */
    public DingcunPurchasedNewAdapater(Context context, String income, String buyFund, String cumulativeIncome, List<DingcunbaoPurchaseProductItemRecordNewInfo> records, String filterType, PurchasedItemListener listener) {
        this.context = context;
        this.income = income;
        this.buyFund = buyFund;
        this.cumulativeIncome = cumulativeIncome;
        this.records = records;
        this.filterType = filterType;
        this.listener = listener;
    }

    /**
     * Resets all three tab labels to grey so the caller can then turn exactly one of them orange;
     * each filter branch in onBindViewHolder calls it first.
     */
    public void setTopTextGray(TopViewHolder topViewHolder) {
        topViewHolder.screen1Text.setTextColor(Color.parseColor("#8190a7"));
        topViewHolder.screen2Text.setTextColor(Color.parseColor("#8190a7"));
        topViewHolder.screen3Text.setTextColor(Color.parseColor("#8190a7"));
    }

    /**
     * Swaps in all five values at once and calls notifyDataSetChanged, so every row, header
     * included, is rebound with the new totals and filter.
     */
    public void refreshData(String income, String buyFund, String cumulativeIncome, List<DingcunbaoPurchaseProductItemRecordNewInfo> records , String filterType) {
        this.income = income;
        this.buyFund = buyFund;
        this.cumulativeIncome = cumulativeIncome;
        this.records = records;
        this.filterType = filterType;

        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it appear only after a notify call
     * such as the one in refreshData.
     */
    public List<DingcunbaoPurchaseProductItemRecordNewInfo> getData() {
        return records;
    }

    @Override
    public int getItemCount() {
        // Example: null gives 1 (header only), an empty list gives 2 (header, no-data row), and
        // three records give 5 (header, three rows, spacer).
        if (records == null)
            return 1;

        if (records.size() == 0)
            return 2;
        else
            return 2 + records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header in every state, and it is the only position requested when
        // records is null, so records is never read in that case.
        if (position == 0) {
            return 0;
        } else {

            // With no records, position 1 is the no-data row (type 4).
            if (records.size() == 0) {
                if (position == 1) {
                    return 4;
                } else {
                    return -1;
                }
            } else if (position > 0 && filterType.equals("3") && position <= records.size()) {
                // Record positions run 1..size, which is why onBindViewHolder reads
                // records.get(position - 1); filter "3" gives type 2.
                return 2;
            } else if (position > 0 && (filterType.equals("1") || filterType.equals("2")) && position <= records.size()) {
                // Filters "1" and "2" share the type 1 row layout and differ only in which header
                // tab is highlighted.
                return 1;
            } else if (position == records.size() + 1) {
                // With three records, positions 1-3 are rows and position 4 is the spacer (type
                // 3).
                return 3;
            } else {
                return -1;
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class built by onCreateViewHolder rather than on the view type
        // number.
        if (holder instanceof TopViewHolder) {
            TopViewHolder topHolder = (TopViewHolder) holder;
            topHolder.incomeText.setText(income);
            topHolder.buyFundText.setText(buyFund);
            topHolder.cumulativeIncomeText.setText(cumulativeIncome);

            //设置显示的颜色状态
            if (filterType.equals("3")) {
                // Filter "3" turns the middle tab label orange and greys both tab icons. Filters
                // "1" and "2" turn the first or third tab orange together with its icon.
                setTopTextGray(topHolder);
                topHolder.screen2Text.setTextColor(Color.parseColor("#ff7700"));
                topHolder.screen1Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                topHolder.screen3Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
            } else if (filterType.equals("1")) {
                setTopTextGray(topHolder);
                topHolder.screen1Text.setTextColor(Color.parseColor("#ff7700"));
                topHolder.screen1Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_icon));
                topHolder.screen3Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
            } else if (filterType.equals("2")) {
                setTopTextGray(topHolder);
                topHolder.screen3Text.setTextColor(Color.parseColor("#ff7700"));
                topHolder.screen1Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                topHolder.screen3Icon.setBackground(context.getResources().getDrawable(R.mipmap.immediately_buy_icon));
            }

            // Listeners are recreated on every header bind; each receives this adapter and the
            // header holder.
            topHolder.screen1Layout.setOnClickListener(new PurchasedOneThrottledListener(this, topHolder));
            topHolder.screen2Text.setOnClickListener(new PurchasedThreeThrottledListener(this, topHolder));
            topHolder.screen3Layout.setOnClickListener(new PurchasedTopClickListener(this, topHolder));
        } else if (holder instanceof DingcunItem1) {
            DingcunItem1 dingcunItem1 = (DingcunItem1) holder;
            // Every field comes from records.get(position - 1) because position 0 is the header.
            dingcunItem1.titleText.setText(records.get(position - 1).getProductName());

            // The three rates are built from their string forms and summed as BigDecimal, so 8.5,
            // 0.5 and 1 give exactly "10.00%" after percentFormat, with no binary floating-point
            // drift.
            BigDecimal commissionApr = new BigDecimal(records.get(position - 1).getApr().toString());
            BigDecimal grandApr = new BigDecimal(records.get(position - 1).getGrand_apr().toString());
            BigDecimal vipApr = new BigDecimal(records.get(position - 1).getVip_apr().toString());
            dingcunItem1.residueDaysText.setText(percentFormat.format(commissionApr.add(grandApr).add(vipApr))+"%");
            if ("1".equals(records.get(position - 1).getTransCount())) {
                dingcunItem1.zrIcon.setVisibility(View.VISIBLE);
            } else if ("0".equals(records.get(position - 1).getTransCount())) {
                dingcunItem1.zrIcon.setVisibility(View.GONE);
            }

            if ("1".equals(records.get(position - 1).getIsMode()) || "2".equals(records.get(position - 1).getIsMode())) {
                dingcunItem1.recastIcon.setVisibility(View.VISIBLE);
            } else if ("0".equals(records.get(position - 1).getIsMode())) {
                dingcunItem1.recastIcon.setVisibility(View.GONE);
            }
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
            // "1" shows the yjz badge and any other value, null included, hides it, so a recycled
            // row never keeps a previous record's badge.
            if ("1".equals(records.get(position - 1).getOver())) {
                dingcunItem1.yjzIcon.setVisibility(View.VISIBLE);
            } else {
                dingcunItem1.yjzIcon.setVisibility(View.GONE);
            }
            // Amount and times are shown as received, prefixed with a currency sign or a label.
            dingcunItem1.copiesNumber.setText("¥" + records.get(position - 1).getBuyFund());
            dingcunItem1.startTimeText.setText("投资时间:" + records.get(position - 1).getBuyTime());

            dingcunItem1.endTimeText.setText("到期时间:" + records.get(position - 1).getExpireTime());
            // Status "1" or "3" shows the interest fund under "到期收益". Every other status, null
            // included, shows the predicted income under "预期收益".
            if ("1".equals(records.get(position - 1).getStatus()) || "3".equals(records.get(position - 1).getStatus())) {
                dingcunItem1.profitTitle.setText("到期收益");
                dingcunItem1.profitNumber.setText("¥" + records.get(position - 1).getInterestFund());
            } else {
                dingcunItem1.profitTitle.setText("预期收益");
                dingcunItem1.profitNumber.setText("¥" + records.get(position - 1).getPredictIncome());
            }
            // A new listener per bind receives the adapter position; the record itself sits at
            // index position - 1.
            dingcunItem1.recordLayout.setOnClickListener(new RecordInfoClickListener(this, position));

            dingcunItem1.copiesDatas.setText(records.get(position - 1).getDays());
            dingcunItem1.recastIcon.setVisibility(View.GONE);
            dingcunItem1.zrIcon.setVisibility(View.GONE);
            dingcunItem1.zrzIcon.setVisibility(View.GONE);
            dingcunItem1.yrzIcon.setVisibility(View.GONE);
        } else if (holder instanceof DingcunItem2) {
            // Filter "3" rows show fewer fields: name, amount, the record's created value in the
            // profit slot, and days in the cycle slot.
            DingcunItem2 dingcunItem2 = (DingcunItem2) holder;
            dingcunItem2.titleText.setText(records.get(position - 1).getProductName());
            dingcunItem2.copiesNumber.setText("¥" + records.get(position - 1).getBuyFund());
            dingcunItem2.profitNumber.setText(records.get(position - 1).getCreated());
            dingcunItem2.cycleText.setText(records.get(position - 1).getDays());
            // As with type 1 rows, the listener gets the adapter position, which is one above the
            // record index.
            dingcunItem2.recordLayout.setOnClickListener(new PurchasedDetailClickListener(this, position));
        } else if (holder instanceof BlankViewHolder) {
            // Sizes the spacer so that the rows plus the spacer span the screen height less
            // dip2px(110). Row height is dip2px(114) under filter "3" and dip2px(153) otherwise,
            // and dip2px(10) is used once the rows already fill that space.
            BlankViewHolder blankViewHolder = (BlankViewHolder) holder;
            int topDip = Utils.dip2px(context, 153);
            int dip = Utils.dip2px(context, 114);
            // Example: if screen height minus dip2px(110) is 1500 px and a row is 342 px, three
            // rows leave 1500 - 1026 = 474 px. Five rows need 1710 px, so the height falls back to
            // dip2px(10).
            if (filterType.equals("3")) {
                if ((ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110)) > (records.size() * dip)) {
                    // The cast requires the spacer's parent in dingcun_blank to be a LinearLayout;
                    // its params are edited in place.
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) blankViewHolder.blankView.getLayoutParams();
                    linearLayoutParams.height = (ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110)) - (dip * records.size());
                } else {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) blankViewHolder.blankView.getLayoutParams();
                    linearLayoutParams.height = Utils.dip2px(context, 10);
                }
            } else {
                if ((ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110)) > (records.size() * topDip)) {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) blankViewHolder.blankView.getLayoutParams();
                    linearLayoutParams.height = (ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110)) - (topDip * records.size());
                } else {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) blankViewHolder.blankView.getLayoutParams();
                    linearLayoutParams.height = Utils.dip2px(context, 10);
                }
            }
        } else if (holder instanceof NoDataViewHolder) {
            // Stretches the empty-state layout to the full screen width and to the screen height
            // minus dip2px(110), centred horizontally. The cast needs its parent to be a
            // LinearLayout.
            NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;
            LinearLayout.LayoutParams emptyLayoutParams = (LinearLayout.LayoutParams) noDataViewHolder.emptyLayout.getLayoutParams();
            emptyLayoutParams.height = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 110);
            emptyLayoutParams.width = ScreenUtils.getScreenWidth(context);
            emptyLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each type from getItemViewType to a layout: 0 is the header, 1 and 2 are record
        // rows, 3 is the spacer and 4 is no-data. Any other type returns null.
        if (viewType == 0) {
            // Inflating with a null parent drops the root element's layout_ attributes from the
            // XML, so RecyclerView's layout manager supplies default layout params for each row.
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingcun_purechased_new_top, null, false);
            return new TopViewHolder(rootView);
        } else if (viewType == 1) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingcun_purchased_product_new, null, false);
            return new DingcunItem1(rootView);
        } else if (viewType == 2) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dingcun_purchased_dealing, null, false);
            return new DingcunItem2(rootView);
        } else if (viewType == 3) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dingcun_blank, null, false);
            return new BlankViewHolder(rootView);
        } else if (viewType == 4) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dingcun_no_data, null, false);
            return new NoDataViewHolder(rootView);
        } else {
            return null;
        }
    }

    /**
     * Caches the header's views once per inflated header; binds only set text, colours, icon
     * backgrounds and listeners on them.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {

        LinearLayout sortLayout;

        TextView screen1Text, screen2Text, screen3Text;
        RelativeLayout screen1Layout, screen3Layout;
        ImageView screen1Icon, screen3Icon;

        TextView incomeText;
        TextView cumulativeIncomeText;
        TextView buyFundText;

        public TopViewHolder(View itemView) {
            super(itemView);
            sortLayout = (LinearLayout) itemView.findViewById(R.id.sort_lay);
            screen1Text = (TextView) itemView.findViewById(R.id.txt_screen1);
            screen2Text = (TextView) itemView.findViewById(R.id.txt_screen2);
            screen3Text = (TextView) itemView.findViewById(R.id.txt_screen3);
            screen1Layout = (RelativeLayout) itemView.findViewById(R.id.rl_screen1);
            screen3Layout = (RelativeLayout) itemView.findViewById(R.id.rl_screen3);
            screen1Icon = (ImageView) itemView.findViewById(R.id.img_screen1);
            screen3Icon = (ImageView) itemView.findViewById(R.id.img_screen3);
            incomeText = (TextView) itemView.findViewById(R.id.dingcun_record_income_txt);
            cumulativeIncomeText = (TextView) itemView.findViewById(R.id.dingcun_record_cumulative_income_txt);
            buyFundText = (TextView) itemView.findViewById(R.id.dingcun_record_buyfund_txt);
        }
    }

    /**
     * View references for the type 1 record row (filters "1" and "2"). residueDaysText receives
     * the combined rate percentage, and profitTitle/profitNumber switch between interest and
     * predicted income by status.
     */
    public class DingcunItem1 extends RecyclerView.ViewHolder {

        LinearLayout topLayout;

        TextView titleText;
        TextView residueDaysText;
        ImageView recastIcon;
        TextView copiesNumber;
        ImageView zrIcon, zrzIcon, yrzIcon,yjzIcon;
        TextView profitTitle;
        TextView profitNumber;
        TextView startTimeText;
        TextView endTimeText;
        TextView copiesDatas;
        RelativeLayout recordLayout;

        public DingcunItem1(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.dingcun_item_title_text);
            residueDaysText = (TextView) itemView.findViewById(R.id.residuedays_txt);
            recastIcon = (ImageView) itemView.findViewById(R.id.recast_icon);
            copiesNumber = (TextView) itemView.findViewById(R.id.dingcun_item_copies_number);
            zrIcon = (ImageView) itemView.findViewById(R.id.zr_icon);
            zrzIcon = (ImageView) itemView.findViewById(R.id.zrz_icon);
            yrzIcon = (ImageView) itemView.findViewById(R.id.yrz_icon);
            yjzIcon = (ImageView) itemView.findViewById(R.id.yjz_icon);
            profitNumber = (TextView) itemView.findViewById(R.id.dingcun_item_profit_number);
            profitTitle = (TextView) itemView.findViewById(R.id.dingcun_item_profit_title);
            startTimeText = (TextView) itemView.findViewById(R.id.dingcun_item_start_time_text);
            endTimeText = (TextView) itemView.findViewById(R.id.dingcun_item_end_time_text);
            recordLayout = (RelativeLayout) itemView.findViewById(R.id.dingcun_record_item_layout);
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            copiesDatas = (TextView) itemView.findViewById(R.id.dingcun_item_copies_datas);
        }
    }

    /**
     * View references for the type 2 row used under filter "3"; profitNumber receives the record's
     * created value.
     */
    public class DingcunItem2 extends RecyclerView.ViewHolder {

        LinearLayout topLayout;

        TextView titleText;
        TextView copiesNumber;
        TextView profitNumber;
        TextView cycleText;
        RelativeLayout recordLayout;

        public DingcunItem2(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.dingcun_item_title_text);
            copiesNumber = (TextView) itemView.findViewById(R.id.dingcun_item_copies_number);
            profitNumber = (TextView) itemView.findViewById(R.id.dingcun_item_profit_number);
            cycleText = (TextView) itemView.findViewById(R.id.dingcun_item_cycle);
            recordLayout = (RelativeLayout) itemView.findViewById(R.id.dingcun_record_item_layout);
            topLayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
        }
    }

    /**
     * blankView is the view whose height onBindViewHolder sets from the record count.
     */
    public class BlankViewHolder extends RecyclerView.ViewHolder {

        View blankView;

        public BlankViewHolder(View itemView) {
            super(itemView);
            blankView = itemView.findViewById(R.id.blank);
        }
    }

    /**
     * Only emptyLayout is resized on bind; emptyImage is looked up but not changed here.
     */
    public class NoDataViewHolder extends RecyclerView.ViewHolder {

        ImageView emptyImage;
        LinearLayout emptyLayout;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            emptyLayout = (LinearLayout) itemView.findViewById(R.id.dingcun_listview_null);
            emptyImage = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * Callbacks supplied through the constructor and kept in the listener field.
     */
    public interface PurchasedItemListener {
        void onViewClick(View view);

        void onSortClick();

        void onBuyClick();

        void onRedeemClick();
    }
}
