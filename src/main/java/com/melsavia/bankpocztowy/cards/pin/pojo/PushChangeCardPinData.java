/*
 * Pairs a ChangeCardPinOrder, read from the "order" property under that class's own constructor
 * rules, with a password string. Jackson fills both through the annotated constructor, and a
 * property absent from the JSON leaves its field null.
 */
package com.melsavia.bankpocztowy.cards.pin.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;

public class PushChangeCardPinData extends BaseJsonResponseData implements Serializable {

  private final ChangeCardPinOrder order;
  private final String password;

  @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
  public PushChangeCardPinData(@JsonProperty("order") ChangeCardPinOrder order,
                               @JsonProperty("password") String password) {
    this.order = order;
    this.password = password;
  }

  public ChangeCardPinOrder getOrder() {
    return order;
  }

  public String getPassword() {
    return password;
  }
}
