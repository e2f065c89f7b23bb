/*
 * Home-page model whose lists and nested beans feed the home screen's listeners:
 * BannerPagerClickListener looks up a banner entry by its click position and switches on its type,
 * and BigPopupClickListener switches on bigTanMap's type to open link_id or spare_ac_url. hu is
 * the only value with a setter; every other field, nested beans included, is exposed through
 * getters alone.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * 首页数据：轮播、公告、新手专区、精选、平台数据、弹窗活动、分享信息、产品列表
 */
public class HomeInfo {
    /**
     * Indexed by the banner click position; each BannerBean's type picks the target there, where 1
     * and 2 pass link_id as id, and 3, 4 or an unknown type open url with title.
     */
    private List<BannerBean> banner;
    /**
     * tanMap and bigTanMap share the TanMapBean shape; BigPopupClickListener reads bigTanMap's
     * type, link_id and spare_ac_url.
     */
    private TanMapBean tanMap;
    private TanMapBean bigTanMap;
    private List<NewLandProBean> new_land_pro;
    /**
     * new_land_banner and zhen_xuan_banner reuse BannerBean, so they carry the same link_id,
     * thumb, title, type and url fields as banner.
     */
    private List<BannerBean> new_land_banner;
    private List<BannerBean> zhen_xuan_banner;
    private List<MsgListBean> msg_list;
    private List<ShareBean> share;
    /**
     * products holds HomeProductInfo, a separate model, unlike the nested beans below.
     */
    private List<HomeProductInfo> products;
    private List<String> reserveDescList;
    private String avatar;
    /**
     * Platform totals are kept as strings and never parsed here, so their display format is
     * whatever the data holds.
     */
    private String money_total;
    private String people_total;
    private String revenue_total;
    private String username;
    private String vip;
    private String ac_url;
    private String accountid;
    private String auto_apr;
    private String auto_status;
    private String days_total;
    private String deal_auto_apr;
    private String deal_auto_status;
    private String evaluation;
    /**
     * The only field with a setter, so it is the one value callers can change after the object is
     * filled.
     */
    private String hu;
    private String new_land_read;
    private String qtPic;
    private String qtUrl;
    private String reserveState;
    private String status;
    private String token;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public TanMapBean getTanMap() {
        return tanMap;
    }

    public TanMapBean getBigTanMap() {
        return bigTanMap;
    }

    public List<NewLandProBean> getNew_land_pro() {
        return new_land_pro;
    }

    public List<BannerBean> getNew_land_banner() {
        return new_land_banner;
    }

    public List<BannerBean> getZhen_xuan_banner() {
        return zhen_xuan_banner;
    }

    public List<MsgListBean> getMsg_list() {
        return msg_list;
    }

    public List<ShareBean> getShare() {
        return share;
    }

    public List<HomeProductInfo> getProducts() {
        return products;
    }

    public List<String> getReserveDescList() {
        return reserveDescList;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMoney_total() {
        return money_total;
    }

    public String getPeople_total() {
        return people_total;
    }

    public String getRevenue_total() {
        return revenue_total;
    }

    public String getUsername() {
        return username;
    }

    public String getVip() {
        return vip;
    }

    public String getAc_url() {
        return ac_url;
    }

    public String getAccountid() {
        return accountid;
    }

    public String getAuto_apr() {
        return auto_apr;
    }

    public String getAuto_status() {
        return auto_status;
    }

    public String getDays_total() {
        return days_total;
    }

    public String getDeal_auto_apr() {
        return deal_auto_apr;
    }

    public String getDeal_auto_status() {
        return deal_auto_status;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getHu() {
        return hu;
    }

    public String getNew_land_read() {
        return new_land_read;
    }

    public String getQtPic() {
        return qtPic;
    }

    public String getQtUrl() {
        return qtUrl;
    }

    public String getReserveState() {
        return reserveState;
    }

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setHu(String hu) {
        this.hu = hu;
    }

    /**
     * Banner target: type chooses between link_id, used for the detail pages, and url with title,
     * used for the web pages; BannerPagerClickListener does not read thumb.
     */
    public static class BannerBean {
        private String link_id;
        private String thumb;
        private String title;
        private String type;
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
    }

    /**
     * Popup target: type 1 or 2 opens link_id as id, 3 or 4 opens spare_ac_url;
     * BigPopupClickListener reads neither spare_ac_thumb nor spare_ac_dialog_status.
     */
    public static class TanMapBean {
        private String link_id;
        private String spare_ac_thumb;
        private String spare_ac_url;
        private String spare_ac_dialog_status;
        private String type;

        public String getLink_id() {
            return link_id;
        }

        public String getSpare_ac_thumb() {
            return spare_ac_thumb;
        }

        public String getSpare_ac_url() {
            return spare_ac_url;
        }

        public String getSpare_ac_dialog_status() {
            return spare_ac_dialog_status;
        }

        public String getType() {
            return type;
        }
    }

    public static class MsgListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One entry of new_land_pro; addApr is the only double in HomeInfo's nested beans and reads
     * 0.0 when never set, while apr and the others stay strings.
     */
    public static class NewLandProBean {
        private double addApr;
        private List<String> desc;
        private String apr;
        private String buttonName;
        private String cycle;
        private String cycleDesc;
        private String name;
        private String productId;
        private String surplus;

        public double getAddApr() {
            return addApr;
        }

        public List<String> getDesc() {
            return desc;
        }

        public String getApr() {
            return apr;
        }

        public String getButtonName() {
            return buttonName;
        }

        public String getCycle() {
            return cycle;
        }

        public String getCycleDesc() {
            return cycleDesc;
        }

        public String getName() {
            return name;
        }

        public String getProductId() {
            return productId;
        }

        public String getSurplus() {
            return surplus;
        }
    }

    /**
     * Share entry of gourl, thumurl, title and desc, all strings; share is a list, so several
     * entries can be present.
     */
    public static class ShareBean {
        private String desc;
        private String gourl;
        private String thumurl;
        private String title;

        public String getDesc() {
            return desc;
        }

        public String getGourl() {
            return gourl;
        }

        public String getThumurl() {
            return thumurl;
        }

        public String getTitle() {
            return title;
        }
    }
}
