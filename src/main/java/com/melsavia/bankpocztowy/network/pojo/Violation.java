/*
 * Describes one validation failure: its message, the property concerned, the rejected values and a
 * list of parameters, with Lombok-generated accessors and equality.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class Violation extends BaseJsonResponseData implements Serializable {
  private String message;
  private String property;
  private ArrayList<Object> invalidValue;
  private ArrayList<InvalidValue> params;
}
