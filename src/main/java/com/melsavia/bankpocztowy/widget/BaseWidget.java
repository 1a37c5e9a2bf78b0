/*
 * Abstract base type with no members, fields or behaviour of its own.
 */
package com.melsavia.bankpocztowy.widget;

public abstract class BaseWidget {
}
