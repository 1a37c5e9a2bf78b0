/*
 * Reads and writes SetPaymentSourceAutopayResponse with Moshi, handling only the rsStatus key and
 * passing its body to the RsStatusResponse adapter taken from the Moshi instance. fromJson skips
 * every other key, and toJson writes the single key.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetPaymentSourceAutopayResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<SetPaymentSourceAutopayResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rsStatus")

    private val rsStatusAdapter: JsonAdapter<RsStatusResponse> =
            moshi.adapter(RsStatusResponse::class.java, emptySet(), "rsStatus")

    override fun fromJson(reader: JsonReader): SetPaymentSourceAutopayResponse {
        var rsStatus: RsStatusResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is rsStatus; -1 marks any other key, whose value is skipped, and a repeated
            // rsStatus key keeps the last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rsStatus = rsStatusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No field is required, so an empty object yields a response whose rsStatus is null.
        return SetPaymentSourceAutopayResponse(
            rsStatus = rsStatus
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetPaymentSourceAutopayResponse?) {
        // A null value is rejected; callers that need null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rsStatus")
        rsStatusAdapter.toJson(writer, value_.rsStatus)
        writer.endObject()
    }

    /**
     * 53 is the exact length of the text: 21 for the prefix, 31 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("SetPaymentSourceAutopayResponse").append(')')
    }
}
