/*
 * Registers app-wide bindings: Resources adjusted to the app locale, one shared
 * SecureWindowCallbacks, one settings object reachable under three types, and a named base URL
 * string.
 */
package com.melsavia.bankpocztowy.di

import android.content.res.Configuration
import android.content.res.Resources
import com.melsavia.bankpocztowy.SecureWindowCallbacks
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import locale.AppLocale
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds

object ApplicationModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {
        // Resources resolved for the locale selected in the app
        factory<Resources> {
            androidContext().let {
                // Copying the configuration leaves the application context's own Resources
                // unchanged; only the derived context gets the app locale.
                val configuration = Configuration(it.resources.configuration)
                configuration.setLocale(AppLocale.instance.locale)
                it.createConfigurationContext(configuration).resources
            }
        }

        single { SecureWindowCallbacks() }
        // One settings store under both of its names.
        single { settings.FingerprintSettings(androidContext()) } binds arrayOf(cg.AppSettings::class, preferences.PreferencesAccess::class)
        // Read from BaseUrlProvider on every lookup, so any change to it reaches later injections.
        factory(named("baseUrl")) { get<BaseUrlProvider>().baseUrl }
    }
}
