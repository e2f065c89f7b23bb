/*
 * Wraps a list of reminder entries, each a title, content and createtime string; unlike the
 * interaction and push list entries, these have no id.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * One page of reminder messages.
 */
public class RemindMessageListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the reference it is given, so the caller's later edits to that list are seen here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Without an id, entries can be told apart only by their content or their position in the
     * list.
     */
    public static class ListBean {
        private String title;
        private String content;
        private String createtime;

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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
