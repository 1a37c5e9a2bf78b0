/*
 * Maps MoshiPostBlikSettingsResponse to and from a JSON object with the keys "order" and
 * "authorizationType". Moshi provides the delegate adapters for MoshiBlikSettingsOrder and
 * AuthorizationType at construction. This class only frames the object and, on read, enforces that
 * both values are present and non-null, skipping unknown keys.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPostBlikSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPostBlikSettingsResponse>() {
    /**
     * order maps to index 0 and authorizationType to index 1 in selectName, and any other key
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "authorizationType")

    private val orderAdapter: JsonAdapter<MoshiBlikSettingsOrder?> =
        moshi.adapter(MoshiBlikSettingsOrder::class.java, emptySet<Annotation>(), "order")

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType?> =
        moshi.adapter(
            AuthorizationType::class.java,
            emptySet<Annotation>(),
            "authorizationType"
        )

    /**
     * Writes order and then authorizationType, and a null response throws instead of being written
     * as JSON null.
     */
    override fun toJson(writer: JsonWriter, response: MoshiPostBlikSettingsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, response.order)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, response.authorizationType)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MoshiPostBlikSettingsResponse {
        reader.beginObject()
        // Null marks a key not yet read, and later duplicates overwrite earlier values.
        var order: MoshiBlikSettingsOrder? = null
        var authorizationType: AuthorizationType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    order = orderAdapter.fromJson(reader)
                    // An explicit JSON null for order fails immediately, while the reader still
                    // points at that property.
                    if (order == null) {
                        val e: JsonDataException = Util.unexpectedNull("order", "order", reader)
                        throw e
                    }
                }
                1 -> {
                    authorizationType = authorizationTypeAdapter.fromJson(reader)
                    if (authorizationType == null) {
                        val e: JsonDataException =
                            Util.unexpectedNull("authorizationType", "authorizationType", reader)
                        throw e
                    }
                }
            }
        }
        reader.endObject()
        // order is checked before authorizationType, so an object lacking both reports order as
        // the missing property.
        if (order == null) {
            val e: JsonDataException = Util.missingProperty("order", "order", reader)
            throw e
        }
        // Returning inside the non-null branch lets the smart cast supply a non-null
        // AuthorizationType. Falling through means the key never appeared.
        if (authorizationType != null) {
            return MoshiPostBlikSettingsResponse(order, authorizationType)
        }
        val e: JsonDataException =
            Util.missingProperty("authorizationType", "authorizationType", reader)
        throw e
    }

    override fun toString(): String {
        // 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the closing
        // parenthesis.
        val sb: StringBuilder = StringBuilder(51)
        sb.append("GeneratedJsonAdapter(")
        sb.append("MoshiPostBlikSettingsResponse")
        sb.append(')')
        return sb.toString()
    }
}
