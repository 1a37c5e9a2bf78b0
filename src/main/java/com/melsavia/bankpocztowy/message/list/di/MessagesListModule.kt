/*
 * Koin module for the message list: Retrofit builds MessagesApi, one shared MessageRepository
 * serves as LookupService, and MessageSearch and the view model are built from injected
 * dependencies.
 */
package com.melsavia.bankpocztowy.message.list.di

import app.messages.api.MessagesApi
import com.melsavia.bankpocztowy.message.list.MessagesListViewModel
import app.payment.lookup.LookupService
import app.payment.lookup.MessageSearch
import app.messages.MessageRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create

val messagesListModule = module {
    // A factory creates a new Retrofit proxy each time MessagesApi is injected.
    factory<MessagesApi> { get<Retrofit>().create() }
    single<LookupService> { MessageRepository(get()) }
    factory { MessageSearch(get()) }
    viewModel { MessagesListViewModel(get()) }
}
