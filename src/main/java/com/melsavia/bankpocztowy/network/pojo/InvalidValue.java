package com.melsavia.bankpocztowy.network.pojo;

import java.io.Serializable;

import lombok.Data;

/**
 * One parameter of a violation in the old (Jackson) error body: its code and the value refused.
 */
@Data
public class InvalidValue implements Serializable {
  private String code;
  private String value;
}
