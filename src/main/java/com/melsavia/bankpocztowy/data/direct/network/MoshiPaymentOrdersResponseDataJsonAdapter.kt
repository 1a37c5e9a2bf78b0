/*
 * Converts MoshiPaymentOrdersResponseData to and from JSON with two optional fields, count and
 * paymentOrders. The list adapter is built for List<MoshiPaymentOrder> and delegates each element
 * to that type's adapter. Unlike the request adapters, neither field is required.
 */
package com.melsavia.bankpocztowy.data.direct.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiPaymentOrdersResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPaymentOrdersResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count",
            "paymentOrders")
    /**
     * Int::class.javaObjectType selects the boxed Integer rather than primitive int, so a JSON
     * null can come back as null.
     */
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "count")
    private val paymentOrdersAdapter: JsonAdapter<List<MoshiPaymentOrder>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MoshiPaymentOrder::class.java),
            emptySet(), "paymentOrders")

    override fun fromJson(reader: JsonReader): MoshiPaymentOrdersResponseData {
        var count: Int? = null
        var paymentOrders: List<MoshiPaymentOrder>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or absent value leaves the field null, and no error is raised.
                0 -> count = countAdapter.fromJson(reader)
                1 -> paymentOrders = paymentOrdersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields count = null and paymentOrders = null.
        return MoshiPaymentOrdersResponseData(
            count = count,
            paymentOrders = paymentOrders
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiPaymentOrdersResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written, even for null values. Whether a null pair is emitted or
        // dropped depends on the writer's serializeNulls setting.
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("paymentOrders")
        paymentOrdersAdapter.toJson(writer, value_.paymentOrders)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("MoshiPaymentOrdersResponseData").append(')') }
}
