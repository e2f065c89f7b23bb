/*
 * Wraps a list of RedPacketInfo entries; the list stays null until setList runs and is returned
 * uncopied.
 */
package com.bellerix.yplan.model;

import java.util.List;

public class RedPackInfos {
    private List<RedPacketInfo> list;

    public List<RedPacketInfo> getList() {
        return list;
    }

    public void setList(List<RedPacketInfo> list) {
        this.list = list;
    }
}
