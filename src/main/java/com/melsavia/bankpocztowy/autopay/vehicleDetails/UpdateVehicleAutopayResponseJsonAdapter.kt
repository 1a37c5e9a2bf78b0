/*
 * Maps a JSON object with one optional key, rsStatus, to UpdateVehicleAutopayResponse and back,
 * and hands the nested value to an RsStatusResponse adapter taken from the given Moshi instance.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateVehicleAutopayResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateVehicleAutopayResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rsStatus")

    private val rsStatusAdapter: JsonAdapter<RsStatusResponse?> = moshi.adapter(RsStatusResponse::class.java, emptySet(), "rsStatus")

    /**
     * Capacity 50 equals 21 prefix characters, 28 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(50)
        .append("GeneratedJsonAdapter(").append("UpdateVehicleAutopayResponse").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): UpdateVehicleAutopayResponse {
        // There are no required keys: an absent or null rsStatus leaves this null, so an empty
        // object {} yields a response whose rsStatus is null.
        var rsStatus: RsStatusResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated rsStatus key overwrites the earlier value; unknown keys fall to -1
                // and are skipped together with their values.
                0 -> rsStatus = rsStatusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateVehicleAutopayResponse(
            rsStatus
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateVehicleAutopayResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // rsStatus is written even when null, so the output always holds the one key, subject to
        // the writer's null handling.
        writer.beginObject()
        writer.name("rsStatus")
        rsStatusAdapter.toJson(writer, value_.rsStatus)
        writer.endObject()
    }
}
