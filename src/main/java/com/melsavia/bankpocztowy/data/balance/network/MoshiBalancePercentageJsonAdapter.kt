/*
 * Converts MoshiBalancePercentage to and from a JSON object with three required keys:
 * greaterThan100Percent, inDebit and percentageValue. The JSON names differ from the property
 * names, which carry an is prefix for the two flags. fromJson collects each value into a nullable
 * local and skips unknown keys. After endObject it throws if any key was absent, while a JSON null
 * for any key throws at once.
 */
package com.melsavia.bankpocztowy.data.balance.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class MoshiBalancePercentageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiBalancePercentage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("greaterThan100Percent", "inDebit", "percentageValue")

    /**
     * This one primitive boolean adapter serves both flag keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isGreaterThan100Percent")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "percentageValue")

    override fun fromJson(reader: JsonReader): MoshiBalancePercentage {
        var isGreaterThan100Percent: Boolean? = null
        var isInDebit: Boolean? = null
        var percentageValue: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow the order of names in options: 0 is greaterThan100Percent, 1 is
            // inDebit and 2 is percentageValue.
            when (reader.selectName(options)) {
                0 -> isGreaterThan100Percent = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isGreaterThan100Percent", "greaterThan100Percent", reader)
                1 -> isInDebit = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isInDebit", "inDebit", reader)
                2 -> percentageValue = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("percentageValue", "percentageValue", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the parameter order of the
        // MoshiBalancePercentage constructor.
        return MoshiBalancePercentage(
            isGreaterThan100Percent ?: throw
                Util.missingProperty("isGreaterThan100Percent", "greaterThan100Percent", reader),
            isInDebit ?: throw Util.missingProperty("isInDebit", "inDebit", reader),
            percentageValue ?: throw
                Util.missingProperty("percentageValue", "percentageValue", reader)
        )
    }

    /**
     * Keys are written in a fixed order whatever the input order was, using the JSON names rather
     * than the property names.
     */
    override fun toJson(writer: JsonWriter, value: MoshiBalancePercentage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("greaterThan100Percent")
        booleanAdapter.toJson(writer, value.isGreaterThan100Percent)
        writer.name("inDebit")
        booleanAdapter.toJson(writer, value.isInDebit)
        writer.name("percentageValue")
        intAdapter.toJson(writer, value.percentageValue)
        writer.endObject()
    }

    /**
     * 44 is the length of the text: 21 for the prefix, 22 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MoshiBalancePercentage").append(')')
    }
}
