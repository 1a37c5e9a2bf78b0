/*
 * Reads and writes RegisterVehicleAutopayResponse as a JSON object with keys "rsStatus" and
 * "idPojazdu". fromJson accepts the keys in any order, ignores unknown ones, and leaves any absent
 * field null, so an empty object yields an instance with both fields null. toJson always emits
 * both keys.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegisterVehicleAutopayResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegisterVehicleAutopayResponse>() {

    /**
     * Index 0 maps to rsStatus and index 1 to idPojazdu in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rsStatus", "idPojazdu")

    private val rsStatusResponseAdapter = moshi.adapter<RsStatusResponse>(RsStatusResponse::class.java, emptySet(), "rsStatus")

    /**
     * A boxed Long adapter, so a JSON null or an absent key leaves vehicleId null.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "vehicleId")

    override fun fromJson(reader: JsonReader): RegisterVehicleAutopayResponse {
        var rsStatusResponse: RsStatusResponse? = null
        var vehicleId: Long? = null
        reader.beginObject()
        // No field is required, so there is no mask or reflective constructor path.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rsStatusResponse = rsStatusResponseAdapter.fromJson(reader)
                }
                1 -> {
                    vehicleId = longAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The plain constructor is enough because neither parameter needs a default.
        return RegisterVehicleAutopayResponse(rsStatusResponse,
                                              vehicleId)
    }

    override fun toJson(writer: JsonWriter, value: RegisterVehicleAutopayResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are written even if their values are null.
        writer.beginObject()
        writer.name("rsStatus")
        rsStatusResponseAdapter.toJson(writer, value.rsStatus)
        writer.name("idPojazdu")
        longAdapter.toJson(writer, value.vehicleId)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(52)
        sb.append("GeneratedJsonAdapter(").append("RegisterVehicleAutopayResponse").append(')')
        return sb.toString()
    }
}
