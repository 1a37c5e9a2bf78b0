/*
 * Carries one card PIN change order: the authorization type, card product id, encoded new PIN and
 * order id, each set once in a final field. Jackson builds it through the annotated constructor
 * and the class has no setters, so the JSON names live only in the @JsonProperty values. This is
 * the order type carried inside PrepareChangeCardPinResponse, and it is also nested under "order"
 * in PushChangeCardPinData.
 */
package com.melsavia.bankpocztowy.cards.pin.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.network.pojo.AuthorizationType;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

public class ChangeCardPinOrder extends BaseJsonResponseData implements Serializable {

  private final AuthorizationType authorizationType;
  private final String cardProductId;
  private final String encodedNewPin;
  private final String orderId;

  @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
  public ChangeCardPinOrder(@JsonProperty("authorizationType") AuthorizationType authorizationType,
                            @JsonProperty("cardProductId") String cardProductId,
                            @JsonProperty("encodedNewPin") String encodedNewPin,
                            @JsonProperty("orderId") String orderId) {
    this.authorizationType = authorizationType;
    this.cardProductId = cardProductId;
    this.encodedNewPin = encodedNewPin;
    this.orderId = orderId;
  }

  public AuthorizationType getAuthorizationType() {
    return authorizationType;
  }

  public String getCardProductId() {
    return cardProductId;
  }

  public String getEncodedNewPin() {
    return encodedNewPin;
  }

  public String getOrderId() {
    return orderId;
  }
}
