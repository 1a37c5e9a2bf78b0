/*
 * Stateless DetailsActionItem singleton; the private constructor keeps INSTANCE as the only object
 * this class creates.
 */
package com.melsavia.bankpocztowy.cards.details;

public final class SecureDetailsActionItem implements DetailsActionItem {
    public static final SecureDetailsActionItem INSTANCE = new SecureDetailsActionItem();

    private SecureDetailsActionItem() {
    }
}
