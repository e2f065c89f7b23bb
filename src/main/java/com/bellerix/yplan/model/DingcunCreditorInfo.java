/*
 * Holds one creditor entry in thirteen fields, twelve strings plus a list of title/description
 * pairs, and inherits from ResponseBaseBean. Values pass through the setters and getters
 * unchanged, with no parsing or checks.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class DingcunCreditorInfo extends ResponseBaseBean {
    /**
     * apr and money are text, so numeric use needs parsing. For example, new BigDecimal("9.6")
     * gives 9.6 exactly, and a null value throws NullPointerException there.
     */
    private String apr;
    private String cycle;
    /**
     * Each element is a DescListBean with a title and a desc. The list is stored and returned by
     * reference and stays null until setDesc_list is called, so a loop over it needs a null check.
     */
    private List<DescListBean> desc_list;
    private String end_date;
    private String id;
    private String id_card;
    private String money;
    private String name;
    private String repay_type;
    private String status;
    /**
     * transfer and transfer_show are independent strings, so setting one leaves the other
     * unchanged.
     */
    private String transfer;
    private String transfer_show;
    private String type;




    /**
     * Static nested type, so entries can be built without an enclosing DingcunCreditorInfo. Both
     * of its fields are null until set.
     */
    public static class DescListBean {
        private String desc;
        private String title;

        public String getDesc() {
            return this.desc;
        }

        public String getTitle() {
            return this.title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public String getApr() {
        return this.apr;
    }

    public String getCycle() {
        return this.cycle;
    }

    public List<DescListBean> getDesc_list() {
        return this.desc_list;
    }

    public String getEnd_date() {
        return this.end_date;
    }

    public String getId() {
        return this.id;
    }

    public String getId_card() {
        return this.id_card;
    }

    public String getMoney() {
        return this.money;
    }

    public String getName() {
        return this.name;
    }

    public String getRepay_type() {
        return this.repay_type;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTransfer() {
        return this.transfer;
    }

    public String getTransfer_show() {
        return this.transfer_show;
    }

    public String getType() {
        return this.type;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setDesc_list(List<DescListBean> desc_list) {
        this.desc_list = desc_list;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepay_type(String repay_type) {
        this.repay_type = repay_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public void setTransfer_show(String transfer_show) {
        this.transfer_show = transfer_show;
    }

    public void setType(String type) {
        this.type = type;
    }
}
