/*
 * Reports a checkbox state change along with the list position it came from.
 */
package com.melsavia.bankpocztowy.autopay.register;

public interface DeclarationCheckListener {

    void onDeclarationChecked(boolean checked, int position);
}
