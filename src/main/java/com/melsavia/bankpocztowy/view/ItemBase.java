/*
 * An empty abstract base type with no members, usable as a common supertype.
 */
package com.melsavia.bankpocztowy.view;

public abstract class ItemBase {
}
