/*
 * Koin bindings for device removal: one Retrofit-created UnregisterDeviceApi, and the view model
 * with its injected dependencies.
 */
package com.melsavia.bankpocztowy.settings.removeDevice

import app.blik.LatestContactsCache
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create
import topup.TopUpLatestContactsStorage

val removeDeviceModule = module {
    single { get<Retrofit>().create<UnregisterDeviceApi>() }
    viewModel {
        // Type arguments choose the store for each same-typed contacts parameter; the sixth
        // argument falls back to its default.
        RemoveDeviceViewModel(
            get(),
            get<LatestContactsCache>(),
            get<TopUpLatestContactsStorage>(),
            get(),
            get()
        )
    }
}
