/*
 * Koin definition for TransferEditCounterpartyViewModel that combines two caller-supplied
 * parameters with the EvneZaLookup and EvneZaAddressLookup resolved from the scope. Destructuring
 * reads the holder's first two values and casts them to the declared types, so a missing value, or
 * one of the wrong type, makes creation fail instead of yielding a half-built view model.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty
import com.melsavia.bankpocztowy.transfers.counterparty.TransferEditCounterpartyMode
import com.melsavia.bankpocztowy.transfers.counterparty.TransferEditCounterpartyViewModel
import evneza.EvneZaAddressLookup
import evneza.EvneZaLookup
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateTransferEditCounterpartyViewModel : (Scope, ParametersHolder) -> TransferEditCounterpartyViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferEditCounterpartyViewModel {
        // Parameters are positional: the edit mode first, then the counterparty.
        val (mode: TransferEditCounterpartyMode, counterparty: Counterparty) = parameters
        return TransferEditCounterpartyViewModel(
            mode,
            counterparty,
            scope.get<EvneZaLookup>(),
            scope.get<EvneZaAddressLookup>()
        )
    }
}
