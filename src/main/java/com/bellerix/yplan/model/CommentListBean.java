/*
 * Holds one page of comments: paging counters, a comment status, a reply permission flag and the
 * comment list. Each CommentsBean in that list carries its own list of RepBean replies, so the
 * data nests from this bean to comments to replList. Each level only stores what its setters
 * receive. Most String fields start as "" rather than null, so unset text reads as empty. The
 * exceptions are canReply and the two lists, which start as null. Both nested types are static, so
 * they can be created without an outer instance.
 */
package com.bellerix.yplan.model;

import java.util.List;

public class CommentListBean {
    private String commentStatus="";
    /**
     * canReply has no "" initializer, so unlike its neighbours getCanReply() returns null until it
     * is set. Comparisons should put the literal first.
     */
    private String canReply;
    /**
     * comments is public, so other code can read or replace it directly without going through
     * setComments. Both routes touch the same field, which stays null until one of them assigns
     * it.
     */
    public List<CommentsBean> comments;
    /**
     * The paging values are Strings that default to "". Integer.parseInt(getPageNum()) on a bean
     * whose page number was never set throws NumberFormatException. Nothing here keeps totalNum
     * consistent with the size of comments.
     */
    private String pageNum="";
    private String pageSize="";
    private String totalNum="";

    public String getCanReply() {
        return canReply;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setCanReply(String canReply) {
        this.canReply = canReply;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * CommentsBean holds one top-level comment together with its replies. Being a static nested
     * class, it can be instantiated as new CommentListBean.CommentsBean().
     */
    public static class CommentsBean {
        private String avatar="";
        private String content="";
        private String created="";
        private String deleteFlag="";
        private String gradeNum="";
        private String id="";
        /**
         * praseCount and zanCount are separate fields with separate accessors, and nothing copies
         * one into the other.
         */
        private String praseCount="";
        /**
         * replList has no initializer, unlike the other fields. Iterating getReplList() on a
         * comment whose replies were never set throws NullPointerException.
         */
        private List<RepBean> replList;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public String getGradeNum() {
            return gradeNum;
        }

        public String getId() {
            return id;
        }

        public String getPraseCount() {
            return praseCount;
        }

        public List<RepBean> getReplList() {
            return replList;
        }

        public String getSpecialId() {
            return specialId;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getZanCount() {
            return zanCount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setGradeNum(String gradeNum) {
            this.gradeNum = gradeNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPraseCount(String praseCount) {
            this.praseCount = praseCount;
        }

        public void setReplList(List<RepBean> replList) {
            this.replList = replList;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setZanCount(String zanCount) {
            this.zanCount = zanCount;
        }

        /**
         * These fields are declared after the methods but still receive their "" values when the
         * object is created. Java runs field initializers at construction time regardless of where
         * they appear in the class.
         */
        private String specialId="";
        private String status="";
        private String time="";
        private String userId="";
        private String userName="";
        private String zanCount="";
    }

    /**
     * RepBean holds one reply. Alongside the author's own gradeNum, userName, avatar and userId,
     * it carries a second set of repl-prefixed fields plus commentId, all starting as "".
     */
    public static class RepBean {
        private String avatar = "";
        private String commentId = "";
        private String content = "";
        private String created = "";
        private String deleteFlag = "";
        private String gradeNum = "";
        private String id = "";
        /**
         * The repl-prefixed names are spelled inconsistently (replUserName, but repluserId and
         * repluserAvatar), and each accessor copies its field's spelling exactly. A caller must
         * therefore use getReplUserName but getRepluserId.
         */
        private String replGradeNum = "";
        private String replUserName = "";

        public String getAvatar() {
            return avatar;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public String getGradeNum() {
            return gradeNum;
        }

        public String getId() {
            return id;
        }

        public String getReplGradeNum() {
            return replGradeNum;
        }

        public String getReplUserName() {
            return replUserName;
        }

        public String getRepluserAvatar() {
            return repluserAvatar;
        }

        public String getRepluserId() {
            return repluserId;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public String getUpdated() {
            return updated;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * The setters accept null, which replaces the "" default. After setUserName(null),
         * getUserName() returns null.
         */
        private String repluserAvatar = "";
        private String repluserId = "";
        private String status = "";
        private String time = "";
        private String updated = "";
        private String userId = "";
        private String userName = "";

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setGradeNum(String gradeNum) {
            this.gradeNum = gradeNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReplGradeNum(String replGradeNum) {
            this.replGradeNum = replGradeNum;
        }

        public void setReplUserName(String replUserName) {
            this.replUserName = replUserName;
        }

        public void setRepluserAvatar(String repluserAvatar) {
            this.repluserAvatar = repluserAvatar;
        }

        public void setRepluserId(String repluserId) {
            this.repluserId = repluserId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
