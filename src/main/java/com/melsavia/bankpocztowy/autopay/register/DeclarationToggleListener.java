/*
 * Reports an item being opened or closed, along with its list position.
 */
package com.melsavia.bankpocztowy.autopay.register;

public interface DeclarationToggleListener {

    void onDeclarationToggled(boolean open, int position);
}
