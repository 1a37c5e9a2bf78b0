/*
 * Lombok data payload adding a SavingsDetails field to ViolationResult. Because callSuper is
 * false, equals and hashCode ignore the superclass fields.
 */
package com.melsavia.bankpocztowy.network.response;

import com.melsavia.bankpocztowy.network.pojo.SavingsDetails;
import com.melsavia.bankpocztowy.network.pojo.ViolationResult;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = false) @ToString @Data public class GetSavingAccountDetailsResponseData
        extends ViolationResult implements Serializable {

    private SavingsDetails savingDetails;
}
