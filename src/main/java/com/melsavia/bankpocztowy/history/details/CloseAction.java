/*
 * Provides a stateless DetailsAction singleton through INSTANCE; the private constructor blocks
 * other instances, so a reference comparison identifies it.
 */
package com.melsavia.bankpocztowy.history.details;

public final class CloseAction implements DetailsAction {

  public static final CloseAction INSTANCE = new CloseAction();

  private CloseAction() {
  }
}
