/*
 * Reads and writes RemoveVehicleAutopayBodyRequest as a JSON object with keys "token",
 * "BM_AP_UserUUID" and "idPojazdu". fromJson records in bit 0 of a mask whether "token" appeared.
 * If it did, the plain constructor is called; if not, a cached reflective constructor receives the
 * mask and fills token with its declared default, the empty string. "idPojazdu" must be present
 * and non-null, and toJson always writes all three keys.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RemoveVehicleAutopayBodyRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoveVehicleAutopayBodyRequest>() {

    /**
     * Order matters: selectName returns 0 for token, 1 for BM_AP_UserUUID and 2 for idPojazdu.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token",
            "BM_AP_UserUUID", "idPojazdu")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
            "token")

    /**
     * Uses the primitive int type because vehicleId is non-nullable.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "vehicleId")

    @Volatile
    private var constructorRef: Constructor<RemoveVehicleAutopayBodyRequest>? = null

    override fun fromJson(reader: JsonReader): RemoveVehicleAutopayBodyRequest {
        var token: String? = null
        var userUuid: String? = null
        var vehicleId: Int? = null
        // Example: {"idPojazdu":5} never clears bit 0, so mask0 stays -1 and the reflective path
        // gives token = "".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // Clearing bit 0 means "token was supplied", even as an explicit null, so the
                    // default "" is skipped.
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    userUuid = stringAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit null for idPojazdu throws here, while a missing key is reported
                    // when the object is built.
                    vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
                            "idPojazdu", reader)
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, so token was read and no default is needed.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            RemoveVehicleAutopayBodyRequest(token,
                                            userUuid,
                                            vehicleId ?: throw
                                                    Util.missingProperty("vehicleId",
                                                                             "idPojazdu",
                                                                             reader))
        } else {
            // The lookup runs only while the cache is empty; also stores the found constructor for
            // later calls.
            val localConstructor: Constructor<RemoveVehicleAutopayBodyRequest> = this.constructorRef ?: RemoveVehicleAutopayBodyRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // mask0 is passed with bit 0 set, which makes the constructor apply the "" default;
            // null fills the marker parameter.
            localConstructor.newInstance(token,
                                         userUuid,
                                         vehicleId ?: throw
                                                 Util.missingProperty("vehicleId",
                                                                          "idPojazdu",
                                                                          reader),
                                         mask0,
                                         null)
        }
    }

    override fun toJson(writer: JsonWriter,
                                       value: RemoveVehicleAutopayBodyRequest?) {
        // A null value is rejected; nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are always written, with a null token or user id written through the
        // String adapter.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("BM_AP_UserUUID")
        stringAdapter.toJson(writer, value.BM_AP_UserUUID)
        writer.name("idPojazdu")
        intAdapter.toJson(writer, value.vehicleId)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(53)
        sb.append("GeneratedJsonAdapter(").append("RemoveVehicleAutopayBodyRequest").append(')')
        return sb.toString()
    }
}
