/*
 * Plain mutable holder of name, amount and time, all kept as strings with no parsing or
 * formatting, so callers convert amount and time themselves.
 */
package com.bellerix.yplan.model;

/**
 * One frozen fund entry.
 */
public class FrozenFundRecordItemInfo {
    private String name;
    private String fund;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
