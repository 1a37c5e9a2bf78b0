/*
 * Wraps a single Counterparty for a create or modify request; the only constructor requires it.
 */
package com.melsavia.bankpocztowy.network.pojo.request;

import com.melsavia.bankpocztowy.network.pojo.Counterparty;

import lombok.Data;

@Data
public class CreateModifyCounterpartyRequestData {
    private Counterparty counterparty;

    public CreateModifyCounterpartyRequestData(Counterparty counterparty) {
        this.counterparty = counterparty;
    }
}
