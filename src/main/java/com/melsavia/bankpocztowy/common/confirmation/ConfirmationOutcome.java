/*
 * Abstract class with no members; it can only be used through subclasses.
 */
package com.melsavia.bankpocztowy.common.confirmation;

public abstract class ConfirmationOutcome {
}
