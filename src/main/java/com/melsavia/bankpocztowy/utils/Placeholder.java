/*
 * Declares an empty abstract class with no members.
 */
package com.melsavia.bankpocztowy.utils;

public abstract class Placeholder {
}
