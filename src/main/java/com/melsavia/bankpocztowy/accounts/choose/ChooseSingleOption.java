/*
 * Stateless ChooseOption implementation that is used only through INSTANCE, because its
 * constructor is private.
 */
package com.melsavia.bankpocztowy.accounts.choose;

public final class ChooseSingleOption implements ChooseOption {

    public static final ChooseSingleOption INSTANCE = new ChooseSingleOption();

    private ChooseSingleOption() {}
}
