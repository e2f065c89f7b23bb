/*
 * Plain mutable holder for one option of a popup single-choice list; callers set id and name, and
 * flip check to mark which option is chosen.
 */
package com.bellerix.yplan.model.basebean;

/**
 * 弹窗单选列表的一项：id、显示名与选中状态（"1" 选中，"0" 未选）
 */
public class PopupWindowBean {

    /**
     * Key of the option that callers pass on when it is picked.
     */
    private String id;
    private String name;
    /**
     * Kept as a string, so compare it with equals rather than by reference.
     */
    private String check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
