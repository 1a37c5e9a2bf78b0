/*
 * Converts APICardLimit to and from JSON with Moshi, matching each key to a position in options
 * and handing its value to the adapter for that property's type. Reading collects every property
 * into a local, and only after the JSON object has ended does it check the required ones and build
 * the object. Nested childLimits go through a list adapter taken from the same Moshi instance, so
 * each child is handled by the adapter Moshi holds for APICardLimit. Writing emits the ten keys in
 * a fixed order.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class APICardLimitJsonAdapter(moshi: Moshi) : JsonAdapter<APICardLimit>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list
     * without the when branches would store values in the wrong properties.
     */
    private val options = JsonReader.Options.of("name", "code", "modify", "parentCode", "form",
            "childLimits", "amountMax", "amount", "number", "numberMax")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "modify")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "parentCode")
    private val formAdapter = moshi.adapter<CardLimitsForm>(CardLimitsForm::class.java, emptySet(), "form")
    private val childLimitsAdapter = moshi.adapter<List<APICardLimit>?>(Types.newParameterizedType(List::class.java, APICardLimit::class.java), emptySet(), "childLimits")
    private val amountAdapter = moshi.adapter<MoshiAmount?>(MoshiAmount::class.java, emptySet(), "amountMax")
    override fun toString(): String = "GeneratedJsonAdapter(" + "APICardLimit" + ")"
    override fun fromJson(reader: JsonReader): APICardLimit {
        var name: String? = null
        var code: String? = null
        var modify: Boolean? = null
        var parentCode: String? = null
        var form: CardLimitsForm? = null
        var childLimits: List<APICardLimit>? = null
        var amountMax: MoshiAmount? = null
        var amount: MoshiAmount? = null
        var number: String? = null
        var numberMax: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required property fails here, and if a key appears
                // twice, the later value wins.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> modify = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modify", "modify", reader)
                3 -> parentCode = nullableStringAdapter.fromJson(reader)
                4 -> form = formAdapter.fromJson(reader) ?: throw Util.unexpectedNull("form", "form", reader)
                5 -> childLimits = childLimitsAdapter.fromJson(reader)
                6 -> amountMax = amountAdapter.fromJson(reader)
                7 -> amount = amountAdapter.fromJson(reader)
                8 -> number = nullableStringAdapter.fromJson(reader)
                9 -> numberMax = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required key that never appeared fails here, after the whole object has been consumed.
        // Optional properties stay null when absent.
        return APICardLimit(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                code = code ?: throw Util.missingProperty("code", "code", reader),
                modify = modify ?: throw Util.missingProperty("modify", "modify", reader),
                parentCode = parentCode,
                form = form ?: throw Util.missingProperty("form", "form", reader),
                childLimits = childLimits,
                amountMax = amountMax,
                amount = amount,
                number = number,
                numberMax = numberMax
        )
    }

    override fun toJson(writer: JsonWriter, value_: APICardLimit?) {
        // Null values are refused, so callers that need null support wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("modify")
        booleanAdapter.toJson(writer, value_.modify)
        // Nullable properties are passed on as they are, and whether a null is written or its name
        // dropped depends on the writer's serializeNulls setting.
        writer.name("parentCode")
        nullableStringAdapter.toJson(writer, value_.parentCode)
        writer.name("form")
        formAdapter.toJson(writer, value_.form)
        writer.name("childLimits")
        childLimitsAdapter.toJson(writer, value_.childLimits)
        writer.name("amountMax")
        amountAdapter.toJson(writer, value_.amountMax)
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("numberMax")
        nullableStringAdapter.toJson(writer, value_.numberMax)
        writer.endObject()
    }
}
