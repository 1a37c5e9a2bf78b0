/*
 * Groups validation failures in a Set, so Violations that are equal under their generated equals
 * are held once.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.response.BaseJsonResponseData;

import java.util.Set;

import lombok.Data;

@Data
public class ViolationResult extends BaseJsonResponseData {
  protected Set<Violation> violations;
}
