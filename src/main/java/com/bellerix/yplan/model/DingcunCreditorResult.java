/*
 * Holds one result with a count, a total, a transfer string and two lists of different element
 * types, and inherits from ResponseBaseBean.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class DingcunCreditorResult extends ResponseBaseBean {
    private String count;
    /**
     * data_list and datacreditor_list are separate lists set by separate setters, and nothing here
     * ties their contents or sizes to count or total.
     */
    private List<DingcunCreditorItem> data_list;
    private List<ScatterPurchaseProductItemRecordInfo> datacreditor_list;
    /**
     * count and total are strings, so comparing them needs parsing first. Compared as text, "3"
     * sorts after "10".
     */
    private String total;
    private String transfer;

    public String getCount() {
        return this.count;
    }

    public List<DingcunCreditorItem> getData_list() {
        return this.data_list;
    }

    public List<ScatterPurchaseProductItemRecordInfo> getDatacreditor_list() {
        return this.datacreditor_list;
    }

    public String getTotal() {
        return this.total;
    }

    public String getTransfer() {
        return this.transfer;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData_list(List<DingcunCreditorItem> data_list) {
        this.data_list = data_list;
    }

    public void setDatacreditor_list(List<ScatterPurchaseProductItemRecordInfo> datacreditor_list) {
        this.datacreditor_list = datacreditor_list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }
}
