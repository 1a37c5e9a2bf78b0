/*
 * Registers a Koin factory that builds a new ConfirmationViewModel for each request, using the
 * ConfirmationMode passed in as a parameter.
 */
package com.melsavia.bankpocztowy.common.confirmation.di

import com.melsavia.bankpocztowy.common.confirmation.ConfirmationMode
import com.melsavia.bankpocztowy.common.confirmation.ConfirmationViewModel
import org.koin.core.module.Module as KoinModule
import org.koin.dsl.module

/**
 * The module stays private and is exposed only through the read-only confirmationModule getter,
 * which returns that single instance.
 */
private val module: KoinModule = module {
    // The mode must be supplied as the first parameter when the view model is requested, otherwise
    // parameter resolution fails.
    factory { (mode: ConfirmationMode) -> ConfirmationViewModel(mode) }
}

val confirmationModule: KoinModule
    get() = module
