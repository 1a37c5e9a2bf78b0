/*
 * An empty abstract base class with no fields, methods or behaviour.
 */
package com.melsavia.bankpocztowy.accounts.list;

public abstract class AccountsListBase {
}
