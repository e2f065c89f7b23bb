/*
 * Flattens either a top-level comment or a reply into one row type. isMain records which
 * constructor built the row: 0 for the comment constructor, 1 for the reply constructor and 2 for
 * the no-argument one. The two argument constructors take the fields of
 * CommentListBean.CommentsBean (without its reply list) and of CommentListBean.RepBean, so a
 * single list of these can hold comments and replies together. Every String field starts as "", so
 * any field a constructor does not take reads as empty. setIsMain can overwrite the code later.
 */
package com.bellerix.yplan.model;

public class CommentListLocationBean {
    /**
     * The no-argument constructor sets isMain to 2 and leaves every String at "".
     */
    public CommentListLocationBean() {
        this.isMain=2;
    }

    /**
     * isMain is an int code, unlike the String fields. Each constructor assigns it first.
     */
    private  int isMain;
    private String zanCount="";

    /**
     * The reply constructor sets isMain to 1. It takes RepBean's fields except commentId, created,
     * status and updated, and this class has no commentId field at all. As a result created,
     * status, updated, praseCount, specialId and zanCount stay "". All twelve parameters are
     * Strings, so swapping two arguments still compiles and silently stores the values in the
     * wrong fields.
     */
    public CommentListLocationBean(String replGradeNum, String avatar,
                                   String content, String deleteFlag, String gradeNum, String time, String userId,
                                   String userName, String repluserId, String replUserName, String repluserAvatar,String id) {
        this.isMain=1;
        this.replGradeNum = replGradeNum;
        this.avatar = avatar;
        this.content = content;
        this.deleteFlag = deleteFlag;
        this.gradeNum = gradeNum;
        this.time = time;
        this.userId = userId;
        this.userName = userName;
        this.repluserId = repluserId;
        this.replUserName = replUserName;
        this.repluserAvatar = repluserAvatar;
        this.id=id;
    }

    /**
     * The comment constructor sets isMain to 0. Its thirteen parameters follow the field order of
     * CommentsBean, so replGradeNum, repluserId, replUserName, repluserAvatar and updated stay "".
     * Java picks between the two argument constructors only by the argument count, 13 here against
     * 12.
     */
    public CommentListLocationBean(String avatar,
                                   String content, String created, String deleteFlag, String gradeNum, String id, String praseCount, String specialId, String status, String time, String userId, String userName, String zanCount) {
        this.isMain=0;
        this.avatar = avatar;
        this.content = content;
        this.created = created;
        this.deleteFlag = deleteFlag;
        this.gradeNum = gradeNum;
        this.id = id;
        this.praseCount = praseCount;
        this.specialId = specialId;
        this.status = status;
        this.time = time;
        this.userId = userId;
        this.userName = userName;
        this.zanCount = zanCount;
    }

    public String getUpdated() {
        return updated;
    }

    private String updated="";
    public String getReplGradeNum() {
        return replGradeNum;
    }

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

    public String getRepluserId() {
        return repluserId;
    }

    public String getReplUserName() {
        return replUserName;
    }

    public String getRepluserAvatar() {
        return repluserAvatar;
    }

    /**
     * The "" initializers run before any constructor body, even though these fields are declared
     * below the constructors. The values the constructors assign are therefore kept, not reset to
     * "".
     */
    private String replGradeNum="";
    private String avatar="";

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    private String content="";
    private String created="";
    private String deleteFlag="";
    private String gradeNum="";
    private String id="";
    private String praseCount="";
    private String specialId="";
    private String status="";
    private String time="";
    private String userId="";
    private String userName="";

    public void setRepluserId(String repluserId) {
        this.repluserId = repluserId;
    }

    public void setReplUserName(String replUserName) {
        this.replUserName = replUserName;
    }

    public void setRepluserAvatar(String repluserAvatar) {
        this.repluserAvatar = repluserAvatar;
    }

    private String repluserId="";
    private String replUserName="";
    private String repluserAvatar="";

    public void setPraseCount(String praseCount) {
        this.praseCount = praseCount;
    }

    /**
     * setIsMain accepts any int. Nothing limits it to the 0, 1 and 2 that the constructors use.
     */
    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setZanCount(String zanCount) {
        this.zanCount = zanCount;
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

    public void setReplGradeNum(String replGradeNum) {
        this.replGradeNum = replGradeNum;
    }

}
