/*
 * Assembles a TopUpTransferDetailsViewModel for Koin. The TopUpViewModel comes from the caller's
 * injection parameters. The seven other collaborators, covering transfer types, operators,
 * accounts, submission and text formatting, are resolved by type from the scope.
 */
package com.melsavia.bankpocztowy.di

import app.topup.OperatorListSource
import app.topup.TopUpOperatorVerifier
import app.topup.TopUpSubmitter
import app.transfer.type.TransferTypeSource
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.dictionary.ViolationFormatter
import com.melsavia.bankpocztowy.domain.account.AccountFetcher
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.transfers.topup.details.TopUpTransferDetailsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class TopUpTransferDetailsViewModelDefinition :
    Function2<Scope, ParametersHolder, TopUpTransferDetailsViewModel> {
    override fun invoke(
            p1: Scope,
        p2: ParametersHolder
    ): TopUpTransferDetailsViewModel {
        // This must be supplied by the caller when requesting this view model, because it is not
        // looked up in the scope.
        val topUpViewModel: TopUpViewModel = p2.get()
        val transferTypeSource: TransferTypeSource = p1.get()
        val operatorListSource: OperatorListSource = p1.get()
        val topUpOperatorVerifier: TopUpOperatorVerifier = p1.get()
        val accountFetcher: AccountFetcher = p1.get()
        val topUpSubmitter: TopUpSubmitter = p1.get()
        val dictionaryService: DictionaryService = p1.get()
        val violationFormatter: ViolationFormatter = p1.get()
        // Arguments are passed by position. Because all eight have different types, a reordered
        // list fails to compile rather than wiring the wrong dependency.
        return TopUpTransferDetailsViewModel(
            topUpViewModel,
            transferTypeSource,
            operatorListSource,
            topUpOperatorVerifier,
            accountFetcher,
            topUpSubmitter,
            dictionaryService,
            violationFormatter
        )
    }
}
