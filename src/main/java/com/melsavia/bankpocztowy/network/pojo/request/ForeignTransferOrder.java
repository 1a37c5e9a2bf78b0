/*
 * Abstract Lombok data class that adds the beneficiary bank's BIC, its country code and an
 * EvneZaAddress to ExternalStandardTransferOrder. Because callSuper is false, equals and hashCode
 * compare only these three fields and ignore every inherited one.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.EvneZaAddress;
import com.melsavia.bankpocztowy.network.pojo.transfer.ExternalStandardTransferOrder;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Abstract class for transfer orders to bank accounts located in other countries.
 */

@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public abstract class ForeignTransferOrder extends ExternalStandardTransferOrder {

    private String beneficiaryBankBIC;
    private String beneficiaryBankCountryCode;
    private EvneZaAddress evneZaAddress;
}
