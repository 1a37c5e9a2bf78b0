/*
 * Stateless ContactlessOperation singleton; the private constructor leaves INSTANCE as the only
 * object this class creates.
 */
package com.melsavia.bankpocztowy.cards.card.operations.contactless;

public final class ContactlessEnable implements ContactlessOperation {
    public static final ContactlessEnable INSTANCE = new ContactlessEnable();

    private ContactlessEnable() {
    }
}
