/*
 * A single argument-free callback for clicks on an other-actions entry.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain.other;

public interface OtherAutopayCallbacks {

    void onOtherActionClicked();
}
