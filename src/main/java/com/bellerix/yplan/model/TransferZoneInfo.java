/*
 * Row type for a sectioned list adapter built on SectionEntity: one constructor makes a content
 * row wrapping a ScatterZrItemInfo, and the other makes a header or footer row carrying three
 * strings.
 */
package com.bellerix.yplan.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 描述 : 转化区新版请求Info
 */
public class TransferZoneInfo extends SectionEntity {

    /**
     * repaytypaName : 还款方式name
     * repaytypenum : 锁定期内是否有按月付息
     * ismore :  是否需要显示更多
     */

    private String repaytypaName = "";
    private String repaytypenum = "";
    private String ismore = "";

    /**
     * @param t 相应的Info实体类
     */
    public TransferZoneInfo(ScatterZrItemInfo t) {
        // Content rows leave repaytypaName, repaytypenum and ismore at "", since only the wrapped
        // item is passed to SectionEntity.
        super(t);
    }

    /**
     * @param isHeader          是否为Header
     * @param repaytypaName     还款方式name
     * @param repaytypenum      锁定期内是否有按月付息
     * @param ismort            是否需要显示更多
     */
    public TransferZoneInfo(boolean isHeader, String repaytypaName, String repaytypenum, String ismort){
        // repaytypaName goes to SectionEntity as the section text and is also kept in this class's
        // own field.
        super(isHeader, repaytypaName);
        this.repaytypaName = repaytypaName;
        this.repaytypenum = repaytypenum;
        // The parameter ismort is what gets stored into ismore.
        this.ismore = ismort;
    }

    public String getIsmore() {
        return ismore;
    }

    public String getRepaytypaName() {
        return repaytypaName;
    }

    public String getRepaytypenum() {
        return repaytypenum;
    }

    public void setIsmore(String ismore) {
        this.ismore = ismore;
    }

    public void setRepaytypaName(String repaytypaName) {
        this.repaytypaName = repaytypaName;
    }

    public void setRepaytypenum(String repaytypenum) {
        this.repaytypenum = repaytypenum;
    }
}
