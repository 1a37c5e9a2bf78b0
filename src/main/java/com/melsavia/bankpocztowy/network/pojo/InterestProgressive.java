/*
 * Interest rate record with an added Integer periodTo; callSuper = false leaves the inherited
 * current and interest out of equals and hashCode.
 */
package com.melsavia.bankpocztowy.network.pojo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@Data
@EqualsAndHashCode(callSuper = false)
public class InterestProgressive extends InterestRate {

    private Integer periodTo;

}
