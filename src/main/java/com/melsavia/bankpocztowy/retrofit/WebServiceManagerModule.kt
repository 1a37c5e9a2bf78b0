/*
 * Koin module that builds a new BaseUrlProvider each time one is requested.
 */
package com.melsavia.bankpocztowy.retrofit

import org.koin.dsl.module

val webServiceManagerModule = module {
    factory { BaseUrlProvider() }
}
