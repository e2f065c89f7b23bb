package com.bellerix.yplan.event;

/**
 * Tells the expiry calendar whether the user has overdue repayments: status "0" means none,
 * otherwise message is the notice to show.
 */
public class ExpiryOverflowEvent {
    private String status;
    private String message;

    public ExpiryOverflowEvent(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
