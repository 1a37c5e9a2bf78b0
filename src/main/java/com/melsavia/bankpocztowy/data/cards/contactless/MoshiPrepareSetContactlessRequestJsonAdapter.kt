/*
 * Converts MoshiPrepareSetContactlessRequest to and from a JSON object with the keys
 * contactlessEnabled and productId. The constructor builds a key table and gets one delegate
 * adapter per field from the passed Moshi instance, and fromJson and toJson then share that
 * read-only state. Reading walks the object key by key, fills nullable locals, and builds the data
 * class only after the whole object is consumed. Writing emits both keys in a fixed order.
 */
package com.melsavia.bankpocztowy.data.cards.contactless

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiPrepareSetContactlessRequestJsonAdapter : JsonAdapter<MoshiPrepareSetContactlessRequest> {
    constructor(moshi: Moshi) {
        // Position in this list is what selectName returns below: contactlessEnabled gives 0,
        // productId gives 1, and any other key gives -1.
        this.options = JsonReader.Options.of("contactlessEnabled", "productId")
        val emptySet = emptySet<Annotation>()
        this.contactlessEnabledAdapter = moshi.adapter(Boolean::class.java, emptySet, "contactlessEnabled")
        this.productIdAdapter = moshi.adapter(String::class.java, emptySet, "productId")
    }

    private val options: JsonReader.Options
    private val contactlessEnabledAdapter: JsonAdapter<Boolean>
    private val productIdAdapter: JsonAdapter<String>

    override fun fromJson(reader: JsonReader): MoshiPrepareSetContactlessRequest {
        reader.beginObject()
        var contactlessEnabled: Boolean? = null
        var productId: String? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last one wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their value, so extra fields don't
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contactlessEnabled = this.contactlessEnabledAdapter.fromJson(reader)
                    // A literal JSON null for a required field fails here at once, rather than
                    // being treated as an absent key.
                    if (contactlessEnabled == null) {
                        throw Util.unexpectedNull("contactlessEnabled", "contactlessEnabled",
                            reader)
                    }
                }
                1 -> {
                    productId = this.productIdAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so every key has been seen. If both fields are
        // missing, only contactlessEnabled is reported. For {"productId":"A"} the loop sets
        // productId, and this branch throws missingProperty for contactlessEnabled.
        if (contactlessEnabled == null) {
            throw Util.missingProperty("contactlessEnabled", "contactlessEnabled",
                reader)
        } else {
            if (productId == null) {
                throw Util.missingProperty("productId", "productId", reader)
            } else {
                return MoshiPrepareSetContactlessRequest(contactlessEnabled, productId)
            }
        }
    }

    override fun toJson(writer: JsonWriter,
                     value: MoshiPrepareSetContactlessRequest?) {
        // Rejects null instead of writing a JSON null, and the message points callers to
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contactlessEnabled")
        this.contactlessEnabledAdapter.toJson(writer, value.contactlessEnabled)
        writer.name("productId")
        this.productIdAdapter.toJson(writer, value.productId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 55 fits the result exactly: 21 characters of prefix, 33 of class name and the
        // closing parenthesis.
        val sb = StringBuilder(55)
        sb.append("GeneratedJsonAdapter(").append("MoshiPrepareSetContactlessRequest").append(')')
        return sb.toString()
    }
}
