/*
 * Callbacks for row selection and for the start and finish of card events.
 */
package com.melsavia.bankpocztowy.cards.list;

import app.cards.Card;

public interface CardListListener {
    void onElementSelected(CardListRow element);

    void onEventStarted(Card details);

    void onEventFinished(Card details);
}
