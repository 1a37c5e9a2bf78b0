/*
 * Empty abstract class that declares no fields or methods of its own.
 */
package com.melsavia.bankpocztowy.wallet;

public abstract class WalletItem {
}
