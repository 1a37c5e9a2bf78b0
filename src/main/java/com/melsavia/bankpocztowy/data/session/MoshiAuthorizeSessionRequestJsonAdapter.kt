/*
 * Converts MoshiAuthorizeSessionRequest to and from a JSON object with the keys encodedPasswd,
 * sessionId and authorizationUsed. The adapters for String and AuthorizationUsed are fetched from
 * the Moshi instance once, at construction, and the String adapter serves both string keys.
 * fromJson gathers values into nullable locals while keys arrive in any order, then builds the
 * object. A key that is absent or explicitly null therefore ends with an exception naming that
 * property. toJson writes the three keys in a fixed order.
 */
package com.melsavia.bankpocztowy.data.session

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiAuthorizeSessionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiAuthorizeSessionRequest>() {

    /**
     * Indices 0, 1 and 2 follow this key order and are the values the when branches in fromJson
     * match, so reordering the keys here requires reordering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("encodedPasswd", "sessionId", "authorizationUsed")

    /**
     * The last argument only labels this lookup in error messages, and the same adapter also reads
     * and writes sessionId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "encodedPasswd")

    private val authorizationUsedAdapter: JsonAdapter<AuthorizationUsed> = moshi.adapter(AuthorizationUsed::class.java, emptySet(), "authorizationUsed")

    override fun fromJson(reader: JsonReader): MoshiAuthorizeSessionRequest? {
        var encodedPasswd: String? = null
        var sessionId: String? = null
        var authorizationUsed: AuthorizationUsed? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"sessionId":"s","extra":1} yields 1 and then -1, and the extra pair is
            // skipped. Construction below then throws because encodedPasswd was never set.
            when (reader.selectName(options)) {
                0 -> {
                    encodedPasswd =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "encodedPasswd", "encodedPasswd", reader
                        )
                }
                1 -> {
                    sessionId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sessionId", "sessionId", reader
                        )
                }
                2 -> {
                    authorizationUsed =
                        authorizationUsedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "authorizationUsed", "authorizationUsed", reader
                        )
                }
                -1 -> {
                    // When selectName returns -1 it leaves the unknown name unconsumed, so the
                    // name must be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiAuthorizeSessionRequest(
            encodedPasswd = encodedPasswd ?: throw Util.missingProperty(
                "encodedPasswd", "encodedPasswd", reader
            ),
            sessionId = sessionId ?: throw Util.missingProperty(
                "sessionId", "sessionId", reader
            ),
            authorizationUsed = authorizationUsed ?: throw Util.missingProperty(
                "authorizationUsed", "authorizationUsed", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiAuthorizeSessionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encodedPasswd")
        stringAdapter.toJson(writer, value.encodedPasswd)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("authorizationUsed")
        authorizationUsedAdapter.toJson(writer, value.authorizationUsed)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MoshiAuthorizeSessionRequest)"
    }
}
