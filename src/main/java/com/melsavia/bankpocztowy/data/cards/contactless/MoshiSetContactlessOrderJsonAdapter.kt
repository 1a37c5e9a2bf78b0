/*
 * Maps MoshiSetContactlessOrder to and from a four-key JSON object: authorizationType,
 * contactlessEnabled, orderId and productId. The constructor prepares the key table and gets each
 * delegate from Moshi, including an adapter for AuthorizationType. fromJson collects values into
 * nullable locals and skips unknown keys. Only after endObject does it check the three required
 * fields in declaration order and build the order. productId is the only optional field, and
 * toJson writes all four keys every time.
 */
package com.melsavia.bankpocztowy.data.cards.contactless

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiSetContactlessOrderJsonAdapter : JsonAdapter<MoshiSetContactlessOrder> {
    constructor(moshi: Moshi) {
        this.options = JsonReader.Options.of("authorizationType", "contactlessEnabled",
            "orderId", "productId")
        val emptySet = emptySet<Annotation>()
        // Whatever adapter Moshi supplies for AuthorizationType decides which JSON values are
        // accepted; this class only rejects a null result.
        this.authorizationTypeAdapter = moshi.adapter(AuthorizationType::class.java, emptySet,
            "authorizationType")
        this.contactlessEnabledAdapter = moshi.adapter(Boolean::class.java, emptySet,
            "contactlessEnabled")
        this.orderIdAdapter = moshi.adapter(String::class.java, emptySet, "orderId")
        this.productIdAdapter = moshi.adapter(String::class.java, emptySet, "productId")
    }

    private val options: JsonReader.Options

    private val authorizationTypeAdapter: JsonAdapter<AuthorizationType>
    private val contactlessEnabledAdapter: JsonAdapter<Boolean>
    private val orderIdAdapter: JsonAdapter<String>
    /**
     * Declared nullable because productId may be absent or null in the JSON.
     */
    private val productIdAdapter: JsonAdapter<String?>

    override fun fromJson(reader: JsonReader): MoshiSetContactlessOrder {
        reader.beginObject()
        var authorizationType: AuthorizationType? = null
        var contactlessEnabled: Boolean? = null
        var orderId: String? = null
        var productId: String? = null
        while (reader.hasNext()) {
            // Returned indexes follow the options list: 0 is authorizationType, 1 is
            // contactlessEnabled, 2 is orderId, 3 is productId, and -1 is any unknown key.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authorizationType = this.authorizationTypeAdapter.fromJson(reader)
                    if (authorizationType == null) {
                        throw Util.unexpectedNull("authorizationType", "authorizationType", reader)
                    }
                }
                1 -> {
                    contactlessEnabled = this.contactlessEnabledAdapter.fromJson(reader)
                    if (contactlessEnabled == null) {
                        throw Util.unexpectedNull("contactlessEnabled", "contactlessEnabled", reader)
                    }
                }
                2 -> {
                    orderId = this.orderIdAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                }
                // productId has no null check, so a null value or a missing key yields a null
                // property.
                3 -> productId = this.productIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The nested checks stop at the first missing required field. For
        // {"contactlessEnabled":true,"orderId":"7"} the loop fills two locals, and this branch
        // throws missingProperty for authorizationType.
        if (authorizationType == null) {
            throw Util.missingProperty("authorizationType", "authorizationType",
                reader)
        } else {
            if (contactlessEnabled == null) {
                throw Util.missingProperty("contactlessEnabled", "contactlessEnabled", reader)
            } else {
                if (orderId == null) {
                    throw Util.missingProperty("orderId", "orderId", reader)
                } else {
                    return MoshiSetContactlessOrder(authorizationType, contactlessEnabled,
                        orderId, productId)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter,
                     value: MoshiSetContactlessOrder?) {
        // Null input throws; nullSafe() is the supported way to handle nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorizationType")
        this.authorizationTypeAdapter.toJson(writer, value.authorizationType)
        writer.name("contactlessEnabled")
        this.contactlessEnabledAdapter.toJson(writer, value.contactlessEnabled)
        writer.name("orderId")
        this.orderIdAdapter.toJson(writer, value.orderId)
        writer.name("productId")
        // Written even when productId is null; the nullable delegate receives the null.
        this.productIdAdapter.toJson(writer, value.productId)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length: a 21-character prefix, a 24-character class name and a closing
        // parenthesis.
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(").append("MoshiSetContactlessOrder").append(')')
        return sb.toString()
    }
}
