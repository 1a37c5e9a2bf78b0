/*
 * Registers the dictionary service and Dictionary once per container, but a fresh
 * ViolationFormatter per lookup.
 */
package com.melsavia.bankpocztowy.di

import org.koin.core.module.Module

internal val DictionaryModule: Module.() -> Unit = {
    single(definition = DictionaryServiceDefinition)
    factory(definition = ViolationFormatterDefinition)
    single(definition = DictionaryDefinition)
}
