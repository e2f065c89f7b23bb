/*
 * Full-screen popup that offers fund-record filter choices in a three-column grid. initData builds
 * five fixed Beauty items with the "all" item preselected. FilterAdapter draws each item
 * highlighted or plain from its isclick flag, and FilterItemClickListener updates the selection
 * and notifies the listener. The popup closes only on a tap on the ll layout or on the back key,
 * not on selection.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

public class FundRecordFilterPopup extends PopupWindow implements View.OnKeyListener, View.OnClickListener {
    private Context context;

    private Beauty allItem, investItem, dueItem, transferItem, repayItem;
    /**
     * Package-private so FilterItemClickListener can reach it through adapter.popup.
     */
    FilterSelectListener listener;
    private List<Beauty> beautyList = new ArrayList<>();

    public FundRecordFilterPopup(Context context, FilterSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(this.context).inflate(R.layout.popup_fundrecord_first, null);
        setContentView(view);
        // -1 is MATCH_PARENT, so the popup fills the screen in both directions.
        setHeight(-1);
        setWidth(-1);
        //设置PopupWindow外部可触摸
        setOutsideTouchable(true);
        // Focus lets the content view receive the back key handled in onKey.
        setFocusable(true);
        update();
        // Color value 0 gives a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));

        //设置返回键关闭监听
        view.setOnKeyListener(this);
        //设置可以获取焦点
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Must run before FilterAdapter is built, since the adapter is given beautyList.
        initData();
        RecyclerView recyclerView = view.findViewById(R.id.listview);
        LinearLayout linearLayout = view.findViewById(R.id.ll);
        linearLayout.setOnClickListener(this);
        // Three columns: five items lay out as a row of three and a row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        FilterAdapter adapter = new FilterAdapter(beautyList);
        recyclerView.setAdapter(adapter);
    }

    class FilterAdapter extends BaseQuickAdapter<Beauty, BaseViewHolder> {
        /**
         * Lets FilterItemClickListener reach the popup's listener from outside this class.
         */
        final FundRecordFilterPopup popup = FundRecordFilterPopup.this;

        public FilterAdapter(List<Beauty> data) {
            super(R.layout.fundrecordpopup_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Beauty item) {
            holder.setText(R.id.textView, item.getName());
            // Grey text by default; orange text with the selected background when isclick is set.
            String select = "#666666";
            if (item.isIsclick()) {
                holder.setBackgroundRes(R.id.textView,R.drawable.fundrecord_pop_isclick_bg);
                select = "#ff7700";
            }else {
                holder.setBackgroundRes(R.id.textView,R.drawable.fundrecord_pop_bg);
            }
            holder.setTextColor(R.id.textView, Color.parseColor(select));
            // A new listener is attached each time a cell is bound, capturing that cell's holder
            // for the position check.
            holder.itemView.setOnClickListener(new FilterItemClickListener(this, item, holder));
        }
    }

    public interface FilterSelectListener {
        void onFilterSelected(int id, String name);
    }

    private void initData() {
        // The ids 99, 1, 2, 4 and 5 are passed unchanged to onFilterSelected.
        allItem = new Beauty("全部", 99);
        allItem.setIsclick(true);
        investItem = new Beauty("投资", 1);
        dueItem = new Beauty("到期", 2);
        transferItem = new Beauty("转让", 4);
        repayItem = new Beauty("还款", 5);
        beautyList.add(allItem);
        beautyList.add(investItem);
        beautyList.add(dueItem);
        beautyList.add(transferItem);
        beautyList.add(repayItem);
    }


    @Override
    public void onClick(View v) {
        // Taps anywhere else in the content do not close the popup.
        if (v.getId() == R.id.ll) {
            this.dismiss();
        }
    }

    // 按返回键时关闭弹窗
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Consumes the back key only while the popup is showing; otherwise it returns false so
        // others can handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isShowing()) {
            //监听到返回按钮点击事件，popipwindow消失
            this.dismiss();
            return true;
        }
        return false;
    }
}
