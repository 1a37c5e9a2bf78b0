/*
 * Serializable marker interface that the confirmation result classes implement as one type.
 */
package com.melsavia.bankpocztowy.blik.settings.confirmation;

import java.io.Serializable;

public interface ConfirmationType extends Serializable {
}
