/*
 * Each lookup builds a new fingerprint facade from its own parameters.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.module.Module

internal val FingerprintModule: Module.() -> Unit = {
    factory(definition = FingerprintManagerDefinition)
}
