package com.bellerix.yplan.model;

import java.io.Serializable;

/**
 * One bank of the depository account's bank list: name, code, logo and the single/daily limits.
 */
public class OpenDepositoryBankItemInfo implements Serializable {
    private String name;
    private String code;
    private String icon;
    private String max;
    private String day;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getMax() {
        return max;
    }

    public String getDay() {
        return day;
    }
}
