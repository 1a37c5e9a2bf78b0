/*
 * Tags the kind of a product attribute's value, such as amount, date or text.
 */
package com.melsavia.bankpocztowy.domain.product.data;

public enum ProductAttributeType {
  AMOUNT,
  BIGDECIMAL,
  DATE,
  DATETITME,
  NUMBER,
  TEXT,
  NRB,
  /** Value in percent**/
  PERCENT;
}
