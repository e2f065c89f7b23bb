/*
 * Carries a list of announcement summaries, each an int id with title, description and date
 * strings, exposed through getters only.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * 官方公告列表
 */
public class OfficialBean {
    private List<AnnouncementListBean> announcementList;

    public List<AnnouncementListBean> getAnnouncementList() {
        return announcementList;
    }

    public static class AnnouncementListBean {
        /**
         * Ids are ints here, while the message beans use String ids.
         */
        private int id;
        private String title;
        private String description;
        private String date;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getDate() {
            return date;
        }
    }
}
