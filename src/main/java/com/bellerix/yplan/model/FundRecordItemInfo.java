/*
 * Mutable holder of one money-flow row, all four values kept as strings with no parsing, so type
 * is matched as text.
 */
package com.bellerix.yplan.model;

/**
 * One fund record: type "0"/"2" take money out, the others put it in.
 */
public class FundRecordItemInfo {
    private String type;
    private String fundflow;
    /**
     * Kept as text, so any sign or formatting comes from the data as received.
     */
    private String fund;
    private String record_time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFundflow() {
        return fundflow;
    }

    public void setFundflow(String fundflow) {
        this.fundflow = fundflow;
    }

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }
}
