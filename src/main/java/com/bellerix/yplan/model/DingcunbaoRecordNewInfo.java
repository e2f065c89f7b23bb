/*
 * Carries a list of DingcunbaoRecordItemNewInfo rows and a String array named screen on top of
 * ResponseBaseBean, through plain accessors with no checks.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * 定存宝流水
 */
public class DingcunbaoRecordNewInfo  extends ResponseBaseBean{

    private List<DingcunbaoRecordItemNewInfo> dataList;
    /**
     * The getter and setter pass this array by reference, so edits a caller makes to it show
     * through here.
     */
    private String[] screen;

    public List<DingcunbaoRecordItemNewInfo> getDataList() {
        return dataList;
    }

    public String[] getScreen() {
        return screen;
    }

    public void setDataList(List<DingcunbaoRecordItemNewInfo> dataList) {
        this.dataList = dataList;
    }

    public void setScreen(String[] screen) {
        this.screen = screen;
    }

}
