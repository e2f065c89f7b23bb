/*
 * Holds an article detail in two levels: the outer bean keeps two string flags and a WordMapBean,
 * and the nested bean keeps the article's own fields. Every getter returns its field as stored,
 * and every setter overwrites it with no checks or defaults. Unlike the other models here, it does
 * not extend ResponseBaseBean.
 */
package com.bellerix.yplan.model;

public class ArticleDeatilsBean {

    /**
     * canReply and canZan are held as text, so checking them is a string comparison, and each is
     * null until set.
     */
    private String canReply;
    private String canZan;
    /**
     * Null until setWordMap is called, so callers must check it before reading any article field.
     */
    private WordMapBean wordMap;

    public String getCanReply() {
        return canReply;
    }

    public void setCanReply(String canReply) {
        this.canReply = canReply;
    }

    public String getCanZan() {
        return canZan;
    }

    public void setCanZan(String canZan) {
        this.canZan = canZan;
    }

    public WordMapBean getWordMap() {
        return wordMap;
    }

    public void setWordMap(WordMapBean wordMap) {
        this.wordMap = wordMap;
    }

    /**
     * Static, so it can be built on its own without an outer instance.
     */
    public static class WordMapBean {

        private String appBanner;
        private String content;
        /**
         * Kept as unparsed text, because no date type or format is applied here.
         */
        private String date;
        private String gotoUrl;
        private String iconImg;
        /**
         * The only non-String field, so it reads 0 when never set instead of null.
         */
        private int id;
        /**
         * linkId, linkType and linkUrl are stored independently, and nothing in this class keeps
         * them consistent with each other.
         */
        private String linkId;
        private String linkType;
        private String linkUrl;
        private String name;
        private String thumb;
        private String title;
        private String wordDesc;
        /**
         * Kept as a String, so any numeric use needs parsing first.
         */
        private String zan;
        private String zoneDesc;

        public String getAppBanner() {
            return appBanner;
        }

        public void setAppBanner(String appBanner) {
            this.appBanner = appBanner;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getIconImg() {
            return iconImg;
        }

        public void setIconImg(String iconImg) {
            this.iconImg = iconImg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLinkId() {
            return linkId;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWordDesc() {
            return wordDesc;
        }

        public void setWordDesc(String wordDesc) {
            this.wordDesc = wordDesc;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getZoneDesc() {
            return zoneDesc;
        }

        public void setZoneDesc(String zoneDesc) {
            this.zoneDesc = zoneDesc;
        }
    }
}
