/*
 * Koin module for the message-details screen, chaining a Retrofit endpoint into an adapter, then a
 * use case, then the view model, with each resolved by get().
 */
package com.melsavia.bankpocztowy.message.details.di

import com.melsavia.bankpocztowy.message.details.MessageDetailsViewModel
import app.message.domain.MarkMessageReadUseCase
import app.message.domain.MarkReadPort
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.message.read.MarkReadAdapter
import app.message.read.MarkReadEndpoint
import retrofit2.Retrofit

val messageDetailsActivityModule = module {
    // Needs a Retrofit instance registered in Koin, or resolution fails when first requested.
    factory { (get() as Retrofit).create(MarkReadEndpoint::class.java) }
    // Bound as MarkReadPort so the use case's get() finds it by interface.
    factory<MarkReadPort> { MarkReadAdapter(get()) }
    factory { MarkMessageReadUseCase(get()) }
    viewModel { MessageDetailsViewModel(get()) }
}
