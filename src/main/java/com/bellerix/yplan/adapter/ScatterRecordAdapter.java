/*
 * Binds scatter investment record rows. The record type code is mapped to a short Chinese label.
 */
package com.bellerix.yplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterRecordItem;

import java.util.List;

public class ScatterRecordAdapter extends BaseQuickAdapter<ScatterRecordItem, BaseViewHolder> {

    public ScatterRecordAdapter(List<ScatterRecordItem> data) {
        super(R.layout.item_dingcun_record_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScatterRecordItem item) {
        // The fund gets "元" appended as is; a null fund would show as "null元".
        helper.setText(R.id.dingcun_item_title_text, item.getNames())
                .setText(R.id.dingcun_item_copies_number, item.getFund() + "元")
                .setText(R.id.dingcun_item_profit_number, item.getBuyTime());
        String type = item.getType();
        // A null type throws NullPointerException in this switch. A code outside 1–5 leaves the
        // label from the recycled holder unchanged.
        switch (type) {
            case "1":
                helper.setText(R.id.dingcun_item_type_txt, "投资");
                break;
            case "2":
                helper.setText(R.id.dingcun_item_type_txt, "到期");
                break;
            case "3":
                helper.setText(R.id.dingcun_item_type_txt, "复投");
                break;
            case "4":
                helper.setText(R.id.dingcun_item_type_txt, "转让");
                break;
            case "5":
                helper.setText(R.id.dingcun_item_type_txt, "还款");
                break;
        }
    }
}
