/*
 * Converts VehicleList to and from a JSON object whose only known key is Pojazd. The array is
 * delegated to a List<Vehicle> adapter resolved from Moshi, which applies the Vehicle adapter to
 * each element. Unknown keys are skipped on read.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VehicleListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleList>() {

    private val options: Options = Options.of("Pojazd")

    /**
     * Built once per adapter instance, so the list type is resolved through Moshi only at
     * construction, not on every read.
     */
    private val vehicleAdapter: JsonAdapter<List<Vehicle>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Vehicle::class.java
        ), emptySet(), "vehicle"
    )

    override fun fromJson(reader: JsonReader): VehicleList {
        var vehicle: List<Vehicle>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike Vehicle's required fields, a null or missing Pojazd is accepted and gives
                // VehicleList(null).
                0 -> vehicle = vehicleAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return VehicleList(
            vehicle = vehicle
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: VehicleList?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // A null list is handed to the writer unchanged; whether the key then appears depends on
        // the writer's null-serialization setting.
        writer.name("Pojazd")
        vehicleAdapter.toJson(writer, value.vehicle)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of GeneratedJsonAdapter(VehicleList).
        return StringBuilder(33)
            .append("GeneratedJsonAdapter(")
            .append("VehicleList")
            .append(')')
            .toString()
    }
}
