/*
 * Holds one flag per transfer kind, such as domestic, tax, SEPA or phone, and Lombok @Data
 * generates getters, setters, equals, hashCode and toString.
 */
package com.melsavia.bankpocztowy.network.pojo;

import java.io.Serializable;

import lombok.Data;

@Data
public class TransferAvailability implements Serializable {

  /**
   * Boxed Boolean, so each flag can be null when no value was set.
   */
  private Boolean domesticTransferEnabled;
  private Boolean internalTransferEnabled;
  private Boolean taxTransferEnabled;
  private Boolean topUpTransferEnabled;
  private Boolean zusTransferEnabled;
  private Boolean sepaTransferEnabled;
  private Boolean swiftTransferEnabled;
  private Boolean phoneTransferEnabled;
  private Boolean bundleTransferEnabled;
}
