/*
 * Plain holder for a group header's monthType, desc and isMore, the same strings a
 * ScatteredPrefectureBean.ListBean carries; it has no base class and each field is null until set.
 */
package com.bellerix.yplan.model;

/**
 * 描述 : 每一条Item的header
 */
public class SpreadTheZoneHeaderInfo {

    private String monthType;
    private String desc;
    private String isMore;

    public String getDesc() {
        return desc;
    }

    public String getIsMore() {
        return isMore;
    }

    public String getMonthType() {
        return monthType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsMore(String isMore) {
        this.isMore = isMore;
    }

    public void setMonthType(String monthType) {
        this.monthType = monthType;
    }
}
