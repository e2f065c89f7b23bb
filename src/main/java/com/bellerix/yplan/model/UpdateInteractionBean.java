/*
 * Holds an int istan, which is 0 until set, and a message string, which is null until set, with
 * plain accessors and no base class.
 */
package com.bellerix.yplan.model;

public class UpdateInteractionBean {

    private int istan;
    private String message;

    public int getIstan() {
        return istan;
    }

    public String getMessage() {
        return message;
    }

    public void setIstan(int istan) {
        this.istan = istan;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
