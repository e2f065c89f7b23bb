/*
 * Full-screen popup that offers five period filters (all, one, three, six and twelve months) in a
 * three-column grid. initData fills beautyList, and the inner BeautyAdapter renders it. Each bound
 * row gets a BeautyItemClickListener, which reports the pick to the OnBeautySelectedListener
 * passed in and moves the highlight. The popup closes on the back key or on a tap on the layout
 * with id ll. Picking an option does not close it.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class FundRecordPopup extends PopupWindow implements View.OnKeyListener, View.OnClickListener {
    /**
     * Package-visible so BeautyItemClickListener can reach it through the adapter's popup field.
     */
    OnBeautySelectedListener listener;

    private Beauty allOption;
    private Beauty oneMonth;
    private Beauty threeMonths;
    private Beauty sixMonths;
    private Beauty twelveMonths;

    /**
     * Filled once by initData before the adapter is created, so the grid starts with all five
     * options in display order.
     */
    private List<Beauty> beautyList = new ArrayList<>();
    private Context context;

    public FundRecordPopup(Context context, OnBeautySelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popup_fundrecord_first,null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        view.setOnKeyListener(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // Must run before the adapter is built below, because the adapter is handed beautyList.
        initData();

        RecyclerView listView= view.findViewById(R.id.listview);
        LinearLayout linearLayout = view.findViewById(R.id.ll);
        linearLayout.setOnClickListener(this);
        // With three columns, the five options lay out as a row of three and a row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        listView.setLayoutManager(gridLayoutManager);
        listView.setAdapter(new BeautyAdapter(beautyList));
    }

    private void initData() {
        // Starts selected so the all option is highlighted before any tap. The other four begin
        // unselected.
        allOption = new Beauty("全部",99);
        allOption.setIsclick(true);
        oneMonth = new Beauty("一个月",1);
        threeMonths = new Beauty("三个月",3);
        sixMonths = new Beauty("六个月",6);
        twelveMonths = new Beauty("十二个月",12);

        beautyList.add(allOption); //全部
        beautyList.add(oneMonth); //一个月
        beautyList.add(threeMonths); //三个月
        beautyList.add(sixMonths); //六个月
        beautyList.add(twelveMonths); //十二个月
    }

    @Override
    public void onClick(View view) {
        // A tap on this layout dismisses at once, with no exit animation.
        if (view.getId() == R.id.ll){
            dismiss();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            // Consumes the back key only while showing, and closes without animation, the same as
            // a tap on the layout.
            dismiss();
            return true;
        }
        return false;
    }


    public interface OnBeautySelectedListener {
        void onSelected(int beautyId, String beautyName);
    }

    /**
     * Binds each Beauty to the row layout. It always sets the label; a set isclick flag gives the
     * highlighted background and orange text, and otherwise the row gets the plain background and
     * grey text.
     */
    class BeautyAdapter extends BaseQuickAdapter<Beauty, BaseViewHolder> {
        // Outer popup, reached by the item click listener
        final FundRecordPopup popup = FundRecordPopup.this;

        public BeautyAdapter(List<Beauty> data) {
            super(R.layout.fundrecordpopup_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Beauty beauty) {
            holder.setText(R.id.textView, beauty.getName());
            String textColor;
            if (beauty.isIsclick()){
                holder.setBackgroundRes(R.id.textView, R.drawable.fundrecord_pop_isclick_bg);
                textColor="#ff7700";
            }else {
                holder.setBackgroundRes(R.id.textView, R.drawable.fundrecord_pop_bg);
                textColor="#666666";
            }
            holder.setTextColor(R.id.textView, Color.parseColor(textColor));
            // A fresh listener is attached on every bind, so it holds the Beauty and holder
            // currently shown in that row.
            holder.itemView.setOnClickListener(new BeautyItemClickListener(this,beauty,holder));
        }

    }
}
