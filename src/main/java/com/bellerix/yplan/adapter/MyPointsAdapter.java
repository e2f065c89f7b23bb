/*
 * Binds MypointsBean.DataListBean ledger rows into item_my_points, showing the fund-flow text, a
 * signed points amount, the time and the remaining points balance.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.MypointsBean;

import java.util.List;

public class MyPointsAdapter extends BaseQuickAdapter<MypointsBean.DataListBean, BaseViewHolder> {

    public MyPointsAdapter(List<MypointsBean.DataListBean> dataList) {
        super(R.layout.item_my_points, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MypointsBean.DataListBean item) {

        String add = "";
        // Only type "1" gets a plus sign. Any other value gets a minus, and so does null, since
        // TextUtils.equals accepts null. For example, type "2" with integral 20 shows "-20".
        if (TextUtils.equals("1",item.getType())) {
            add = "+";
        } else {
            add = "-";
        }

        helper.setText(R.id.textView30, item.getFundflow())
                .setText(R.id.jifen, add + item.getIntegral())
                .setText(R.id.textView34, item.getTime())
                .setText(R.id.yue, "积分余额:"+item.getBalance());
    }
}
