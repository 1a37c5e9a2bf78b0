/*
 * Maps UpdateOperator to and from JSON with Moshi, using one adapter per field type and the key
 * table code, enabled, category. fromJson gathers the values in any order and builds the object
 * only when all three were present and non-null. toJson writes the three keys in a fixed order.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UpdateOperatorJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateOperator>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "enabled", "category")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    /**
     * Primitive boolean adapter, so a JSON null for enabled cannot be stored and is rejected in
     * fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "category")

    override fun fromJson(reader: JsonReader): UpdateOperator {
        var code: String? = null
        var enabled: Boolean? = null
        var category: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A value that is present but null fails at once with unexpectedNull, which names
                // both the field and the key.
                0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                1 -> enabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("enabled", "enabled", reader)
                2 -> category = intAdapter.fromJson(reader) ?: throw unexpectedNull("category", "category", reader)
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty; for example, an object with
        // code and enabled but no category throws for category.
        return UpdateOperator(
            code ?: throw missingProperty("code", "code", reader),
            enabled ?: throw missingProperty("enabled", "enabled", reader),
            category ?: throw missingProperty("category", "category", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateOperator?) {
        // A null value is rejected; callers that need null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the text: 21 for the prefix, 14 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UpdateOperator").append(')')
    }
}
