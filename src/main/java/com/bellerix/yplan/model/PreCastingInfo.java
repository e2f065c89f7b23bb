/*
 * Holds a description, a url, a total and a list of entries. Each entry is a static nested bean of
 * string fields. totalNum is a string kept apart from the list, so nothing here keeps it equal to
 * the list's size. Unlike several other beans in this package, it does not extend
 * ResponseBaseBean.
 */
package com.bellerix.yplan.model;

import java.util.List;

public class PreCastingInfo {

    /**
     * This outer desc is a separate field from ListBean.desc. Setting one never changes the other.
     */
    private String desc;

    private String url;

    /**
     * Null until setList runs. The setter keeps the caller's list reference rather than copying
     * it.
     */
    private List<ListBean> list;

    /**
     * A string rather than a number, so comparing it with list.size() needs parsing first.
     */
    private String totalNum;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Static nested, so entries can be built without a PreCastingInfo instance.
     */
    public static class ListBean {
        private String created;
        /**
         * dealAmount and txamount are independent strings. Neither is computed from the other
         * here.
         */
        private String dealAmount;
        private String desc;
        private String id;
        private String num;
        /**
         * Kept as text, like created. Any date ordering or comparison must parse it first.
         */
        private String startDate;
        private String txamount;
        private String zoneDealName;
        private String zoneName;

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getDealAmount() {
            return dealAmount;
        }

        public void setDealAmount(String dealAmount) {
            this.dealAmount = dealAmount;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getTxamount() {
            return txamount;
        }

        public void setTxamount(String txamount) {
            this.txamount = txamount;
        }

        public String getZoneDealName() {
            return zoneDealName;
        }

        public void setZoneDealName(String zoneDealName) {
            this.zoneDealName = zoneDealName;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }
    }
}
