/*
 * Converts SetPaymentSourceAutopayBodyRequest to and from JSON with Moshi, using one adapter per
 * field type, each fetched once from the Moshi instance. fromJson matches keys against a fixed
 * option table and collects the values in locals. It then checks the required fields and picks a
 * constructor: the plain one when token was read, or a reflected defaulting constructor, cached in
 * constructorRef, when token must take its default. toJson writes all six keys in one fixed order.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SetPaymentSourceAutopayBodyRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<SetPaymentSourceAutopayBodyRequest>() {
    /**
     * Key order fixes the indices that selectName returns, from 0 for token to 5 for NRB, and
     * these match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "idPojazdu",
            "BM_AP_UserUUID", "idZgody", "nrRej", "NRB")

    /**
     * Shared by token and BM_AP_UserUUID, both of which are stored even when the JSON value is
     * null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "token")

    /**
     * Primitive int adapter; a JSON null for idPojazdu is rejected in fromJson rather than stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "vehicleId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "agreementId")

    /**
     * Despite its name this adapter is typed as non-null String; fromJson turns a null result for
     * nrRej or NRB into an error.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "plateNumber")

    /**
     * Constructor looked up by reflection on the first read that lacks token, then reused;
     * concurrent first reads may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<SetPaymentSourceAutopayBodyRequest>? = null

    override fun fromJson(reader: JsonReader): SetPaymentSourceAutopayBodyRequest {
        var token: String? = null
        var vehicleId: Int? = null
        var BM_AP_UserUUID: String? = null
        var agreementId: Int? = null
        var plateNumber: String? = null
        var NRB: String? = null
        // Bit 0 is cleared once "token" has been read; -2 means no default is needed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values, and a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, so a token that was read, even a JSON null,
                    // is passed through unchanged instead of being replaced by the default.
                    mask0 = mask0 and (1.inv())
                }
                // A key that is present with a JSON null fails here with unexpectedNull, while a
                // key that never appears fails later with missingProperty.
                1 -> vehicleId = intAdapter.fromJson(reader) ?: throw unexpectedNull("vehicleId",
                        "idPojazdu", reader)
                2 -> BM_AP_UserUUID = stringAdapter.fromJson(reader)
                3 -> agreementId = nullableIntAdapter.fromJson(reader)
                4 -> plateNumber = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("plateNumber", "nrRej", reader)
                5 -> NRB = nullableStringAdapter.fromJson(reader) ?: throw unexpectedNull("NRB", "NRB", reader)
            }
        }
        reader.endObject()
        // Example: a body that contains token leaves mask0 at -2 and uses the direct constructor,
        // while a body without it keeps -1 and takes the reflective path.
        if (mask0 == -2) {
            return SetPaymentSourceAutopayBodyRequest(
                token,
                vehicleId ?: throw missingProperty("vehicleId", "idPojazdu", reader),
                BM_AP_UserUUID,
                agreementId,
                plateNumber ?: throw missingProperty("plateNumber", "nrRej", reader),
                NRB ?: throw missingProperty("NRB", "NRB", reader)
            )
        } else {
            // The synthetic constructor fills in the default token for the masked parameter.
            val localConstructor: Constructor<SetPaymentSourceAutopayBodyRequest> =
                    this.constructorRef ?:
                    SetPaymentSourceAutopayBodyRequest::class.java.getDeclaredConstructor(
                            String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The trailing mask0 and null fill the two extra parameters of the looked-up
            // signature, and the required fields are still checked before the call.
            return localConstructor.newInstance(
                token,
                vehicleId ?: throw missingProperty("vehicleId", "idPojazdu", reader),
                BM_AP_UserUUID,
                agreementId,
                plateNumber ?: throw missingProperty("plateNumber", "nrRej", reader),
                NRB ?: throw missingProperty("NRB", "NRB", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SetPaymentSourceAutopayBodyRequest?) {
        // A null value is rejected outright; nullable values need a nullSafe wrapper around this
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named in the same order as options, whatever order the fields had in the
        // input and whether or not each value is null.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("idPojazdu")
        intAdapter.toJson(writer, value_.vehicleId)
        writer.name("BM_AP_UserUUID")
        stringAdapter.toJson(writer, value_.BM_AP_UserUUID)
        writer.name("idZgody")
        nullableIntAdapter.toJson(writer, value_.agreementId)
        writer.name("nrRej")
        nullableStringAdapter.toJson(writer, value_.plateNumber)
        writer.name("NRB")
        nullableStringAdapter.toJson(writer, value_.NRB)
        writer.endObject()
    }

    /**
     * Capacity 56 is exactly the length of the built text: 21 for the prefix, 34 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("SetPaymentSourceAutopayBodyRequest")
                .append(')')
    }
}
