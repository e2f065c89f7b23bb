/*
 * Holds one question string and its answer strings. The answers come back in the order of the list
 * that was stored.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class QuestionItemInfo extends ResponseBaseBean {

    // 答案选项
    private List<String> a;

    // 问题
    private String q;

    public List<String> getA() {
        return a;
    }

    /**
     * Keeps the caller's list reference, so edits to that list change the answers this bean
     * returns.
     */
    public void setA(List<String> a) {
        this.a = a;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }
}
