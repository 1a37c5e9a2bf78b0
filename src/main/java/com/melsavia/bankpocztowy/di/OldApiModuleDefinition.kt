/*
 * Adds a factory that builds FingerprintApi from the container's Retrofit, applied to whatever
 * module invokes this object.
 */
package com.melsavia.bankpocztowy.di

import fingerprint.FingerprintApi
import org.koin.core.module.Module
import retrofit2.Retrofit

object OldApiModuleDefinition : (Module) -> Unit {

    fun defineModule(module: Module) {
        module.factory<FingerprintApi> { get<Retrofit>().create(FingerprintApi::class.java) }
    }

    override fun invoke(module: Module) {
        defineModule(module)
    }
}
