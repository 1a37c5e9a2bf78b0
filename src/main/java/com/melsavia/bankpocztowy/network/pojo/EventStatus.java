/*
 * The state an event can be in, with each state linked to its display label resource.
 */
package com.melsavia.bankpocztowy.network.pojo;

import pl.envelobank.aplikacja.R;

public enum EventStatus {
    ERROR(R.string.calendar_add_event_status_error),
    EXECUTED(R.string.calendar_add_event_status_executed),
    FUTURE(R.string.calendar_add_event_status_future),
    ORDERED(R.string.calendar_add_event_status_ordered);

    private int resId;

    EventStatus(int resId) {
        this.resId = resId;
    }

    /**
     * Despite its name, this returns the string resource id rather than the enum name.
     */
    public int getName() {
        return resId;
    }
}
