/*
 * Tells an unfiltered search from one filtered by a phrase; getSearchPhrase gives null when
 * unfiltered.
 */
package com.melsavia.bankpocztowy.direct.list

sealed interface SearchType {
    object Unfiltered : SearchType

    data class Filtered(val phrase: String) : SearchType

    fun getSearchPhrase(): String? = when (this) {
        is Filtered -> phrase
        Unfiltered -> null
    }
}
