/*
 * Holds a name string and a node id string. Because it also extends ResponseBaseBean, every list
 * item carries the base response fields as well.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class PostModularItemInfo extends ResponseBaseBean {

    private String cname ;

    private String node_id ;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }
}
