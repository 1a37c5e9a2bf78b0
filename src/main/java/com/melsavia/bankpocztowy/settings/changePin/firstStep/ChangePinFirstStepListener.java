/*
 * Callback through which the first PIN change step hands over its ChangePinData.
 */
package com.melsavia.bankpocztowy.settings.changePin.firstStep;

import com.melsavia.bankpocztowy.settings.changePin.ChangePinData;

public interface ChangePinFirstStepListener {
    void onPinDataReady(ChangePinData data);
}
