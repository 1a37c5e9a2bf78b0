/*
 * Converts TripPaymentResponse to and from a JSON object whose only recognised key is rsStatus,
 * which is handled by the RsStatusResponse adapter obtained from Moshi. Reading skips every other
 * key and fails if rsStatus is null or never appears. Writing emits that single key.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TripPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TripPaymentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rsStatus")
    private val rsStatusAdapter: JsonAdapter<RsStatusResponse> = moshi.adapter(RsStatusResponse::class.java, emptySet(), "rsStatus")

    override fun fromJson(reader: JsonReader): TripPaymentResponse {
        var rsStatus: RsStatusResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rsStatus = this.rsStatusAdapter.fromJson(reader)
                    // A null is rejected as soon as it is read, while a missing key is only
                    // detected after the object closes.
                    if (rsStatus == null) {
                        throw Util.unexpectedNull("rsStatus", "rsStatus", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (rsStatus == null) {
            throw Util.missingProperty("rsStatus", "rsStatus", reader)
        }
        return TripPaymentResponse(
            rsStatus = rsStatus
        )
    }

    /**
     * A null response is refused with NullPointerException instead of being written as a JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: TripPaymentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rsStatus")
        this.rsStatusAdapter.toJson(writer, value.rsStatus)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 41 is the exact result length: 21 for the prefix, 19 for
        // "TripPaymentResponse" and 1 for the closing parenthesis.
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("TripPaymentResponse").append(')')
        return sb.toString()
    }
}
