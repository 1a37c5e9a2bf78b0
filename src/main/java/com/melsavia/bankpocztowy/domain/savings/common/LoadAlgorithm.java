/*
 * Plain enum of three algorithms: round, percent and amount.
 */
package com.melsavia.bankpocztowy.domain.savings.common;

public enum LoadAlgorithm {
  ROUND,
  PERCENT,
  AMOUNT;
}
