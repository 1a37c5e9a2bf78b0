/*
 * Interest rate record with amountFrom and amountTo bounds; its equals and hashCode compare only
 * these two, not inherited fields.
 */
package com.melsavia.bankpocztowy.network.pojo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
@Data
public class InterestThreshold extends InterestRate {

    private Amount amountFrom;
    private Amount amountTo;

}
