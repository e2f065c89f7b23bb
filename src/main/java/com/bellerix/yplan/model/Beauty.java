/*
 * Holds a name and a numeric id fixed at construction, with a selection flag that starts false and
 * is the only field that can change.
 */
package com.bellerix.yplan.model;

/**
 * 筛选弹窗的一项：名称、编号与是否选中
 */
public class Beauty {

    private String name;
    private int id;
    private boolean isclick;

    public Beauty(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }
}
