/*
 * Provides a stateless DetailsSection singleton through INSTANCE, with a private constructor
 * preventing other instances.
 */
package com.melsavia.bankpocztowy.history.details;

public final class HeaderItem implements DetailsSection {

  public static final HeaderItem INSTANCE = new HeaderItem();

  private HeaderItem() {
  }
}
