package com.bellerix.yplan.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 描述 : 展开的每一个内容Item(和header和footer)
 */
public class SpreadTheZoneInfo extends SectionEntity {

    /**
     * The item is none risk.
     */
    public static final int TYPE_COMMON = 0;

    /**
     * The item is at risk.
     */
    public static final int TPYE_AT_RISK = 1;

    private String monthType;
    private String desc;
    private String isMore;
    /**
     * Both constructors overwrite this, so the TYPE_COMMON default is never visible once an
     * instance is constructed. setType can still change it later.
     */
    private int type = TYPE_COMMON;

    /**
     * @param info the product entity of this item
     * @param type Pass values into the TYPE
     */
    public SpreadTheZoneInfo(ScatteredPrefectureBean.ListBean.DpeListBean info, int type) {
        // This is an item row: the product goes to the SectionEntity item constructor. monthType,
        // desc and isMore stay null here and are only filled by the header and footer constructor.
        super(info);
        this.type = type;
    }

    /**
     * desc 锁定期说明
     * header true-header false-footer
     */
    public SpreadTheZoneInfo(boolean header, String desc, String monthType, String isMore, int type) {
        // desc is passed to SectionEntity as the section text and is also kept in its own field. A
        // later setDesc changes only the field, not the text already given to SectionEntity.
        super(header, desc);
        this.desc = desc;
        this.monthType = monthType;
        this.isMore = isMore;
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public String getIsMore() {
        return isMore;
    }

    public String getMonthType() {
        return monthType;
    }

    public int getType() {
        return type;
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

    public void setType(int type) {
        this.type = type;
    }
}
