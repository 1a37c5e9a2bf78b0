/*
 * Provides a stateless DetailsRow singleton through INSTANCE, with a private constructor
 * preventing other instances.
 */
package com.melsavia.bankpocztowy.history.details;

public final class DividerItem implements DetailsRow {

  public static final DividerItem INSTANCE = new DividerItem();

  private DividerItem() {
  }
}
