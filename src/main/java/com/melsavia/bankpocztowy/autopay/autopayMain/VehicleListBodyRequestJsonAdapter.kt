/*
 * Reads and writes VehicleListBodyRequest with Moshi while keeping the Kotlin default values for
 * responseLimit and offset. fromJson records in a bit mask which defaulted fields appeared in the
 * JSON. When both appeared, it calls the normal constructor. Otherwise it uses reflection to call
 * the synthetic constructor Kotlin generates for default arguments, passing the mask so that
 * missing fields get their defaults. That constructor is looked up lazily and kept in a volatile
 * field.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleListBodyRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleListBodyRequest>() {

    /**
     * Indices 0 to 3 are the branch numbers matched in fromJson.
     */
    private val options: Options =
        Options.of("BM_AP_UserUUID", "idZgody", "limitOdpowiedzi", "offset")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "BM_AP_UserUUID"
    )

    private val agreementIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "agreementId"
    )

    /**
     * Shared by responseLimit and offset, which are both non-null Ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "responseLimit"
    )

    /**
     * Volatile makes a constructor cached by one thread visible to others; two threads racing may
     * both look it up, which only repeats the reflection call.
     */
    @Volatile
    private var constructorRef: Constructor<VehicleListBodyRequest>? = null

    override fun fromJson(reader: JsonReader): VehicleListBodyRequest {
        // These are placeholders only: for an absent field the mask bit stays set, so the
        // default-arguments constructor ignores the passed value.
        var responseLimit: Int = 0
        var offset: Int = responseLimit

        var userUuid: String? = null
        var agreementId: Int? = null
        // All bits set means every defaulted parameter uses its default. Bit value 4 stands for
        // responseLimit and 8 for offset, matching their parameter positions 2 and 3.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userUuid = stringAdapter.fromJson(reader)
                1 -> agreementId = agreementIdAdapter.fromJson(reader)
                2 -> {
                    responseLimit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("responseLimit", "limitOdpowiedzi", reader)
                    // Clearing bit 4 tells the synthetic constructor to use the parsed value
                    // instead of 100.
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    offset = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offset", "offset", reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -13 is -1 with bits 4 and 8 cleared: -1 and ~4 = -5, then -5 and ~8 = -13. Both paging
        // fields were present, so no defaults are needed.
        return if (mask0 == -13) {
            VehicleListBodyRequest(
                BM_AP_UserUUID = userUuid,
                agreementId = agreementId,
                responseLimit = responseLimit,
                offset = offset
            )
        } else {
            // The signature is the four property types followed by the int mask and the marker
            // class, which is the shape of the default-arguments constructor.
            val localConstructor: Constructor<VehicleListBodyRequest> = constructorRef
                ?: VehicleListBodyRequest::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // For example, a body with only idZgody leaves mask0 at -1, so the instance gets
            // responseLimit 100 and offset 0.
            localConstructor.newInstance(
                userUuid,
                agreementId,
                responseLimit,
                offset,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: VehicleListBodyRequest?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Defaults are not left out on write: limitOdpowiedzi and offset are emitted even when
        // they are 100 and 0.
        writer.beginObject()
        writer.name("BM_AP_UserUUID")
        stringAdapter.toJson(writer, value.BM_AP_UserUUID)

        writer.name("idZgody")
        agreementIdAdapter.toJson(writer, value.agreementId)

        writer.name("limitOdpowiedzi")
        intAdapter.toJson(writer, value.responseLimit)

        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact length of GeneratedJsonAdapter(VehicleListBodyRequest).
        return StringBuilder(44)
            .append("GeneratedJsonAdapter(")
            .append("VehicleListBodyRequest")
            .append(')')
            .toString()
    }
}
