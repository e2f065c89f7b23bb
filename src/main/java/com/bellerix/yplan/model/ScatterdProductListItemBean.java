/*
 * Carries one product entry received as response data: thirteen string fields with getters and
 * setters that store and return values unchanged, plus a nested HlhMap holder with three more
 * strings. Every field starts null and nothing validates or converts, so rates, amounts and dates
 * stay text that callers must parse. The field names match DpeListBean in ScatteredPrefectureBean
 * one for one, but the two types and their HlhMap classes are separate, so moving data between
 * them means copying each field.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 描述 : 散标市场列表的item实体
 */
public class ScatterdProductListItemBean extends ResponseBaseBean {

    /**
     * vipApr and vipApr_desc are independent fields; setting one never updates the other.
     */
    private String vipApr;
    private String vipApr_desc;
    private String name;
    private String raise_date;
    private String repaytype;
    private String investcycle;
    private String investsum;
    private String invest_state;
    private String id;
    private String investpass;
    private String creditRating;
    private String raise_end_date;
    private String interestrate;
    /**
     * Null until setHlhMap is called, so readers of the nested strings must check it first.
     */
    private HlhMap hlhMap;

    public String getCreditRating() {
        return creditRating;
    }

    /**
     * Returns the stored reference itself, so edits made through the returned HlhMap show up on
     * this bean.
     */
    public HlhMap getHlhMap() {
        return hlhMap;
    }

    public String getId() {
        return id;
    }

    public String getInterestrate() {
        return interestrate;
    }

    public String getInvest_state() {
        return invest_state;
    }

    public String getInvestcycle() {
        return investcycle;
    }

    public String getInvestpass() {
        return investpass;
    }

    public String getInvestsum() {
        return investsum;
    }

    public String getName() {
        return name;
    }

    public String getRaise_date() {
        return raise_date;
    }

    public String getRaise_end_date() {
        return raise_end_date;
    }

    public String getRepaytype() {
        return repaytype;
    }

    public String getVipApr() {
        return vipApr;
    }

    public String getVipApr_desc() {
        return vipApr_desc;
    }

    public void setCreditRating(String creditRating) {
        this.creditRating = creditRating;
    }

    public void setHlhMap(HlhMap hlhMap) {
        this.hlhMap = hlhMap;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterestrate(String interestrate) {
        this.interestrate = interestrate;
    }

    public void setInvest_state(String invest_state) {
        this.invest_state = invest_state;
    }

    public void setInvestcycle(String investcycle) {
        this.investcycle = investcycle;
    }

    public void setInvestpass(String investpass) {
        this.investpass = investpass;
    }

    public void setInvestsum(String investsum) {
        this.investsum = investsum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRaise_date(String raise_date) {
        this.raise_date = raise_date;
    }

    public void setRaise_end_date(String raise_end_date) {
        this.raise_end_date = raise_end_date;
    }

    public void setRepaytype(String repaytype) {
        this.repaytype = repaytype;
    }

    public void setVipApr(String vipApr) {
        this.vipApr = vipApr;
    }

    public void setVipApr_desc(String vipApr_desc) {
        this.vipApr_desc = vipApr_desc;
    }

    /**
     * Non-static inner class: creating one with new needs an enclosing ScatterdProductListItemBean
     * instance, e.g. item.new HlhMap(), though setHlhMap accepts one built from any outer
     * instance.
     */
    public class HlhMap {

        /**
         * The three strings start null and are stored as given, with no link between checkFlag and
         * the other two.
         */
        private String checkFlag;
        private String buttonStr;
        private String vipStr;

        public String getButtonStr() {
            return buttonStr;
        }

        public String getCheckFlag() {
            return checkFlag;
        }

        public String getVipStr() {
            return vipStr;
        }

        public void setButtonStr(String buttonStr) {
            this.buttonStr = buttonStr;
        }

        public void setCheckFlag(String checkFlag) {
            this.checkFlag = checkFlag;
        }

        public void setVipStr(String vipStr) {
            this.vipStr = vipStr;
        }
    }
}
