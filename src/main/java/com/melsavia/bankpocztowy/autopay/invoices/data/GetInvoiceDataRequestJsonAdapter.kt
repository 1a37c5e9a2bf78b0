/*
 * Reads and writes GetInvoiceDataRequest as a JSON object with the keys token and userUuid.
 * fromJson records which keys were present in a bit mask. When both are present it calls the
 * primary constructor. When either is missing it calls the Kotlin default-argument constructor, so
 * missing keys get the data class defaults. toJson always writes both keys, nulls included.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class GetInvoiceDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetInvoiceDataRequest>() {

    /**
     * The constructor is looked up by reflection only on a default-filling read and then reused.
     */
    @Volatile
    private var constructorRef: Constructor<GetInvoiceDataRequest>? = null

    /**
     * The index of each name here is the value selectName returns, which the branches in fromJson
     * match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "userUuid")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): GetInvoiceDataRequest {
        reader.beginObject()
        var token: String? = null
        var userUuid: String? = null
        // Bits still set mark properties that take the constructor defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    userUuid = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 from -1 gives -4, so this value means both keys were present, even
        // if their values were null.
        return if (mask == -4) {
            GetInvoiceDataRequest(token, userUuid)
        } else {
            val localConstructor: Constructor<GetInvoiceDataRequest> = constructorRef ?:
                GetInvoiceDataRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { constructorRef = it }
            // For example, JSON with only token leaves mask at -2, and the set bit 1 makes
            // userUuid take its ClientDataHolder default.
            localConstructor.newInstance(token, userUuid, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetInvoiceDataRequest?) {
        // A null request must be handled by a nullSafe wrapper and is not written directly.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("userUuid")
        stringAdapter.toJson(writer, value_.userUuid)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("GetInvoiceDataRequest")
            append(')')
        }
    }
}
