/*
 * Wraps a list of PostModularItemInfo entries on top of the ResponseBaseBean fields. The list is
 * null until setModular is called.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class PostModularInfo extends ResponseBaseBean {

    private List<PostModularItemInfo> modular;

    public List<PostModularItemInfo> getModular() {
        return modular;
    }

    public void setModular(List<PostModularItemInfo> modular) {
        this.modular = modular;
    }
}
