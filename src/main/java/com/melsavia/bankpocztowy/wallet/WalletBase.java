/*
 * Empty abstract class with no members; it can only be subclassed.
 */
package com.melsavia.bankpocztowy.wallet;

public abstract class WalletBase {
}
