/*
 * Feeds a RecyclerView with one summary header, then either a single no-data row or one row per
 * record followed by a blank spacer. getItemViewType and getItemCount agree on that layout,
 * onCreateViewHolder inflates by the same type numbers 0 to 3, and onBindViewHolder fills each
 * holder from the adapter's fields. The status field drives both the highlighted header tab and
 * each record's status text. updateData replaces every field except context, listener and
 * productType, then redraws all rows.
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
import com.bellerix.yplan.model.DayLoanNewRecordItemInfo;
import com.bellerix.yplan.utils.ScreenUtils;
import com.bellerix.yplan.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class HuoqiRecordNewAdapter extends RecyclerView.Adapter {
    private String productName;
    private String cycle;
    private String rate;
    private String amount;
    private List<DayLoanNewRecordItemInfo> records;
    /**
     * Selected filter: 1, 3 and 2 highlight the first, second and third header tab respectively,
     * and also choose the status text shown on record rows.
     */
    int status;
    private Context context;

    /**
     * Only updateData sets this, so it stays null after construction until the first update.
     */
    private String hint;
    /**
     * Compared against "4" when binding the header; it is fixed at construction because updateData
     * does not change it.
     */
    private String productType;

    public HuoqiRecordNewAdapter(Context context, String productName, String cycle, String rate, String amount, List<DayLoanNewRecordItemInfo> records, int status, RecordActionListener listener, String productType) {
        this.context = context;
        this.productName = productName;
        this.cycle = cycle;
        this.rate = rate;
        this.amount = amount;
        this.records = records;
        this.status = status;
        this.listener = listener;
        this.productType = productType;
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {
        TextView screenTab1;
        TextView screenTab2;
        TextView screenTab3;
        TextView investedText;
        TextView yesterdayIncomeText;
        TextView incomeText;
        TextView pendingCallText;
        TextView lockedNumText;
        LinearLayout sortLayout;
        LinearLayout investedBtn;
        LinearLayout lockedBtn;

        public TopViewHolder(View view) {
            super(view);
            sortLayout = view.findViewById(R.id.sort_lay);
            investedBtn = view.findViewById(R.id.amount_invested_btn);
            screenTab1 = view.findViewById(R.id.txt_screen1);
            screenTab2 = view.findViewById(R.id.txt_screen2);
            screenTab3 = view.findViewById(R.id.txt_screen3);
            investedText = view.findViewById(R.id.amount_invested_txt);
            incomeText = view.findViewById(R.id.accumulate_income_txt);
            yesterdayIncomeText = view.findViewById(R.id.yesterdayIncome_txt);
            pendingCallText = view.findViewById(R.id.pending_call_txt);
            lockedNumText = view.findViewById(R.id.locked_type_num_num);
            lockedBtn = view.findViewById(R.id.locked_type_btn);
        }

    }

    public class HuoqiNewItem extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView statusText;
        TextView copiesText;
        TextView profitText;
        RelativeLayout itemLayout;

        public HuoqiNewItem(View view) {
            super(view);
            titleText = view.findViewById(R.id.dingcun_item_title_text);
            statusText = view.findViewById(R.id.txt_status);
            copiesText = view.findViewById(R.id.dingcun_item_copies_number);
            profitText = view.findViewById(R.id.dingcun_item_profit_number);
            itemLayout = view.findViewById(R.id.dingcun_record_item_layout);

        }
    }

    public class BlankViewHolder extends RecyclerView.ViewHolder {
        View blankView;

        public BlankViewHolder(View view) {
            super(view);
            blankView = view.findViewById(R.id.blank);
        }
    }

    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView imageView;

        public NoDataViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.dingcun_listview_null);
            imageView = (ImageView) view.findViewById(R.id.img);

        }
    }

    /**
     * Position 0 is always the header, which also keeps a null record list from being read, since
     * getItemCount is then 1. With 3 records, positions 1 to 3 are records and 4 is the blank
     * spacer; with no records, position 1 is the no-data row. Any other position yields -1, for
     * which onCreateViewHolder builds no holder.
     */
    @Override
    public int getItemViewType(int position) {
        int invested = 0;
        int recordItem = 1;
        int blank = 2;
        int nullData = 3;
        if (position == 0) {
            return invested;
        } else if (records.size() == 0) {
            if (position == 1) {
                return nullData;
            }
        } else {
            if (position > 0 && position <= records.size()) {
                return recordItem;
            } else if (position == records.size() + 1) {
                return blank;
            }
        }
        return -1;
    }

    /**
     * Greys all three tabs so that the tab coloured orange afterwards is the only highlighted one.
     */
    public void resetTabColors(TopViewHolder holder) {
        holder.screenTab1.setTextColor(Color.parseColor("#8190a7"));
        holder.screenTab2.setTextColor(Color.parseColor("#8190a7"));
        holder.screenTab3.setTextColor(Color.parseColor("#8190a7"));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            final TopViewHolder topHolder = (TopViewHolder) holder;
            topHolder.investedText.setText(productName);
            topHolder.yesterdayIncomeText.setText(cycle);
            topHolder.incomeText.setText(rate);
            topHolder.pendingCallText.setText(amount);

            // Type "4" hides the locked block entirely; otherwise its count text shows hint, which
            // is null until updateData runs.
            if (productType.equals("4")){
                topHolder.lockedBtn.setVisibility(View.GONE);
            }else {
                topHolder.lockedNumText.setText(hint);
            }

            if (status==1) {
                resetTabColors(topHolder);
                topHolder.screenTab1.setTextColor(Color.parseColor("#ff7700"));
            } else if (status==3) {
                resetTabColors(topHolder);
                topHolder.screenTab2.setTextColor(Color.parseColor("#ff7700"));
            } else if (status==2) {
                resetTabColors(topHolder);
                topHolder.screenTab3.setTextColor(Color.parseColor("#ff7700"));
            }

            // Tab views and listeners pair the same way the status mapping does: the second tab,
            // highlighted for status 3, gets the Tab3 listener, and the third tab, highlighted for
            // status 2, gets the Tab2 listener. A new listener is attached on every bind.
            topHolder.screenTab1.setOnClickListener(new HuoqiTab1ClickListener(this,topHolder));

            topHolder.screenTab2.setOnClickListener(new HuoqiTab3ClickListener(this,topHolder));

            topHolder.screenTab3.setOnClickListener(new HuoqiTab2ClickListener(this,topHolder));

        } else if (holder instanceof HuoqiNewItem) {
            HuoqiNewItem itemHolder = (HuoqiNewItem) holder;
            // Record rows start at position 1 because the header occupies 0, so position - 1
            // indexes records.
            itemHolder.titleText.setText(records.get(position - 1).getProductName());

            // Status 1 also separates records of type "7" from the rest. A status other than 1, 2
            // or 3 sets neither text nor colour, leaving whatever the recycled holder showed
            // before.
            if (status == 1) {
                if ("7".equals(records.get(position - 1).getType())) {
                    itemHolder.statusText.setText("预投成功");
                } else {
                    itemHolder.statusText.setText("投资成功");
                }
                itemHolder.statusText.setTextColor(context.getApplicationContext().getResources()
                        .getColor(R.color.text_color24));
            } else if (status == 3) {
                itemHolder.statusText.setText("银行处理中");
                itemHolder.statusText.setTextColor(context.getApplicationContext().getResources()
                        .getColor(R.color.text_color23));

            } else if (status == 2) {
                itemHolder.statusText.setText("转让成功");
                itemHolder.statusText.setTextColor(context.getApplicationContext().getResources()
                        .getColor(R.color.text_color24));
            }
            itemHolder.copiesText.setText("¥" + records.get(position - 1).getBuyFund());
            itemHolder.profitText.setText(records.get(position - 1).getBuyTime());
        } else if (holder instanceof BlankViewHolder) {
            BlankViewHolder blankHolder = (BlankViewHolder) holder;
            // Sizes the spacer so that header plus rows fill the screen. If dip2px gives 342 for
            // 114 and 327 for 109 and the screen is 1920 high, 3 records use 1026 and the spacer
            // gets 1920 - 327 - 1026 = 567. With 5 records (1710) nothing remains, so the spacer
            // falls back to dip2px(10). The cast requires the blank view's parent in its layout to
            // be a LinearLayout.
            int dipHeight = Utils.dip2px(context, 114);
            if ((ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 109)) > dipHeight * records.size()) {
                ((LinearLayout.LayoutParams) blankHolder.blankView.getLayoutParams()).height = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 109) - (dipHeight * records.size());
            } else {
                ((LinearLayout.LayoutParams) blankHolder.blankView.getLayoutParams()).height = Utils.dip2px(context, 10);
            }
        } else if (holder instanceof NoDataViewHolder) {
            NoDataViewHolder nullHolder = (NoDataViewHolder) holder;
            // Stretches the no-data block to the screen height less the same 109 offset used for
            // the spacer, at full screen width and centred horizontally. As with the spacer, its
            // parent in the layout must be a LinearLayout for this cast.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nullHolder.layout.getLayoutParams();
            params.height = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 109);
            params.width = ScreenUtils.getScreenWidth(context);
            params.gravity = Gravity.CENTER_HORIZONTAL;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The case numbers must match getItemViewType. Views are inflated without a parent, and
        // the holder stays null for an unknown type such as -1.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View investedView =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_new_huoqi_record_top, null, false);
                holder = new TopViewHolder(investedView);
                break;
            case 1:
                View recordItem =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_dingcun_purchased_product_new1, null, false);
                holder = new HuoqiNewItem(recordItem);
                break;
            case 2:
                View blankView =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.dingcun_blank, null, false);
                holder = new BlankViewHolder(blankView);
                break;
            case 3:
                View nullDataview =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.dingcun_no_data, null, false);
                holder = new NoDataViewHolder(nullDataview);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list shows only the header and an empty list adds the no-data row. Otherwise the
        // 2 extra rows are the header and the blank spacer, so 3 records give 5.
        if (records == null) {
            return 1;
        } else if (records.size() == 0) {
            return 2;
        } else {
            return records.size() + 2;
        }
    }

    /**
     * Replaces the header values, records, status and hint in one call; the profit argument is
     * stored as rate, which the header shows in incomeText. notifyDataSetChanged rebinds every
     * row, which also recalculates the spacer height.
     */
    public void updateData(String productName,String cycle,String profit,String amount, List<DayLoanNewRecordItemInfo> records,int status,String hint) {
        this.productName = productName;
        this.cycle = cycle;
        this.rate = profit;
        this.amount = amount;
        this.records = records;
        this.status = status;
        this.hint = hint;

        notifyDataSetChanged();
    }

    /**
     * Returns the list instance the adapter binds from, not a copy.
     */
    public List<DayLoanNewRecordItemInfo> getData() {
        return records;
    }

    private DecimalFormat moneyFormat = new DecimalFormat("######0.00");

    RecordActionListener listener;

    public interface RecordActionListener {
        void onTab1Clicked();

        void onTab2Clicked();

        void onTab3Clicked();
    }

}
