/*
 * Builds the Moshi adapter for Module, where unknown enum names decode to Module.UNKNOWN instead
 * of failing and JSON null decodes to null.
 */
package com.melsavia.bankpocztowy.retrofit

import com.melsavia.bankpocztowy.domain.modules.Module
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.EnumJsonAdapter

object ModuleAdapterFactory {
    @JvmStatic
    fun createModuleAdapter(): JsonAdapter<Module> {
        return EnumJsonAdapter.create(Module::class.java)
            .withUnknownFallback(Module.UNKNOWN)
            .nullSafe()
    }
}
