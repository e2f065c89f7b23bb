/*
 * Pairs a single zone header with a list of that zone's articles; the two parts are independent
 * fields, so either one can be null while the other is set.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * One information zone page: the zone header (zoneMap) and a page of its articles (wordList).
 */
public class InformationBean {
    private ZoneMapBean zoneMap;
    private List<WordListBean> wordList;

    public ZoneMapBean getZoneMap() {
        return zoneMap;
    }

    public List<WordListBean> getWordList() {
        return wordList;
    }

    /**
     * The header has iconImg where HotAreaBean's zone entries have introImg, and it has no article
     * count.
     */
    public static class ZoneMapBean {
        private int id;
        private String name;
        private String description;
        private String iconImg;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getIconImg() {
            return iconImg;
        }
    }

    /**
     * Has the same simple name as HotArticleBean.WordListBean but no name field, so imports must
     * pick the right nested class.
     */
    public static class WordListBean {
        private int id;
        private String title;
        private String date;
        private String thumb;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
