/*
 * Mutable holder for one BlikTicketData; the field stays null until setTicket is called, and the
 * setter accepts null as well.
 */
package blik2;

import blik.BlikTicketData;

public final class BlikTicketHolder {
    private BlikTicketData ticket;

    public final BlikTicketData getTicket() {
        return this.ticket;
    }

    public final void setTicket(BlikTicketData blikTicketData) {
        this.ticket = blikTicketData;
    }
}
