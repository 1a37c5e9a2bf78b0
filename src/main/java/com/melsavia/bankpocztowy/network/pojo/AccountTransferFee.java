/*
 * Pairs a domestic transfer type with its list of fees. Lombok @Data adds accessors, equals,
 * hashCode and toString over both fields.
 */
package com.melsavia.bankpocztowy.network.pojo;

import com.melsavia.bankpocztowy.network.pojo.transfer.DomesticStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferFee;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AccountTransferFee implements Serializable {
    private List<TransferFee> fees;
    private DomesticStandardTransferOrder.DomesticTransferType transferType;
}
