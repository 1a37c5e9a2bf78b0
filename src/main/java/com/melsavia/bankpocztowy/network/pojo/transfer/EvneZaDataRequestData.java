/*
 * Request data of iban, transfer type, currency and bank BIC, filled through a factory for SEPA
 * lookups.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import lombok.Data;

@Data
public class EvneZaDataRequestData {
    private String iban;
    private SimpleTransferOrder.TransferType type;
    private String currency;
    private String bankBic;

    /**
     * Always sets type SEPA_TRANSFER and currency "EUR"; only iban and bankBic come from the
     * caller, unchecked.
     */
    public static EvneZaDataRequestData sepaDataRequest(String iban, String bankBic) {
        EvneZaDataRequestData result = new EvneZaDataRequestData();
        result.type = SimpleTransferOrder.TransferType.SEPA_TRANSFER;
        result.currency = "EUR";

        result.iban = iban;
        result.bankBic = bankBic;

        return result;
    }

}
