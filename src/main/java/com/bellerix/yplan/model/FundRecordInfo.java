/*
 * Has its own status and msg fields beside the page data, unlike FrozenFundRecordInfo, whose pages
 * hold only a total and rows; the total and frozen amount stay unparsed strings.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * One page of fund records with the available and frozen totals.
 */
public class FundRecordInfo {
    private String status;
    private String msg;
    private String total;
    private String freezeMoney;
    /**
     * Starts null, since no list is created here, and stays null until it is set.
     */
    private List<FundRecordItemInfo> dataList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(String freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public List<FundRecordItemInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<FundRecordItemInfo> dataList) {
        this.dataList = dataList;
    }
}
