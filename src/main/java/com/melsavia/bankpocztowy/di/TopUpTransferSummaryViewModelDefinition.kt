/*
 * Creates a TopUpTransferSummaryViewModel whose shared TopUpViewModel, order data and fingerprint
 * flag all come from the caller's parameters. Only the transfer submitter is resolved from the
 * Koin scope.
 */
package com.melsavia.bankpocztowy.di

import app.topup.TopUpTransferSubmitter
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpTransferOrderData
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.transfers.topup.summary.TopUpTransferSummaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class TopUpTransferSummaryViewModelDefinition :
    Function2<Scope, ParametersHolder, TopUpTransferSummaryViewModel> {
    override fun invoke(
            p1: Scope,
        p2: ParametersHolder
    ): TopUpTransferSummaryViewModel {
        val topUpViewModel: TopUpViewModel = p2.get()
        val data: TopUpTransferOrderData = p2.get()
        // A plain Boolean is taken from the parameters, so the caller must include it alongside
        // the view model and the order data. It becomes fingerprintEnabled.
        val isEnabled: Boolean = p2.get()
        val topUpTransferSubmitter: TopUpTransferSubmitter = p1.get()
        return TopUpTransferSummaryViewModel(
            sharedViewModel = topUpViewModel,
            order = data,
            fingerprintEnabled = isEnabled,
            pushTopUpTransferOrder = topUpTransferSubmitter
        )
    }
}
