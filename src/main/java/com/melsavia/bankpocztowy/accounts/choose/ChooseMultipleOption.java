/*
 * Stateless ChooseOption implementation that is used only through INSTANCE, because its
 * constructor is private.
 */
package com.melsavia.bankpocztowy.accounts.choose;

public final class ChooseMultipleOption implements ChooseOption {

    public static final ChooseMultipleOption INSTANCE = new ChooseMultipleOption();

    private ChooseMultipleOption() {}
}
