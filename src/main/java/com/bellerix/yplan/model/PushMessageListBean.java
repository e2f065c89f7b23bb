/*
 * Wraps a list of push entries with id, title, content, type and url; the entry fields match
 * TweetMessage_Tweet one for one, so values can be copied across field by field.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * One page of push messages; type tells where a message leads, url its page.
 */
public class PushMessageListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String content;
        /**
         * type and url are plain Strings; nothing here validates either one or ties one to the
         * other.
         */
        private String type;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
