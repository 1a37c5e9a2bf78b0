/*
 * Reads and writes VehicleListResponse as a JSON object with the keys rsStatus, liczbaPojazdow and
 * ListaPojazdow, passing each value to an adapter taken from the given Moshi instance. Reading
 * skips unknown keys and requires the count to be present and non-null, while the status and the
 * list may be absent or null. Writing emits all three keys in a fixed order and rejects a null
 * response.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VehicleListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleListResponse?>() {
    /**
     * Positions in this table are the indexes selectName returns, so entries 0, 1 and 2 must keep
     * matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rsStatus", "liczbaPojazdow", "ListaPojazdow")
    private val rsStatusAdapter: JsonAdapter<RsStatusResponse?> = moshi.adapter(RsStatusResponse::class.java, emptySet(), "rsStatus")
    private val vehicleCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vehicleCount")
    private val vehicleListAdapter: JsonAdapter<VehicleList?> = moshi.adapter(VehicleList::class.java, emptySet(), "vehicleList")
    override fun fromJson(reader: JsonReader): VehicleListResponse? {
        reader.beginObject()
        var rsStatus: RsStatusResponse? = null
        // Kept nullable so that a key which never appears can be told apart from a parsed value.
        var vehicleCount: Int? = null
        var vehicleList: VehicleList? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Example: in {"extra":1,"liczbaPojazdow":2} the extra pair is skipped, which
                    // gives a count of 2 with a null status and a null list.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rsStatus = rsStatusAdapter.fromJson(reader)
                // An explicit null, as in {"liczbaPojazdow":null}, fails here, and if a key
                // repeats the last value wins.
                1 -> vehicleCount = vehicleCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehicleCount", "liczbaPojazdow", reader)
                2 -> vehicleList = vehicleListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VehicleListResponse(
            rsStatus = rsStatus,
            vehicleCount = vehicleCount ?: throw Util.missingProperty("vehicleCount", "liczbaPojazdow", reader),
            vehicleList = vehicleList
        )
    }

    override fun toJson(writer: JsonWriter, value_: VehicleListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rsStatus")
        rsStatusAdapter.toJson(writer, value_.rsStatus)
        writer.name("liczbaPojazdow")
        vehicleCountAdapter.toJson(writer, value_.vehicleCount)
        writer.name("ListaPojazdow")
        vehicleListAdapter.toJson(writer, value_.vehicleList)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("VehicleListResponse").append(')')
        return sb.toString()
    }

}
