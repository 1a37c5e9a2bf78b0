/*
 * Empty abstract type with no members, state or behavior.
 */
package com.melsavia.bankpocztowy.ui.activity;

public abstract class PlainFragmentBase  {
}
