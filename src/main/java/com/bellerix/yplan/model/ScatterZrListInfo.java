/*
 * Holds one page of grouped transfer entries, plus display text and banners, on top of
 * ResponseBaseBean. Data nests in three levels: list holds ScatterZrListItemBean groups, each
 * group holds its own list of ScatterZrItemInfo, and bannerList holds BannerList entries. The page
 * counters are ints that start at 0, while every String field and both lists start as null.
 * Accessors store and return references directly.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ScatterZrListInfo extends ResponseBaseBean {
    /**
     * 总页数
     */
    private int totalNum;
    /**
     * 当前页数
     */
    private int pageNum;
    private String isuse;
    /**
     * range and range_end are two independent strings; nothing here parses them or checks that
     * they form an ordered pair.
     */
    private String range;
    private String range_end;
    private String isShow;
    private String desc_title;
    private String desc_mid;
    private String button_desc;
    /**
     * 信息内容
     */
    private String msgInfo;
    /**
     * 债转项目
     */
    private List<ScatterZrListItemBean> list;

    /**
     * Banner图
     */
    private List<BannerList> bannerList;

    /**
     * The accessor pair is named bannerLists while the field is bannerList, so code that goes
     * through getBannerLists and setBannerLists sees the property as bannerLists.
     */
    public List<BannerList> getBannerLists() {
        return bannerList;
    }

    public String getButton_desc() {
        return button_desc;
    }

    public String getDesc_mid() {
        return desc_mid;
    }

    public String getDesc_title() {
        return desc_title;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getIsuse() {
        return isuse;
    }

    public List<ScatterZrListItemBean> getList() {
        return list;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    /**
     * Returns 0 when the value was never set, because an int field cannot be null; an unset
     * counter cannot be told apart from an explicit 0.
     */
    public int getPageNum() {
        return pageNum;
    }

    public String getRange() {
        return range;
    }

    public String getRange_end() {
        return range_end;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setBannerLists(List<BannerList> bannerList) {
        this.bannerList = bannerList;
    }

    public void setButton_desc(String button_desc) {
        this.button_desc = button_desc;
    }

    public void setDesc_mid(String desc_mid) {
        this.desc_mid = desc_mid;
    }

    public void setDesc_title(String desc_title) {
        this.desc_title = desc_title;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    public void setList(List<ScatterZrListItemBean> list) {
        this.list = list;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setRange_end(String range_end) {
        this.range_end = range_end;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Static nested class, so it can be created without an enclosing ScatterZrListInfo. type
     * starts as "3" and link_id as "0", while thumb, title and url start as null; any setter call
     * replaces those defaults, null included.
     */
    public static class BannerList {
        private String thumb;
        private String type = "3";
        private String title;
        private String url;
        private String link_id = "0";

        public String getLink_id() {
            return link_id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setLink_id(String link_id) {
            this.link_id = link_id;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
