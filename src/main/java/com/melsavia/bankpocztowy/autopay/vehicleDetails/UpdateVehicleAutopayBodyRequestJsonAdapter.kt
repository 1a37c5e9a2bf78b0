/*
 * Turns a JSON object with the keys token, vehicleId, userUuid and operators into an
 * UpdateVehicleAutopayBodyRequest and back. fromJson reads the keys in any order into nullable
 * locals and records in an int mask whether token was seen. It then builds the object either
 * through the primary constructor or through a reflected defaults constructor cached in
 * constructorRef. toJson writes the four keys in a fixed order through the same per-field
 * adapters.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UpdateVehicleAutopayBodyRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateVehicleAutopayBodyRequest>() {
    /**
     * Option indexes 0 to 3 match the when branches in fromJson; any key not in this list comes
     * back as -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "vehicleId",
        "userUuid", "operators")

    private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "token")

    private val vehicleIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "vehicleId")

    /**
     * Requested under the property name BM_AP_UserUUID, while the JSON key stays userUuid in both
     * options and toJson.
     */
    private val userUuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "BM_AP_UserUUID")

    private val operatorsAdapter: JsonAdapter<List<UpdateOperator>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, UpdateOperator::class.java), emptySet(), "operators")

    /**
     * Filled by the first fromJson call that lacks token and reused after that; volatile so that a
     * constructor stored by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateVehicleAutopayBodyRequest>? = null

    /**
     * Capacity 53 is the exact length: 21 for the prefix, 31 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = StringBuilder(53)
        .append("GeneratedJsonAdapter(").append("UpdateVehicleAutopayBodyRequest").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): UpdateVehicleAutopayBodyRequest {
        // All 32 bits start set and only bit 0, for token, is ever cleared, so after the loop the
        // mask is either -1 (token absent) or 0xfffffffe (token present).
        var mask = -1
        var token: String? = null
        var vehicleId: Int? = null
        var userUuid: String? = null
        var operators: List<UpdateOperator>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null also clears bit 0, so token ends up null instead of
                    // taking the default.
                    token = tokenAdapter.fromJson(reader)
                    // Bit 0 cleared: token was present in the JSON
                    mask = mask and 0xfffffffe.toInt()
                }
                // An explicit null for a required key throws unexpectedNull at once; a repeated
                // key overwrites the earlier value.
                1 -> vehicleId = vehicleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
                2 -> userUuid = userUuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("BM_AP_UserUUID", "userUuid", reader)
                3 -> operators = operatorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operators", "operators", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing required keys are reported only after the whole object has been consumed, by the
        // missingProperty throws below.
        reader.endObject()
        if (mask == 0xfffffffe.toInt()) {
            return UpdateVehicleAutopayBodyRequest(
                token,
                vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
                userUuid ?: throw Util.missingProperty("BM_AP_UserUUID", "userUuid", reader),
                operators ?: throw Util.missingProperty("operators", "operators",
                    reader)
            )
        }
        // Token missing: the synthetic defaults constructor fills it in
        val localConstructor: Constructor<UpdateVehicleAutopayBodyRequest> = this.constructorRef
            ?: UpdateVehicleAutopayBodyRequest::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which defaulted parameters to fill, and the trailing null
        // fills the marker slot of the looked-up parameter list.
        return localConstructor.newInstance(
            token,
            vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
            userUuid ?: throw Util.missingProperty("BM_AP_UserUUID", "userUuid", reader),
            operators ?: throw Util.missingProperty("operators", "operators", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateVehicleAutopayBodyRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // token is written even when it is null; whether the pair then appears depends on the
        // writer's serializeNulls setting.
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("vehicleId")
        vehicleIdAdapter.toJson(writer, value_.vehicleId)
        writer.name("userUuid")
        userUuidAdapter.toJson(writer, value_.BM_AP_UserUUID)
        writer.name("operators")
        operatorsAdapter.toJson(writer, value_.operators)
        writer.endObject()
    }
}
