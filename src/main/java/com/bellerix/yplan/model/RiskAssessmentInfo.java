/*
 * Holds a risk-assessment reply: a status flag and a word string to show.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class RiskAssessmentInfo extends ResponseBaseBean {
    /**
     * status : false
     * word : 投资回款起息等待时间每年递增
     */

    private String status;
    private String word;

    public String getStatus() {
        return status;
    }

    public String getWord() {
        return word;
    }

    /**
     * status is text, not a boolean; compare it with equals, which also treats null as no match.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
