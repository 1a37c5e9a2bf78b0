/*
 * Plain enum of five product group types, including UNKNOWN_GROUP_TYPE.
 */
package com.melsavia.bankpocztowy.domain.product.data;

public enum ProductGroupType {
  GENERAL_INFORMATION,
  ARREARS,
  DETAILS,
  DETAILS_FINISH,
  UNKNOWN_GROUP_TYPE
}
