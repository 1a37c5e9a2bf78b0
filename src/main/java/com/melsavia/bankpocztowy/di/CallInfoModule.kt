/*
 * Koin factories for call info: a Retrofit MessagesService, a CallInfoRepository bound as
 * RequestFactory, a CallInfoService and a CallInfoViewModel, each rebuilt on every resolution.
 */
package com.melsavia.bankpocztowy.di

import com.melsavia.bankpocztowy.contact.callinfo.CallInfoViewModel
import com.melsavia.bankpocztowy.retrofit.Endpoints
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.callinfo.RequestFactory
import retrofit2.Retrofit
import messages.MessagesService

val callInfoModule = module {

    factory {
        // Uses the Retrofit instance registered under the Endpoints.Messages qualifier.
        get<Retrofit>(named(Endpoints.Messages)).create(MessagesService::class.java)
    }

    // Typed as RequestFactory, so requests for that type receive this repository.
    factory<RequestFactory> {
        messages.CallInfoRepository(get())
    }
    factory {
        app.callinfo.CallInfoService(get())
    }

    factory {
        CallInfoViewModel(get())
    }
}
