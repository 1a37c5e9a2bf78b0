package com.melsavia.bankpocztowy

import bankstub.BankServer
import com.melsavia.bankpocztowy.data.product.network.ProductAttributeAdapterFactory
import com.melsavia.bankpocztowy.retrofit.BigDecimalAdapter
import com.melsavia.bankpocztowy.retrofit.DateTimeAdapter
import com.melsavia.bankpocztowy.retrofit.LastLoginDateDeserializer
import com.melsavia.bankpocztowy.retrofit.LocalDateAdapter
import com.melsavia.bankpocztowy.retrofit.ProductGroupTypeAdapter
import com.melsavia.bankpocztowy.retrofit.ThreeTenBpLocalDateAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import retrofit2.Retrofit

/**
 * Test helper: a Retrofit on the bank stand-in whose session is created and authorized (BankLogin) with the
 * stand-in's PIN, reading with the app's Moshi adapters.
 */
fun BankServer.loggedIn(baseUrl: String = webServiceUrl()): Retrofit {
    // The app's Moshi (retrofit/HttpModules), as far as its adapters are in the build.
    val moshi = Moshi.Builder().add(LocalDateAdapter()).add(ThreeTenBpLocalDateAdapter()).add(LastLoginDateDeserializer())
        .add(BigDecimalAdapter()).add(ProductAttributeAdapterFactory.createAttributeFactory()).add(DateTimeAdapter())
        .addLast(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).add(ProductGroupTypeAdapter()).build()
    val client = BankLogin.loggedIn(bank().snapshot().path("pin").asText(), webServiceUrl())
    return BankLogin.retrofit(baseUrl, client, moshi)
}
