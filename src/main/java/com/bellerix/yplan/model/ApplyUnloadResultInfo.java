/*
 * Holds a response with a status, a message and an images URL, each as a String, on top of
 * ResponseBaseBean.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class ApplyUnloadResultInfo extends ResponseBaseBean
{
    /**
     * Kept as a String, so callers compare it as text rather than as a number.
     */
    private String status;
    private String msg;
    private String imagesUrl;

    public String getImagesUrl()
    {
        return imagesUrl;
    }

    public String getMsg()
    {
        return msg;
    }

    public String getStatus()
    {
        return status;
    }

    public void setImagesUrl(String imagesUrl)
    {
        this.imagesUrl = imagesUrl;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
