/*
 * Koin definition bodies written as singleton function objects that take the scope and parameters
 * as arguments, the same shape as a definition lambda, so a module can hand them over by name.
 * Each call builds a new instance. The storage reads the Android context from the scope, so Koin
 * must have been started with androidContext. The contact-saving action gets that storage from the
 * graph by type.
 */
package com.melsavia.bankpocztowy.di

import android.content.Context
import app.topup.SaveContactAction
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.transfers.topup.list.TopUpListViewModel
import com.melsavia.bankpocztowy.transfers.topup.phonebook.ViewElementsFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import topup.TopUpApi
import topup.TopUpLatestContactsStorage

// The top-up definitions TopUpTransferModule names that have no *Definition class of their own.

internal object CreateTopUpApi : (Scope, ParametersHolder) -> TopUpApi {
    /**
     * Uses the Retrofit registered without a qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopUpApi =
        scope.get<Retrofit>().create(TopUpApi::class.java)
}

internal object CreateTopUpPhoneBookSource : (Scope, ParametersHolder) -> ViewElementsFactory {
    /**
     * Ignores both scope and parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewElementsFactory = ViewElementsFactory()
}

internal object CreateTopUpStorage : (Scope, ParametersHolder) -> TopUpLatestContactsStorage {
    // The same preferences file as topUpTransferModule's storage, so both read one list.
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopUpLatestContactsStorage =
        TopUpLatestContactsStorage(
            scope.get(),
            scope.androidContext().getSharedPreferences("topUpPreferences", Context.MODE_PRIVATE)
        )
}

/**
 * The storage comes from whatever definition the graph holds for TopUpLatestContactsStorage.
 */
internal object CreateTopUpRepository : (Scope, ParametersHolder) -> SaveContactAction {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveContactAction =
        SaveContactAction(scope.get<TopUpLatestContactsStorage>())
}

internal object CreateTopUpFlowState : (Scope, ParametersHolder) -> TopUpViewModel {
    /**
     * Takes nothing from the scope or parameters; every call yields a new, independent view model.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopUpViewModel = TopUpViewModel()
}

internal object CreateTopUpListViewModel : (Scope, ParametersHolder) -> TopUpListViewModel {
    // The shared top-up view model comes in as the definition parameter.
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopUpListViewModel =
        TopUpListViewModel(scope.get(), scope.get(), parameters.get())
}
