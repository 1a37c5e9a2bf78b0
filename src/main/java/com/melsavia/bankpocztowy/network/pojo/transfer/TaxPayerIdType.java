/*
 * Maps each taxpayer id kind one to one onto the CustomerIdType constant of the same name, so
 * callers convert it with getCustomerIdType.
 */
package com.melsavia.bankpocztowy.network.pojo.transfer;

import com.melsavia.bankpocztowy.domain.counterparty.data.CustomerIdType;

public enum TaxPayerIdType {
    PESEL(CustomerIdType.PESEL),
    ID(CustomerIdType.ID),
    PASSPORT(CustomerIdType.PASSPORT),
    NIP(CustomerIdType.NIP),
    REGON(CustomerIdType.REGON),
    OTHER(CustomerIdType.OTHER);

    private final CustomerIdType customerIdType;

    TaxPayerIdType(CustomerIdType customerIdType) {
        this.customerIdType = customerIdType;
    }

    public CustomerIdType getCustomerIdType() {
        return customerIdType;
    }
}
