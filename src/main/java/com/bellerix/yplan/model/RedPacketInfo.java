/*
 * Holds one red packet or coupon as seventeen String fields, each with a getter and setter:
 * identity and value fields, validity times, several status texts and four share fields. It shares
 * id, name, desc, redpacketType, giveValue, getTime and useFinishTime with ProductRedPacketInfo,
 * but unlike that class it does not implement Serializable, and it has typeName where that class
 * has typeRemark.
 */
package com.bellerix.yplan.model;

/**
 * One red packet or coupon of the user, as the red-packet record list returns it (one element of RedPackInfos).
 */
public class RedPacketInfo {
    private String id;
    private String name;
    private String desc;
    /**
     * typeName is a text label and redpacketType is a separate string; nothing here keeps the two
     * consistent.
     */
    private String typeName;
    private String redpacketType;
    /**
     * giveValue is text, so any sum or comparison of amounts must parse it first.
     */
    private String giveValue;
    private String getTime;
    private String useFinishTime;
    /**
     * status, use, is_use, flag and flagStr are independent Strings; no method ties one to
     * another, so changing one leaves the others as they were.
     */
    private String status;
    private String use;
    private String is_use;
    private String flag;
    private String flagStr;
    /**
     * The four share_ fields are set and read separately from name and desc, so the shared text
     * can differ from the text shown in the list.
     */
    private String share_title;
    private String share_thumb;
    private String share_desc;
    private String share_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRedpacketType() {
        return redpacketType;
    }

    public void setRedpacketType(String redpacketType) {
        this.redpacketType = redpacketType;
    }

    public String getGiveValue() {
        return giveValue;
    }

    public void setGiveValue(String giveValue) {
        this.giveValue = giveValue;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getUseFinishTime() {
        return useFinishTime;
    }

    public void setUseFinishTime(String useFinishTime) {
        this.useFinishTime = useFinishTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlagStr() {
        return flagStr;
    }

    public void setFlagStr(String flagStr) {
        this.flagStr = flagStr;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_thumb() {
        return share_thumb;
    }

    public void setShare_thumb(String share_thumb) {
        this.share_thumb = share_thumb;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
