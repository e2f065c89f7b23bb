package com.bellerix.yplan.model;

/**
 * A short status/message reply (status "1" on success) of the branch-name update.
 */
public class QuestionMsg {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
