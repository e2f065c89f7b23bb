/*
 * Plain holder for two strings, jsyTitle and jsysm, read and written through accessors with no
 * checks; both start null.
 */
package com.bellerix.yplan.model;

public class IncomeTitlePageBean {
    private String jsyTitle;
    private String jsysm;

    public String getJsyTitle() {
        return jsyTitle;
    }

    public void setJsyTitle(String jsyTitle) {
        this.jsyTitle = jsyTitle;
    }

    public String getJsysm() {
        return jsysm;
    }

    public void setJsysm(String jsysm) {
        this.jsysm = jsysm;
    }
}
