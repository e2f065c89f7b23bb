/*
 * Holds an int type, its display string type_show and a nested list of string lists. type defaults
 * to 0 while the other two start null, and getData_list hands back the stored list itself, so
 * changes made through it are seen by this model.
 */
package com.bellerix.yplan.model;

import java.util.List;

public class ModifyEvaluationTypeModel {
    private int type;
    private String type_show;
    private List<List<String>> data_list;

    public List<List<String>> getData_list() {
        return data_list;
    }

    public void setData_list(List<List<String>> data_list) {
        this.data_list = data_list;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_show() {
        return type_show;
    }

    public void setType_show(String type_show) {
        this.type_show = type_show;
    }
}
