/*
 * Reads and writes RemoveVehicleAutopayResponse as a JSON object whose only known key is
 * "rsStatus". fromJson skips unknown keys and builds an instance even when "rsStatus" is absent,
 * leaving it null. toJson always writes the single key.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoveVehicleAutopayResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoveVehicleAutopayResponse>() {

    /**
     * Only index 0 is known; any other name yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rsStatus")

    private val rsStatusResponseAdapter = moshi.adapter<RsStatusResponse>(RsStatusResponse::class.java, emptySet(), "rsStatus")

    /**
     * The return type allows null, but this body always returns an instance or throws from the
     * reader.
     */
    override fun fromJson(reader: JsonReader): RemoveVehicleAutopayResponse? {
        var rsStatusResponse: RsStatusResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rsStatusResponse = rsStatusResponseAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No required fields exist, so the constructor is called directly with whatever was read.
        return RemoveVehicleAutopayResponse(rsStatusResponse)
    }

    override fun toJson(writer: JsonWriter, value: RemoveVehicleAutopayResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // "rsStatus" is written even when it is null.
        writer.beginObject()
        writer.name("rsStatus")
        rsStatusResponseAdapter.toJson(writer, value.rsStatus)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("RemoveVehicleAutopayResponse").append(')')
        return sb.toString()
    }
}
