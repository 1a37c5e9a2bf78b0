/*
 * Stateless DetailsActionItem singleton; the private constructor keeps INSTANCE as the only object
 * created here.
 */
package com.melsavia.bankpocztowy.cards.details;

public final class ActivateActionItem implements DetailsActionItem {
    public static final ActivateActionItem INSTANCE = new ActivateActionItem();

    private ActivateActionItem() {
    }
}
