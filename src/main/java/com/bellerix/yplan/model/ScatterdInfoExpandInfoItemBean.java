/*
 * Pairs a type_name with its type_content as two strings, both null until set; nothing here links
 * or validates them.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class ScatterdInfoExpandInfoItemBean extends ResponseBaseBean {
    private String type_content;
    private String type_name;

    public String getType_content() {
        return type_content;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_content(String type_content) {
        this.type_content = type_content;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
