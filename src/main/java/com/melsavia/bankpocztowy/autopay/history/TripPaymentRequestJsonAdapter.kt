/*
 * Converts TripPaymentRequest to and from JSON. It covers the constructor's tripRef and type, plus
 * token and userUuid, which are assigned on the built object after construction. Reading requires
 * tripRef and type. It keeps the object's existing token unless a non-null one arrives, and it
 * uses a flag to tell a missing userUuid apart from an explicit null. Writing emits all four names
 * in every case.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TripPaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TripPaymentRequest>() {
    /**
     * Indices 0 to 3 follow this order. Only the first two names are constructor parameters; the
     * other two are set after the object is built.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tripRef", "type", "token",
        "userUuid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tripRef")
    /**
     * A separate String adapter for userUuid, whose result is never checked for null.
     */
    private val userUuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userUuid")

    override fun fromJson(reader: JsonReader): TripPaymentRequest {
        var tripRef: String? = null
        var type: String? = null
        // stays true until "userUuid" appears in the input
        var userUuidCanBeMissing: Boolean = true
        var token: String? = null
        var userUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tripRef = this.stringAdapter.fromJson(reader)
                    if (tripRef == null) {
                        throw Util.unexpectedNull("tripRef", "tripRef", reader)
                    }
                }
                1 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    token = this.stringAdapter.fromJson(reader)
                    // A null token is an error, even though a missing token is tolerated.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                3 -> {
                    userUuid = this.userUuidAdapter.fromJson(reader)
                    // Marks userUuid as present even when its value is null, so that an explicit
                    // null can later overwrite the object's value.
                    userUuidCanBeMissing = false
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (tripRef == null) {
            throw Util.missingProperty("tripRef", "tripRef", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        // Only the constructor properties are passed here; token and userUuid are applied to the
        // new object afterwards.
        val __result = TripPaymentRequest(
            tripRef = tripRef,
            type = type
        )
        // When no token was read, the token the new object already holds is kept.
        __result.token = token ?: __result.token
        // For example, {"tripRef":"T","type":"x"} leaves userUuid as constructed, while adding
        // "userUuid":null sets it to null.
        if (!userUuidCanBeMissing) {
            __result.userUuid = userUuid
        }
        return __result
    }

    /**
     * Writes all four keys in a fixed order, including token and userUuid whatever their values. A
     * null request is refused rather than written.
     */
    override fun toJson(writer: JsonWriter, value: TripPaymentRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tripRef")
        this.stringAdapter.toJson(writer, value.tripRef)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("token")
        this.stringAdapter.toJson(writer, value.token)
        writer.name("userUuid")
        this.userUuidAdapter.toJson(writer, value.userUuid)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 40 is the exact result length: 21 for the prefix, 18 for
        // "TripPaymentRequest" and 1 for the closing parenthesis.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("TripPaymentRequest").append(')')
        return sb.toString()
    }
}
