/*
 * Offers two text validation modes as constants: GENERIC and GENERIC_RESTRICTIVE.
 */
package com.melsavia.bankpocztowy.domain.utils.validator;

public enum TextValidationType {
  GENERIC, GENERIC_RESTRICTIVE
}
