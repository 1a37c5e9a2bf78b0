/*
 * Wraps a dictionary map for key checks and value lookups with a caller-supplied fallback.
 */
package com.melsavia.bankpocztowy.dictionary

import androidx.collection.SparseArrayCompat

class AppDictWrapper(private val dict: Map<String, DictElement>) {
    // Keys of the dictionary indexed by each element's index
    private val indexArray by lazy {
        // Built on first access; if two elements share an index, the later one iterated overwrites
        // the earlier key.
        SparseArrayCompat<String>(dict.size).apply {
            dict.forEach {
                put(it.value.index, it.key)
            }
        }
    }

    fun hasKey(key: String): Boolean = dict.containsKey(key)

    fun getValue(key: String, default: String): String {
        // A missing key and a present key with a null value both yield the default.
        return dict[key]?.value ?: default
    }
}
