/*
 * Empty marker interface implemented by ChooseSingleOption and ChooseMultipleOption, neither of
 * which holds state.
 */
package com.melsavia.bankpocztowy.accounts.choose;

public interface ChooseOption {}
