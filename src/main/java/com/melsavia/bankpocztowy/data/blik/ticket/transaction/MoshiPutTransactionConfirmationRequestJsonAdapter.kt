/*
 * Converts MoshiPutTransactionConfirmationRequest to and from JSON for Moshi. The constructor asks
 * the given Moshi instance for one child adapter per property. fromJson walks the object, matches
 * each key against options by its index and passes the value to the matching adapter. It builds
 * the request only once all three properties have been read. toJson writes the same three keys in
 * a fixed order through the same child adapters.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPutTransactionConfirmationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPutTransactionConfirmationRequest>() {
    /**
     * The order of names here sets the branch numbers in fromJson: 0 is order, 1 is password and 2
     * is authorizationType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "password",
        "authorizationType")

    private val orderAdapter:
            JsonAdapter<MoshiTransactionConfirmationOrder> =
            moshi.adapter(MoshiTransactionConfirmationOrder::class.java, emptySet(), "order")

    private val passwordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "password")

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
        moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

    override fun fromJson(reader: JsonReader): MoshiPutTransactionConfirmationRequest {
        var order: MoshiTransactionConfirmationOrder? = null
        var password: String? = null
        var authorizationType: AuthorizationType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and those keys are skipped. A
            // repeated key overwrites the value read earlier, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required property fails at once instead of being
                    // treated as absent.
                    order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                        "order", reader)
                }
                1 -> {
                    password = passwordAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("password", "password", reader)
                }
                2 -> {
                    authorizationType = authorizationTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("authorizationType",
                                    "authorizationType", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property that never appeared fails here. For example, {"order":{...},"password":"x"}
        // throws for the missing authorizationType.
        return MoshiPutTransactionConfirmationRequest(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            password = password ?: throw Util.missingProperty("password", "password",
                    reader),
            authorizationType = authorizationType ?: throw
            Util.missingProperty("authorizationType", "authorizationType", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value: MoshiPutTransactionConfirmationRequest?) {
        // Null is rejected; a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }

        // Each call writes all three names, in the same order as options.
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value.order)
        writer.name("password")
        passwordAdapter.toJson(writer, value.password)
        writer.name("authorizationType")
        authorizationTypeAdapter.toJson(writer, value.authorizationType)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
            append("GeneratedJsonAdapter(").append("MoshiPutTransactionConfirmationRequest")
                    .append(')') }
}
