/*
 * Models a zone deal listing response on top of ResponseBaseBean as a tree of plain holders: a
 * TanMap block, LBlist time and word entries, BannerList entries, and ListBean groups, each
 * holding a zone name and its ZoneListBean deals, which may carry an HlhMap. No type computes
 * anything; each getter returns what its setter stored. LBlist, ListBean, ZoneListBean and
 * BannerList are static, while TanMap and HlhMap are inner classes that need an enclosing
 * GetZoneDealInfos instance.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class GetZoneDealInfos extends ResponseBaseBean {

    /**
     * All five top-level fields start as null, so each list must be null-checked before iterating.
     */
    private TanMap tanMap;
    /**
     * The field LBlist shares its name with the nested type LBlist; Java tells them apart by
     * context, and the accessors spell the type GetZoneDealInfos.LBlist, which names the same
     * class.
     */
    private List<LBlist> LBlist;
    private List<ListBean> list;
    private List<BannerList> bannerList;
    private String msgInfo;

    public List<BannerList> getBannerList() {
        return bannerList;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it are seen by this
     * object.
     */
    public List<GetZoneDealInfos.LBlist> getLBlist() {
        return LBlist;
    }

    public List<GetZoneDealInfos.ListBean> getList() {
        return list;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public TanMap getTanMap() {
        return tanMap;
    }

    public void setBannerList(List<BannerList> bannerList) {
        this.bannerList = bannerList;
    }

    public void setLBlist(List<GetZoneDealInfos.LBlist> LBlist) {
        this.LBlist = LBlist;
    }

    public void setList(List<GetZoneDealInfos.ListBean> list) {
        this.list = list;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setTanMap(TanMap tanMap) {
        this.tanMap = tanMap;
    }

    /**
     * Static nested type, so it can be created without a GetZoneDealInfos; time and word are plain
     * text with no format checks and start null.
     */
    public static class LBlist {

        private String time;
        private String word;

        public String getTime() {
            return time;
        }

        public String getWord() {
            return word;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    /**
     * Groups deals under one zoneName; zoneList holds that zone's ZoneListBean entries and is null
     * until set.
     */
    public static class ListBean {

        private String zoneName;
        private List<ZoneListBean> zoneList;

        public String getZoneName() {
            return zoneName;
        }

        public List<GetZoneDealInfos.ListBean.ZoneListBean> getZoneList() {
            return zoneList;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }

        public void setZoneList(List<GetZoneDealInfos.ListBean.ZoneListBean> zoneList) {
            this.zoneList = zoneList;
        }

        /**
         * Static, so a deal can be constructed on its own, and each holds its values as given with
         * nothing derived between them.
         */
        public static class ZoneListBean {

            /**
             * Rate fields are strings with no defaults, so they read as null until set and need
             * parsing before any arithmetic.
             */
            private String activityRate;
            private String activityRateString;
            private String baseRate;
            private String baseRateEnd;

            /**
             * baseRateEndDisplay is the only field in this class given an initializer, so on a
             * fresh instance it reads as empty text rather than null.
             */
            private String baseRateEndDisplay = "";

            private String bespokeNum;
            private String bespokeWord;
            /**
             * Compared as text, "5" and "05" are different values here, so checks must match the
             * codes exactly as listed.
             */
            private String bottonStatus;//12: 不可申购（原为通过审核私募项目用户不能看）11: 不可申购（通过审核私募未满项目用户不能看）6 : 预约金额不足（通过审核多产品私募未满项目用户能看）5 : 售罄8：提前结束（其他，售罄，提前结束都走这个文案）
            private String dealId;
            /**
             * Null until set; building a value needs an existing GetZoneDealInfos, since HlhMap is
             * an inner class, even though ZoneListBean itself is static.
             */
            private HlhMap hlhMap;
            private String repaymentString;
            private String surplus;
            private String vipRate;
            private String zoneDealName;

            public String getActivityRate() {
                return activityRate;
            }

            public String getActivityRateString() {
                return activityRateString;
            }

            public String getBaseRate() {
                return baseRate;
            }

            public String getBaseRateEnd() {
                return baseRateEnd;
            }

            public String getBaseRateEndDisplay() {
                return baseRateEndDisplay;
            }

            public String getBespokeNum() {
                return bespokeNum;
            }

            public String getBespokeWord() {
                return bespokeWord;
            }

            public String getBottonStatus() {
                return bottonStatus;
            }

            public String getDealId() {
                return dealId;
            }

            public HlhMap getHlhMap() {
                return hlhMap;
            }

            public String getRepaymentString() {
                return repaymentString;
            }

            public String getSurplus() {
                return surplus;
            }

            public String getVipRate() {
                return vipRate;
            }

            public String getZoneDealName() {
                return zoneDealName;
            }

            public void setActivityRate(String activityRate) {
                this.activityRate = activityRate;
            }

            public void setActivityRateString(String activityRateString) {
                this.activityRateString = activityRateString;
            }

            public void setBaseRate(String baseRate) {
                this.baseRate = baseRate;
            }

            public void setBaseRateEnd(String baseRateEnd) {
                this.baseRateEnd = baseRateEnd;
            }

            public void setBaseRateEndDisplay(String baseRateEndDisplay) {
                this.baseRateEndDisplay = baseRateEndDisplay;
            }

            public void setBespokeNum(String bespokeNum) {
                this.bespokeNum = bespokeNum;
            }

            public void setBespokeWord(String bespokeWord) {
                this.bespokeWord = bespokeWord;
            }

            public void setBottonStatus(String bottonStatus) {
                this.bottonStatus = bottonStatus;
            }

            public void setDealId(String dealId) {
                this.dealId = dealId;
            }

            public void setHlhMap(HlhMap hlhMap) {
                this.hlhMap = hlhMap;
            }

            public void setRepaymentString(String repaymentString) {
                this.repaymentString = repaymentString;
            }

            public void setSurplus(String surplus) {
                this.surplus = surplus;
            }

            public void setVipRate(String vipRate) {
                this.vipRate = vipRate;
            }

            public void setZoneDealName(String zoneDealName) {
                this.zoneDealName = zoneDealName;
            }
        }
    }

    /**
     * Unlike the other nested holders, BannerList gives type and link_id the defaults "3" and "0",
     * so a banner built without them still reports those values; thumb, title and url stay null.
     */
    public static class BannerList {
        private String thumb;
        private String title;
        private String type = "3";
        /**
         * The underscore is carried into getLink_id and setLink_id, matching the same-named field
         * in TanMap.
         */
        private String link_id = "0";
        private String url;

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
     * Inner, non-static class: create it with outer.new TanMap() from a GetZoneDealInfos, and each
     * instance keeps a reference to that outer object. All six fields start null.
     */
    public class TanMap {

        private String link_id;
        /**
         * The dialog status is text, so any on or off check must compare exact string values and
         * allow for null.
         */
        private String spare_ac_dialog_status;
        private String spare_ac_dialog_url;
        private String spare_ac_thumb;
        private String spare_ac_url;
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
     * Inner class like TanMap; because the static ZoneListBean refers to it, code building a deal
     * must first have a GetZoneDealInfos to create its HlhMap from.
     */
    public class HlhMap {

        private String buttonStr;
        private String vipStr;
        /**
         * checkFlag is a string flag with no default; null and empty text are both possible and
         * distinct.
         */
        private String checkFlag;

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
