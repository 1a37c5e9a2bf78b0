/*
 * Holds an encoded new PIN and a card product id, which Jackson passes through the annotated
 * constructor into final fields. ChangeCardPinOrder carries both values under the same JSON names,
 * together with an order id and authorization type that this type lacks.
 */
package com.melsavia.bankpocztowy.cards.pin.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

public class PrepareChangeCardPinData extends BaseJsonResponseData implements Serializable {

  private final String encodedNewPin;
  private final String cardProductId;

  @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
  public PrepareChangeCardPinData(@JsonProperty("encodedNewPin") String encodedNewPin,
                                  @JsonProperty("cardProductId") String cardProductId) {
    this.encodedNewPin = encodedNewPin;
    this.cardProductId = cardProductId;
  }

  public String getCardProductId() {
    return cardProductId;
  }

  public String getEncodedNewPin() {
    return encodedNewPin;
  }
}
