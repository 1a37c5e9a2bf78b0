/*
 * Stateless ContactlessOperation singleton; the private constructor leaves INSTANCE as the only
 * object this class creates.
 */
package com.melsavia.bankpocztowy.cards.card.operations.contactless;

public final class ContactlessDisable implements ContactlessOperation {
    public static final ContactlessDisable INSTANCE = new ContactlessDisable();

    private ContactlessDisable() {
    }
}
