/*
 * Declares an abstract class with no members; it holds no state or behavior.
 */
package com.melsavia.bankpocztowy.extensions;

public abstract class ViewExtensions {
}
