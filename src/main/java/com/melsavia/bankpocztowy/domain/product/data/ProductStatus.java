/*
 * Plain enum of nine product statuses, including an UNKNOWN value.
 */
package com.melsavia.bankpocztowy.domain.product.data;

public enum ProductStatus {
  ACTIVATE_QUEUE,
  ACTIVE,
  BLOCKED,
  CANCELED,
  CLOSED,
  CLOSE_QUEUE,
  NO_DEVICES,
  REGISTERED,
  UNKNOWN
}
