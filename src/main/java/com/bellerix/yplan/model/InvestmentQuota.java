/*
 * Plain holder pairing autoflag with autodesc; both are strings that start null, and the accessors
 * store and return them unchanged.
 */
package com.bellerix.yplan.model;

public class InvestmentQuota {
    private String autoflag;
    private String autodesc;

    public String getAutodesc() {
        return autodesc;
    }

    public void setAutodesc(String autodesc) {
        this.autodesc = autodesc;
    }

    public String getAutoflag() {
        return autoflag;
    }

    public void setAutoflag(String autoflag) {
        this.autoflag = autoflag;
    }
}
