/*
 * Wraps one announcement's title, date and content in a nested object, and both levels get a
 * toString that prints their fields inside braces.
 */
package com.bellerix.yplan.model;

/**
 * 官方公告详情
 */
public class OfficialAnnouncementDetailsInfo {
    private AnnouncementInfoMapBean announcementInfoMap;

    public AnnouncementInfoMapBean getAnnouncementInfoMap() {
        return announcementInfoMap;
    }

    @Override
    public String toString() {
        // String concatenation calls the nested toString, or prints null when the field is unset.
        return "OfficialAnnouncementDetailsInfo{announcementInfoMap=" + announcementInfoMap + "}";
    }

    public static class AnnouncementInfoMapBean {
        private String title;
        private String date;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            // Leaves content out, so the printed text stays short even for long announcements.
            return "{title=" + title + ", date=" + date + "}";
        }
    }
}
