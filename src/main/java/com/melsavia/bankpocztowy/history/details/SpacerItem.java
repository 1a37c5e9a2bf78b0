/*
 * Provides a stateless DetailsRow singleton through INSTANCE; the private constructor prevents
 * further instances.
 */
package com.melsavia.bankpocztowy.history.details;

public final class SpacerItem implements DetailsRow {

  public static final SpacerItem INSTANCE = new SpacerItem();

  private SpacerItem() {
  }
}
