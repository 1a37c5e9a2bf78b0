/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.melsavia.bankpocztowy.cards.promo2;

public abstract class AbstractCardFrame {
}
