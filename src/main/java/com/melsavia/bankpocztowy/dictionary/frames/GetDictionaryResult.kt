package com.melsavia.bankpocztowy.dictionary.frames

import com.squareup.moshi.JsonClass

/**
 * data may be empty, but a null or missing data throws.
 */
@JsonClass(generateAdapter = true)
data class GetDictionaryResult(
        val name: String,
        val data: List<DictionaryItem>
)
