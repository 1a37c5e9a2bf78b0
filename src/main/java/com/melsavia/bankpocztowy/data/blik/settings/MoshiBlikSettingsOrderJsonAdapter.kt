/*
 * Reads and writes MoshiBlikSettingsOrder as a JSON object with the keys orderId, productId,
 * status and limits. fromJson assigns each recognised key to a nullable local and skips unknown
 * ones. It constructs the order only after endObject, so a JSON null fails at its key while an
 * absent key fails at the end. The limits list is decoded through Moshi's List adapter, which
 * hands each element to whatever adapter Moshi resolves for MoshiBlikLimitData. toJson writes the
 * four keys in the same order.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiBlikSettingsOrderJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiBlikSettingsOrder>() {

    /**
     * Indices 0 to 3 follow this key order and must stay aligned with the when branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of("orderId", "productId", "status", "limits")

    /**
     * Also used for productId, since both are plain Strings.
     */
    private val orderIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "orderId")

    private val statusAdapter =
        moshi.adapter<BlikStatus>(BlikStatus::class.java, emptySet(), "status")

    /**
     * Builds the List<MoshiBlikLimitData> type at runtime, because a Class object alone cannot
     * carry the element type.
     */
    private val limitsAdapter = moshi.adapter<List<MoshiBlikLimitData>>(
        Types.newParameterizedType(
            List::class.java,
            MoshiBlikLimitData::class.java
        ), emptySet(), "limits"
    )

    override fun fromJson(reader: JsonReader): MoshiBlikSettingsOrder {
        var orderId: String? = null
        var productId: String? = null
        var status: BlikStatus? = null
        var limits: List<MoshiBlikLimitData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderId",
                        "orderId",
                        reader
                    )
                }
                1 -> {
                    productId = orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productId",
                        "productId",
                        reader
                    )
                }
                2 -> {
                    status =
                        statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "status",
                            "status",
                            reader
                        )
                }
                // An empty JSON array is accepted and yields an empty list; only null or an absent
                // key fails.
                3 -> {
                    limits =
                        limitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "limits",
                            "limits",
                            reader
                        )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Named arguments make the mapping independent of constructor order, but the missing-key
        // checks still run top to bottom, with orderId checked first.
        return MoshiBlikSettingsOrder(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            limits = limits ?: throw Util.missingProperty("limits", "limits", reader)
        )
    }

    /**
     * The parameter is named order here instead of value, and a null argument throws rather than
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, order: MoshiBlikSettingsOrder?) {
        if (order == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        orderIdAdapter.toJson(writer, order.orderId)
        writer.name("productId")
        orderIdAdapter.toJson(writer, order.productId)
        writer.name("status")
        statusAdapter.toJson(writer, order.status)
        writer.name("limits")
        limitsAdapter.toJson(writer, order.limits)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MoshiBlikSettingsOrder)"
    }
}
