/*
 * Holds the text, images and flags for a plan sign-up screen: rate, titles, descriptions, four
 * image strings and a red-packet block. Every value is a String, and buy_status and red_type act
 * as coded flags that callers compare as text. Fields are set one by one and read back unchanged;
 * nothing here checks them or derives one from another.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class RegistTextModel extends ResponseBaseBean {

    /**
     * The rate is display text, not a number; parse it only where arithmetic is needed, after a
     * null check.
     */
    private String apr;//年化收益
    private String bottom;//底部文案
    /**
     * With "T".equals(getBuy_status()), a missing value reads as false, the same as "F".
     */
    private String buy_status;// "T" 可以买入 "F" 不可以买入
    private String desc;//计划文案说明
    private String down_title;
    /**
     * A count kept as text; Integer.parseInt on it throws NumberFormatException when it is null or
     * not numeric.
     */
    private String free;//免费 铜板数
    private String free_desc;//计划说明
    /**
     * img_1 to img_4 are four independent strings rather than a list, so code that shows them
     * handles each by name, and any of them may be null.
     */
    private String img_1;
    private String img_2;
    private String img_3;
    private String img_4;
    private String money_desc;//省铜板文案说明
    private String money_title;// "省铜板计划" 不可购买的文案提示

    private String msg;
    private String red;//“50元”
    private String red_title;//红包碎片文案
    /**
     * Stored as text, so compare with "0".equals(getRed_type()) or "1".equals(...); a null matches
     * neither and needs its own branch.
     */
    private String red_type;//0 表打开 1表分享
    /**
     * A String, not a boolean, so test its text with equals rather than treating it as a truth
     * value.
     */
    private String success;

    /**
     * title and xin_title are separate fields; neither falls back to the other when empty.
     */
    private String title;//计划名称

    private String xin_title;//新手计划

    public String getApr() {
        return apr;
    }

    public String getBottom() {
        return bottom;
    }

    public String getBuy_status() {
        return buy_status;
    }

    public String getDesc() {
        return desc;
    }

    public String getDown_title() {
        return down_title;
    }

    public String getFree() {
        return free;
    }

    public String getFree_desc() {
        return free_desc;
    }

    public String getImg_1() {
        return img_1;
    }

    public String getImg_2() {
        return img_2;
    }

    public String getImg_3() {
        return img_3;
    }

    public String getImg_4() {
        return img_4;
    }

    public String getMoney_desc() {
        return money_desc;
    }

    public String getMoney_title() {
        return money_title;
    }

    public String getMsg() {
        return msg;
    }

    public String getRed() {
        return red;
    }

    public String getRed_title() {
        return red_title;
    }

    public String getRed_type() {
        return red_type;
    }

    public String getSuccess() {
        return success;
    }

    public String getTitle() {
        return title;
    }

    public String getXin_title() {
        return xin_title;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public void setBuy_status(String buy_status) {
        this.buy_status = buy_status;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDown_title(String down_title) {
        this.down_title = down_title;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setFree_desc(String free_desc) {
        this.free_desc = free_desc;
    }

    public void setImg_1(String img_1) {
        this.img_1 = img_1;
    }

    public void setImg_2(String img_2) {
        this.img_2 = img_2;
    }

    public void setImg_3(String img_3) {
        this.img_3 = img_3;
    }

    public void setImg_4(String img_4) {
        this.img_4 = img_4;
    }

    public void setMoney_desc(String money_desc) {
        this.money_desc = money_desc;
    }

    public void setMoney_title(String money_title) {
        this.money_title = money_title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public void setRed_title(String red_title) {
        this.red_title = red_title;
    }

    public void setRed_type(String red_type) {
        this.red_type = red_type;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setXin_title(String xin_title) {
        this.xin_title = xin_title;
    }
}
