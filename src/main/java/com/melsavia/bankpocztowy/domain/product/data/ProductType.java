/*
 * Two-value enum that tells micro products from retail ones, with no data attached.
 */
package com.melsavia.bankpocztowy.domain.product.data;

public enum ProductType {
  MICRO,
  RETAIL
}
