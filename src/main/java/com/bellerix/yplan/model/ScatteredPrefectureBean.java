/*
 * Holds a page of grouped products returned in a response: page-level strings, a bannerList, a
 * titleList of products, and a list of ListBean groups, each with header strings and its own
 * dpeList of DpeListBean products. Data flows from this bean into list rows: SpreadTheZoneInfo
 * wraps a single DpeListBean as an item, and its header constructor takes the same desc, monthType
 * and isMore strings a ListBean carries. None of the page-level fields have initializers, so each
 * list and string is null until set and callers must check before iterating. Everything is plain
 * storage with no validation.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * 描述 : 车贷宝和散标集合
 */
public class ScatteredPrefectureBean extends ResponseBaseBean {

    /**
     * isuse, autoStr and autoStrDesc are stored as separate strings; nothing here ties one to
     * another.
     */
    private String isuse;
    private String autoStr;
    private String autoStrDesc;
    private String showAuto; //是否展示锁定期说明
    private String isTitleMore; //是否展示更多
    private String titleName;
    private String titleStr; //锁定期说明
    /**
     * Kept as text, so any bounds must be parsed out by the reader.
     */
    private String range; //金额区间
    /**
     * Both pageNum and totalNum are strings, so paging arithmetic needs a parse and a guard
     * against null.
     */
    private String pageNum; //页数
    private String totalNum; //总数
    private String msgInfo;
    /**
     * Same element type as each ListBean's dpeList, so products from either list can go through
     * the same code, for example into a SpreadTheZoneInfo item.
     */
    private List<ListBean.DpeListBean> titleList;
    private List<ListBean> list;
    /**
     * Null until setBannerList is called, unlike the defaults inside each BannerListBean.
     */
    private List<BannerListBean> bannerList;

    public String getAutoStr() {
        return autoStr;
    }

    public String getAutoStrDesc() {
        return autoStrDesc;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public String getIsTitleMore() {
        return isTitleMore;
    }

    public String getIsuse() {
        return isuse;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getRange() {
        return range;
    }

    public String getShowAuto() {
        return showAuto;
    }

    public List<ListBean.DpeListBean> getTitleList() {
        return titleList;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setAutoStr(String autoStr) {
        this.autoStr = autoStr;
    }

    public void setAutoStrDesc(String autoStrDesc) {
        this.autoStrDesc = autoStrDesc;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setIsTitleMore(String isTitleMore) {
        this.isTitleMore = isTitleMore;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setShowAuto(String showAuto) {
        this.showAuto = showAuto;
    }

    public void setTitleList(List<ListBean.DpeListBean> titleList) {
        this.titleList = titleList;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Static nested class for one banner entry; only type and link_id have defaults.
     */
    public static class BannerListBean {

        private String thumb;
        private String url;
        private String title;
        /**
         * type starts at "3" and link_id at "0", so an entry whose source leaves them unset still
         * returns these strings rather than null; a setter call with null overwrites them.
         */
        private String type = "3";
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

    /**
     * One group of products: monthType, desc and isMore are the group's header strings and dpeList
     * holds its products.
     */
    public static class ListBean {

        private String monthType;
        private String desc;
        private String isMore;
        /**
         * Null until set, so code that iterates the groups must check this list as well as the
         * outer one.
         */
        private List<DpeListBean> dpeList;

        public String getDesc() {
            return desc;
        }

        public List<DpeListBean> getDpeList() {
            return dpeList;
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

        public void setDpeList(List<DpeListBean> dpeList) {
            this.dpeList = dpeList;
        }

        public void setIsMore(String isMore) {
            this.isMore = isMore;
        }

        public void setMonthType(String monthType) {
            this.monthType = monthType;
        }

        /**
         * Non-static inner class of ListBean, so new HlhMap() needs a ListBean instance (group.new
         * HlhMap()) even though the field that holds it lives in the static DpeListBean. It is a
         * different type from ScatterdProductListItemBean.HlhMap despite having the same three
         * fields.
         */
        public class HlhMap {

            private String checkFlag;
            private String buttonStr;
            private String vipStr;

            public String getButtonStr() {
                return buttonStr;
            }

            public void setButtonStr(String buttonStr) {
                this.buttonStr = buttonStr;
            }

            public String getCheckFlag() {
                return checkFlag;
            }

            public void setCheckFlag(String checkFlag) {
                this.checkFlag = checkFlag;
            }

            public String getVipStr() {
                return vipStr;
            }

            public void setVipStr(String vipStr) {
                this.vipStr = vipStr;
            }
        }

        /**
         * Static nested class for one product; its fields have the same names as
         * ScatterdProductListItemBean's, but it is a separate type.
         */
        public static class DpeListBean {

            /**
             * id is a string like every other product field here, and nothing checks that it is
             * present or unique.
             */
            private String id;
            private String name;
            private String interestrate;
            private String investpass;
            private String investcycle;
            private String investsum;
            private String raise_date;
            private String raise_end_date;
            private String vipApr_desc;
            private String vipApr;

            /**
             * Returns the stored reference, which is null until setHlhMap is called.
             */
            public HlhMap getHlhMap() {
                return hlhMap;
            }

            public String getRaise_date() {
                return raise_date;
            }

            public void setRaise_date(String raise_date) {
                this.raise_date = raise_date;
            }

            public String getRaise_end_date() {
                return raise_end_date;
            }

            public void setRaise_end_date(String raise_end_date) {
                this.raise_end_date = raise_end_date;
            }

            public String getVipApr_desc() {
                return vipApr_desc;
            }

            public void setVipApr_desc(String vipApr_desc) {
                this.vipApr_desc = vipApr_desc;
            }

            public String getVipApr() {
                return vipApr;
            }

            public void setVipApr(String vipApr) {
                this.vipApr = vipApr;
            }

            /**
             * These fields are declared after some accessors; where they sit in the class body has
             * no effect on how they are accessed.
             */
            private String creditRating;
            private String invest_state;
            private String repaytype;

            /**
             * Typed as the enclosing ListBean.HlhMap, so any value set here must be created
             * through a ListBean instance.
             */
            private HlhMap hlhMap;

            public String getCreditRating() {
                return creditRating;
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

            public String getRepaytype() {
                return repaytype;
            }

            public void setCreditRating(String creditRating) {
                this.creditRating = creditRating;
            }

            /**
             * Stores the reference as given, including null.
             */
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

            public void setRepaytype(String repaytype) {
                this.repaytype = repaytype;
            }
        }
    }
}
