package com.melsavia.bankpocztowy.network.pojo;

import java.io.Serializable;

import lombok.Data;

/**
 * The address of a foreign bank in the old (Jackson) bodies, as the domain EvneZaAddress holds it.
 */
@Data
public class EvneZaAddress implements Serializable {
  private String bankCountry;
  private String bankCountryCode;
  private String city;
  private String street;
  private String zipCode;

  public com.melsavia.bankpocztowy.domain.counterparty.data.EvneZaAddress toNew() {
    return new com.melsavia.bankpocztowy.domain.counterparty.data.EvneZaAddress(bankCountry, bankCountryCode, city, street, zipCode);
  }
}
