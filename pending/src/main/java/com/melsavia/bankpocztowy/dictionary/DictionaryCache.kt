package com.melsavia.bankpocztowy.dictionary

import locale.AppLocale

/**
 * The language tag is read on every call, so entries stored under one language are not visible
 * after switching.
 */
object DictionaryCache {
    fun get(map: Map<DictionaryKey, Map<String, DictElement>>, name: DictionaryName): Map<String, DictElement>? {
        return getForCurrentApi(map, name)
    }

    fun put(map: MutableMap<DictionaryKey, Map<String, DictElement>>, name: DictionaryName, dictMap: Map<String, DictElement>) {
        putForCurrentApi(map, name, dictMap)
    }

    private fun getForCurrentApi(map: Map<DictionaryKey, Map<String, DictElement>>, name: DictionaryName): Map<String, DictElement>? {
        return map[DictionaryKey(name, AppLocale.apiTag)]
    }

    private fun putForCurrentApi(
        map: MutableMap<DictionaryKey, Map<String, DictElement>>,
        name: DictionaryName,
        dictMap: Map<String, DictElement>
    ) {
        map[DictionaryKey(name, AppLocale.apiTag)] = dictMap
    }
}
