/*
 * Holds one group entry's name and url, both non-null strings.
 */
package com.melsavia.bankpocztowy.dictionary.frames

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DictionaryGroupItem(
        val name: String,
        val url: String
)
