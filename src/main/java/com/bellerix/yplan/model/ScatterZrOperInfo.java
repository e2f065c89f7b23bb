/*
 * Carries only a flag and a message text, both null until set, on top of whatever ResponseBaseBean
 * provides.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class ScatterZrOperInfo extends ResponseBaseBean {
    private String flag;
    private String msgInfo;

    public String getFlag() {
        return flag;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }
}
