/*
 * Groups ScatterZrItemInfo entries under repaytypaName and repaytypenum, and serves as one element
 * of ScatterZrListInfo.list.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ScatterZrListItemBean extends ResponseBaseBean {

    private String repaytypaName = "";
    private String repaytypenum = "";
    private List<ScatterZrItemInfo> repaylist = null;

    private String ismore = "";

    public String getIsmore() {
        return ismore;
    }

    /**
     * Reads repaylist, which is written only through setData (there is no setList) and stays null
     * until then, while the string fields default to "".
     */
    public List<ScatterZrItemInfo> getList() {
        return repaylist;
    }

    public String getRepaytypaName() {
        return repaytypaName;
    }

    public String getRepaytypenum() {
        return repaytypenum;
    }

    public void setData(List<ScatterZrItemInfo> list) {
        this.repaylist = list;
    }

    public void setIsmore(String ismore) {
        this.ismore = ismore;
    }

    public void setRepaytypaName(String repaytypaName) {
        this.repaytypaName = repaytypaName;
    }

    public void setRepaytypenum(String repaytypenum) {
        this.repaytypenum = repaytypenum;
    }
}
