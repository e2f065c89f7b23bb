/*
 * Shows a full-screen popup with a three-column grid of fund-flow filter choices. The constructor
 * builds ten fixed items with the all item preselected and hands them to FilterAdapter. It also
 * makes the outer layout and the back key close the window. Tapping a grid cell reports that
 * item's id and label to FilterSelectListener and moves the highlight to that cell, but it does
 * not close the popup.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.Beauty;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:FundFlowFilterPopup 资金流水筛选popup
 */
public class FundFlowFilterPopup extends PopupWindow implements View.OnKeyListener , View.OnClickListener{
    private Context context;

    /**
     * Each item pairs a label with the integer type that is sent to the listener.
     */
    private Beauty allItem,expenseItem,incomeItem,investItem,
            principalItem,profitItem,rechargeItem,withdrawItem,
            otherIncomeItem,otherExpenseItem;

    /**
     * Filled by initFilterItems before the adapter is built; the order of this list is the grid
     * order.
     */
    private List<Beauty> filterItems=new ArrayList<>();

    public FundFlowFilterPopup(Context context,FilterSelectListener listener){
        super(context);
        this.context=context;
        this.listener=listener;
        View view= LayoutInflater.from(context).inflate(R.layout.popup_fundrecord_first,null);
        setContentView(view);
        setHeight(LayoutParams.MATCH_PARENT);
        setWidth(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0000000000));
        view.setOnKeyListener(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        initFilterItems();
        RecyclerView recyclerView=view.findViewById(R.id.listview);
        LinearLayout ll=view.findViewById(R.id.ll);
        ll.setOnClickListener(this);
        // With three columns, the ten items lay out in rows of 3, 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        FilterAdapter adapter=new FilterAdapter(filterItems);
        recyclerView.setAdapter(adapter);
    }

    private void initFilterItems(){
        // The listener receives 99 for the all item, -1 and -2 for the expense and income items,
        // and 0 to 6 for the specific kinds. Only the all item starts highlighted.
        allItem=new Beauty("全部",99);
        allItem.setIsclick(true);
        expenseItem=new Beauty("出账",-1);
        incomeItem=new Beauty("入账",-2);
        investItem=new Beauty("投资",6);
        principalItem=new Beauty("本金回款",2);
        profitItem=new Beauty("投资收益",3);
        rechargeItem=new Beauty("充值",0);
        withdrawItem=new Beauty("提现",1);
        otherIncomeItem=new Beauty("其他收入",4);
        otherExpenseItem=new Beauty("其他支出",5);
        filterItems.add(allItem);
        filterItems.add(expenseItem);
        filterItems.add(incomeItem);
        filterItems.add(investItem);
        filterItems.add(principalItem);
        filterItems.add(profitItem);
        filterItems.add(rechargeItem);
        filterItems.add(withdrawItem);
        filterItems.add(otherIncomeItem);
        filterItems.add(otherExpenseItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping the outer layout closes the popup. The highlight stays on the items, so it
            // is still there if the same instance is shown again.
            case R.id.ll:
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes the back key only while the popup is showing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing())
        {
            dismiss();
            return true;
        } else
        {
            return false;
        }
    }


    class FilterAdapter extends BaseQuickAdapter<Beauty,BaseViewHolder>{

        public FilterAdapter(List<Beauty> data) {
            super(R.layout.fundrecordpopup_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Beauty item) {
            // A selected item gets the highlighted background and #ff7700 text; every other item
            // gets the plain background and #666666 text.
            helper.setText(R.id.textView,item.getName());
            if(item.isIsclick()){
                helper.setBackgroundRes(R.id.textView,R.drawable.fundrecord_pop_isclick_bg);
                helper.setTextColor(R.id.textView, Color.parseColor("#ff7700"));
            }else {
                helper.setBackgroundRes(R.id.textView,R.drawable.fundrecord_pop_bg);
                helper.setTextColor(R.id.textView, Color.parseColor("#666666"));
            }
            // A fresh click listener is attached on each bind and replaces the earlier one for
            // this row view.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is notified before the highlight moves; tapping the invest cell
                    // passes 6 and its label.
                    listener.onFilterSelected(item.getId(),item.getName());
                    for (int i=0;i<getData().size();i++) {
                        // The position is read at tap time, so only the tapped item ends up
                        // selected and every other item is cleared.
                        if (i == helper.getLayoutPosition()) {
                            getData().get(i).setIsclick(true);
                        }else {
                            getData().get(i).setIsclick(false);
                        }
                    }
                    // Rebinds every row so both the old highlight and the new one are redrawn.
                    notifyDataSetChanged();
                }
            });


        }
    }

    /**
     * Assigned by the constructor and called on every cell tap.
     */
    FilterSelectListener listener;

    public interface FilterSelectListener{
        void onFilterSelected(int type,String des);
    }
}
