/*
 * Enumerates widget types, with SAVING as the only constant.
 */
package com.melsavia.bankpocztowy.domain.widget.data;

public enum WidgetType {
  SAVING
}
