/*
 * Stateless ContactlessOperation singleton; the private constructor leaves INSTANCE as the only
 * object this class creates.
 */
package com.melsavia.bankpocztowy.cards.card.operations.contactless;

public final class ContactlessModify implements ContactlessOperation {
    public static final ContactlessModify INSTANCE = new ContactlessModify();

    private ContactlessModify() {
    }
}
