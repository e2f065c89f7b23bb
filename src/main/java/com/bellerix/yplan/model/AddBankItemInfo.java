package com.bellerix.yplan.model;

import java.io.Serializable;

/**
 * One bank the user may bind a card of: its name and logo url.
 */
public class AddBankItemInfo implements Serializable {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
