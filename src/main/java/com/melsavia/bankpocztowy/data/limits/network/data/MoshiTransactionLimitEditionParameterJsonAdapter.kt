/*
 * Reads and writes MoshiTransactionLimitEditionParameter as a JSON object with name and value
 * keys. Nothing here is checked: a missing key or a JSON null leaves the field null, and unknown
 * keys are skipped.
 */
package com.melsavia.bankpocztowy.data.limits.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiTransactionLimitEditionParameterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTransactionLimitEditionParameter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean so that JSON null can be
     * represented.
     */
    private val valueAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "value")

    override fun fromJson(reader: JsonReader): MoshiTransactionLimitEditionParameter {
        reader.beginObject()
        var name: String? = null
        var value: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key simply overwrites, so the last occurrence is kept.
                    name = nameAdapter.fromJson(reader)
                }
                1 -> {
                    value = valueAdapter.fromJson(reader)
                }
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiTransactionLimitEditionParameter(
                name = name,
                value = value
        )
    }

    override fun toJson(writer: JsonWriter, parameter: MoshiTransactionLimitEditionParameter?) {
        // Only the parameter itself must be non-null; its null fields are handed to the field
        // adapters as they are.
        if (parameter == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, parameter.name)
        writer.name("value")
        valueAdapter.toJson(writer, parameter.value)
        writer.endObject()
    }

    /**
     * Capacity 59 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("MoshiTransactionLimitEditionParameter").append(')')
        }
}
