/*
 * An empty abstract base class with no fields, methods or behaviour.
 */
package com.melsavia.bankpocztowy.accounts.details;

public abstract class AccountDetailsBase {
}
