package com.melsavia.bankpocztowy.cards.list;

import app.cards.CardDetails2;

/**
 * Card list callbacks. Selection passes a row, and the event callbacks pass card details.
 */
public interface CardListListener {
    void onElementSelected(CardListRow element);

    void onEventStarted(CardDetails2 details);

    void onEventFinished(CardDetails2 details);
}
