/*
 * Holds a numeric status, a message and a result of any type, each read and written only through
 * plain getters and setters; Serializable comes from ResponseBaseBean.
 */
package com.bellerix.yplan.model.basebean;

public class HttpResultBean extends ResponseBaseBean{

    private int status;
    private String msg;
    private Object resultBean;

    public String getMsg() {
        return msg;
    }

    public Object getResultBean() {
        return resultBean;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultBean(Object ResultBean) {
        this.resultBean = ResultBean;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
