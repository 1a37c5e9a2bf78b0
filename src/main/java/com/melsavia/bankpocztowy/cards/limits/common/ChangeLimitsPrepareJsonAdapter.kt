/*
 * Converts ChangeLimitsPrepare to and from a JSON object with the keys "productId" and "limits",
 * both required. fromJson accepts the keys in any order and skips unknown ones. It builds the
 * object only after the closing brace, so an absent key and an explicit null both end in an
 * exception, raised at different points. toJson always writes both keys in a fixed order. Each
 * value is handled by an adapter taken from the Moshi instance at construction, so the shape of
 * each ModifiedCardLimit is decided there.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChangeLimitsPrepareJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeLimitsPrepare>() {
    /**
     * The position of each name is the index selectName returns: 0 for "productId" and 1 for
     * "limits", which the when branches below rely on; -1 means a name outside this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "limits")
    private val productIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * The parameterized List<ModifiedCardLimit> type makes Moshi supply a list adapter whose
     * elements go through its ModifiedCardLimit adapter.
     */
    private val limitsAdapter: JsonAdapter<List<ModifiedCardLimit>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, ModifiedCardLimit::class.java
        ), emptySet(), "limits"
    )

    override fun fromJson(reader: JsonReader): ChangeLimitsPrepare {
        // Nullable locals record which keys were seen; if a key repeats, the later value
        // overwrites the earlier one.
        var productId: String? = null
        var limits: List<ModifiedCardLimit>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key is only caught after
                // the loop.
                0 -> productId = productIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "productId", reader)
                1 -> limits = limitsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("limits", "limits", reader)
                -1 -> {
                    // An unknown key is consumed whole, name and then value including any nested
                    // object or array, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be judged once the whole object is read; e.g. {"limits":[]} gets
        // through the loop and fails here on productId.
        return ChangeLimitsPrepare(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            limits = limits ?: throw Util.missingProperty("limits", "limits", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeLimitsPrepare?) {
        // Null is refused rather than written as JSON null; callers that need null output wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value_.productId)
        writer.name("limits")
        limitsAdapter.toJson(writer, value_.limits)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 41 is the exact length: a 21-character prefix, 19 for "ChangeLimitsPrepare"
        // and 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ChangeLimitsPrepare").append(')')
        }
    }
}
