/*
 * Holds its content as a Serializable tree: top-level strings, a TanMap object, two String lists,
 * and lists of four nested bean types. Every member is reached only through plain getters and
 * setters that store and return references as given, so lists handed in are shared with the
 * caller, not copied. ActivityListBean, HotPointInfo, HotPointZoneListBean and TuHaoListBean are
 * static and can be built on their own. TanMap is an inner class bound to an enclosing
 * DiscoveryInfo. No type here declares a serialVersionUID, so the runtime computes one from each
 * class's shape, and adding or removing members changes it.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every reachable value is serializable. The
 * nested beans are, but the concrete List objects set into the six list fields must be too, or
 * writing fails with NotSerializableException.
 */
public class DiscoveryInfo implements Serializable{

    private String date;
    private String disclosureName;
    private String disclosureUrl;
    private String lastMonthStr;
    private String reportName;
    private String reportUrl;
    private String riskName;
    private String riskUrl;
    private String shop_sign;
    private String shop_url;
    /**
     * Stays null until setTanMap is called, so callers reading its fields must check for that
     * first.
     */
    private TanMap tanMap;
    private String weixin;
    /**
     * These list fields default to null, not to empty lists, so callers need a null check before
     * iterating.
     */
    private List<ActivityListBean> activityList;
    private List<HotPointInfo> hotPointInfoList;
    private List<HotPointZoneListBean> hotPointZoneList;
    /**
     * Plain String lists that nothing in this class ties to reportName, reportUrl, riskName or
     * riskUrl, so their sizes and contents are not kept in step.
     */
    private List<String> report;
    private List<String> risk;
    private List<TuHaoListBean> tuHaoList;


    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public String getDate() {
        return date;
    }

    public String getDisclosureName() {
        return disclosureName;
    }

    public String getDisclosureUrl() {
        return disclosureUrl;
    }

    public List<HotPointInfo> getHotPointInfoList() {
        return hotPointInfoList;
    }

    public List<HotPointZoneListBean> getHotPointZoneList() {
        return hotPointZoneList;
    }

    public String getLastMonthStr() {
        return lastMonthStr;
    }

    public List<String> getReport() {
        return report;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public List<String> getRisk() {
        return risk;
    }

    public String getRiskName() {
        return riskName;
    }

    public String getRiskUrl() {
        return riskUrl;
    }

    public String getShop_sign() {
        return shop_sign;
    }

    public String getShop_url() {
        return shop_url;
    }

    public TanMap getTanMap() {
        return tanMap;
    }

    public List<TuHaoListBean> getTuHaoList() {
        return tuHaoList;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDisclosureName(String disclosureName) {
        this.disclosureName = disclosureName;
    }

    public void setDisclosureUrl(String disclosureUrl) {
        this.disclosureUrl = disclosureUrl;
    }

    public void setHotPointInfoList(List<HotPointInfo> hotPointInfoList) {
        this.hotPointInfoList = hotPointInfoList;
    }

    public void setHotPointZoneList(List<HotPointZoneListBean> hotPointZoneList) {
        this.hotPointZoneList = hotPointZoneList;
    }

    public void setLastMonthStr(String lastMonthStr) {
        this.lastMonthStr = lastMonthStr;
    }

    public void setReport(List<String> report) {
        this.report = report;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setRisk(List<String> risk) {
        this.risk = risk;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public void setRiskUrl(String riskUrl) {
        this.riskUrl = riskUrl;
    }

    public void setShop_sign(String shop_sign) {
        this.shop_sign = shop_sign;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    /**
     * Accepts any TanMap, including one created through a different DiscoveryInfo; this call does
     * not change that object's hidden enclosing reference.
     */
    public void setTanMap(TanMap tanMap) {
        this.tanMap = tanMap;
    }

    public void setTuHaoList(List<TuHaoListBean> tuHaoList) {
        this.tuHaoList = tuHaoList;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    /**
     * Inner (non-static) class: each instance holds a hidden reference to a DiscoveryInfo, so it
     * can only be created as outer.new TanMap(), and serializing it also writes that enclosing
     * object.
     */
    public class TanMap implements Serializable{

        private String link_id;
        private String spare_ac_dialog_status;
        private String spare_ac_dialog_url;
        private String spare_ac_thumb;
        private String spare_ac_url;
        /**
         * All six TanMap fields are Strings, including the status-like one, so checks on them must
         * use String.equals rather than == and must allow for null.
         */
        private String type;

        public String getLink_id() {
            return link_id;
        }

        public String getSpare_ac_dialog_status() {
            return spare_ac_dialog_status;
        }

        public String getSpare_ac_dialog_url() {
            return spare_ac_dialog_url;
        }

        public String getSpare_ac_thumb() {
            return spare_ac_thumb;
        }

        public String getSpare_ac_url() {
            return spare_ac_url;
        }

        public String getType() {
            return type;
        }

        public void setLink_id(String link_id) {
            this.link_id = link_id;
        }

        public void setSpare_ac_dialog_status(String spare_ac_dialog_status) {
            this.spare_ac_dialog_status = spare_ac_dialog_status;
        }

        public void setSpare_ac_dialog_url(String spare_ac_dialog_url) {
            this.spare_ac_dialog_url = spare_ac_dialog_url;
        }

        public void setSpare_ac_thumb(String spare_ac_thumb) {
            this.spare_ac_thumb = spare_ac_thumb;
        }

        public void setSpare_ac_url(String spare_ac_url) {
            this.spare_ac_url = spare_ac_url;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    /**
     * Static nested bean with five String fields and no defaults; instances stand alone without
     * any DiscoveryInfo.
     */
    public static class HotPointInfo implements Serializable {

        private String date;
        private String id;
        private String name;
        private String thumb;
        private String title;

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * fund and sort are ints, so they read 0 when never set and cannot tell an absent value from a
     * real zero; mobile stays null.
     */
    public static class TuHaoListBean implements Serializable {

        private int fund;
        private String mobile;
        private int sort;

        public int getFund() {
            return fund;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSort() {
            return sort;
        }

        public void setFund(int fund) {
            this.fund = fund;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Like HotPointInfo without date and title, except that id here is an int defaulting to 0
     * rather than a String.
     */
    public static class HotPointZoneListBean implements Serializable {

        private int id;
        private String name;
        private String thumb;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * Static nested bean, and the only nested type here whose fields get non-null starting values.
     */
    public static class ActivityListBean implements Serializable {
        /**
         * type:  0:无跳转  1：群    3：url 专区号  4：商品
         */

        private int id;
        /**
         * thumb and url start as null, and id starts at 0.
         */
        private String thumb;
        private String url;
        /**
         * The initialisers run on construction, so an instance whose type and link_id are never
         * set returns "3" and "0". Calling a setter with null replaces either value with null.
         */
        private String type = "3";
        private String link_id = "0";

        public int getId() {
            return id;
        }

        public String getLink_id() {
            return link_id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLink_id(String link_id) {
            this.link_id = link_id;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
