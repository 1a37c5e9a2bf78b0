/*
 * A named dictionary entry whose value may be null, and which implements java.io.Serializable.
 */
package com.melsavia.bankpocztowy.dictionary.frames

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DictionaryItem(
        val name: String,
        val value: String?
) : Serializable
