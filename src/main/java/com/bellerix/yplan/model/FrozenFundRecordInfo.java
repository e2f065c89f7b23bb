/*
 * Pairs a page of FrozenFundRecordItemInfo rows with a total kept as a string; the total belongs
 * to the page object, not to any single row.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * One page of frozen fund entries with the frozen total.
 */
public class FrozenFundRecordInfo {
    private String total;
    private List<FrozenFundRecordItemInfo> dataList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<FrozenFundRecordItemInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<FrozenFundRecordItemInfo> dataList) {
        this.dataList = dataList;
    }
}
