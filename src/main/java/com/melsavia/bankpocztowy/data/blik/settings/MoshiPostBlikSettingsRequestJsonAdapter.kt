/*
 * Serializes MoshiPostBlikSettingsRequest to a JSON object with "productId", "status" and "limits"
 * and parses it back. Moshi supplies one delegate adapter per property at construction. toJson
 * writes the keys in that fixed order, while fromJson collects them in any order before building
 * the request. All three properties are required on read. An explicit null fails as soon as it is
 * read, and an absent key fails once the object has been fully consumed.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiPostBlikSettingsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPostBlikSettingsRequest>() {
    /**
     * selectName returns 0 for productId, 1 for status, 2 for limits and -1 for any other key,
     * which is then skipped with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "status", "limits")

    private val productIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet<Annotation>(), "productId"
    )

    private val statusAdapter: JsonAdapter<BlikStatus?> =
        moshi.adapter(BlikStatus::class.java, emptySet<Annotation>(), "status")

    /**
     * Built from a parameterized List type, so the limits list is converted element by element
     * with the MoshiBlikLimitData adapter.
     */
    private val limitsAdapter: JsonAdapter<List<MoshiBlikLimitData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MoshiBlikLimitData::class.java),
            emptySet<Annotation>(),
            "limits"
        )

    /**
     * A null request throws instead of producing JSON null, so a nullable value needs this adapter
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, request: MoshiPostBlikSettingsRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, request.productId)
        writer.name("status")
        statusAdapter.toJson(writer, request.status)
        writer.name("limits")
        limitsAdapter.toJson(writer, request.limits)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MoshiPostBlikSettingsRequest {
        reader.beginObject()
        // Null here means the key has not been read yet, and a second occurrence of a key replaces
        // the first value.
        var productId: String? = null
        var status: BlikStatus? = null
        var limits: List<MoshiBlikLimitData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productId = productIdAdapter.fromJson(reader)
                    // Rejecting a JSON null immediately keeps the reader path in the error
                    // pointing at the offending value.
                    if (productId == null) {
                        val e: JsonDataException =
                            Util.unexpectedNull("productId", "productId", reader)
                        throw e
                    }
                }
                1 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        val e: JsonDataException =
                            Util.unexpectedNull("status", "status", reader)
                        throw e
                    }
                }
                2 -> {
                    limits = limitsAdapter.fromJson(reader)
                    if (limits == null) {
                        val e: JsonDataException =
                            Util.unexpectedNull("limits", "limits", reader)
                        throw e
                    }
                }
            }
        }
        reader.endObject()
        // The checks run in the order productId, status, limits. For example, {"limits": []}
        // reports productId as missing, not status.
        if (productId == null) {
            val e: JsonDataException =
                Util.missingProperty("productId", "productId", reader)
            throw e
        }
        if (status == null) {
            val e: JsonDataException = Util.missingProperty("status", "status", reader)
            throw e
        }
        if (limits == null) {
            val e: JsonDataException = Util.missingProperty("limits", "limits", reader)
            throw e
        }
        return MoshiPostBlikSettingsRequest(productId, status, limits)
    }

    override fun toString(): String {
        // 50 characters: 21 for the prefix, 28 for the class name and 1 for the closing
        // parenthesis.
        val sb: StringBuilder = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(")
        sb.append("MoshiPostBlikSettingsRequest")
        sb.append(')')
        return sb.toString()
    }
}
