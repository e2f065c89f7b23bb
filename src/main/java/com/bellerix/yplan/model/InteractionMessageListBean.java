/*
 * Wraps a list of interaction entries, each tying a message to an article through articleId;
 * unlike the zone and article beans, every type here has setters, so lists and entries can be
 * built or edited in code as well as read.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * One page of interaction messages (replies to the user's comments).
 */
public class InteractionMessageListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Ids are Strings here, not ints as in the zone and article beans, so compare them with
         * equals.
         */
        private String id;
        private String articleId;
        private String title;
        private String content;
        private String createtime;
        /**
         * Kept as the raw String; nothing in this class interprets its values.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
