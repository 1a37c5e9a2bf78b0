/*
 * Reads the server base URL from the bank.baseUrl system property, falling back to a fixed
 * default, and derives the two API URLs by appending path segments.
 */
package com.melsavia.bankpocztowy.retrofit

import org.koin.core.context.GlobalContext

class BaseUrlProvider() {

    val baseUrl: String
        get() = System.getProperty("bank.baseUrl", "https://online.example")
    val baseUrlMicroservices: String
        get() = "$baseUrl/api/"
    val baseUrlWebService: String
        get() = "$baseUrl/smbm-services/api/"

    companion object {
        /**
         * These look up the provider in Koin's global context, so they work only after Koin has
         * started with a BaseUrlProvider defined.
         */
        @JvmStatic
        val baseUrlStatic: String
            get() = GlobalContext.get().get<BaseUrlProvider>().baseUrl
        @JvmStatic
        val baseUrlMicroservicesStatic: String
            get() = GlobalContext.get().get<BaseUrlProvider>().baseUrlMicroservices
        @JvmStatic
        val baseUrlWebServiceStatic: String
            get() = GlobalContext.get().get<BaseUrlProvider>().baseUrlWebService
    }
}
