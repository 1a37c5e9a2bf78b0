/*
 * Converts RegisterVehicleAutopayBodyRequest to and from a JSON object keyed "token",
 * "BM_AP_UserUUID", "idZgody" and "DanePojazdu". fromJson accepts keys in any order and skips
 * unknown ones. It keeps a bit mask recording whether "token" was present. If it was, the plain
 * constructor is called; if not, a reflectively looked-up constructor takes the mask, so the
 * class's own default for the first parameter applies. "DanePojazdu" must be present and non-null,
 * the reflected constructor is cached in a volatile field across calls, and toJson always writes
 * all four keys in a fixed order.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RegisterVehicleAutopayBodyRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegisterVehicleAutopayBodyRequest>() {

    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * depend on it: 0 token, 1 BM_AP_UserUUID, 2 idZgody, 3 DanePojazdu.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "BM_AP_UserUUID",
            "idZgody", "DanePojazdu")

    /**
     * One String adapter serves both token and BM_AP_UserUUID.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")

    /**
     * Uses the boxed Integer type so agreementId can hold null.
     */
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "agreementId")

    private val vehicleDataAdapter = moshi.adapter<VehicleData>(VehicleData::class.java, emptySet(), "vehicleData")

    /**
     * Volatile so a constructor stored by one thread is seen by others; two threads racing here
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterVehicleAutopayBodyRequest>? = null

    override fun fromJson(reader: JsonReader): RegisterVehicleAutopayBodyRequest {
        var token: String? = null
        var bMAPUserUUID: String? = null
        var agreementId: Int? = null
        var vehicleData: VehicleData? = null
        // All 32 bits start set; bit 0 is cleared once "token" is read, so -1 after the loop means
        // the key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields from
                    // the server do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, because the key's
                    // presence, not its value, decides whether the default is used.
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    // No mask bit is kept for this key, so an absent key simply leaves null.
                    bMAPUserUUID = stringAdapter.fromJson(reader)
                }
                2 -> {
                    agreementId = integerAdapter.fromJson(reader)
                }
                3 -> {
                    // An explicit JSON null is rejected here; an absent key is caught later as a
                    // missing property.
                    vehicleData = vehicleDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleData",
                            "DanePojazdu",
                            reader)
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE.toInt() is -2, meaning only bit 0 was cleared; token was read, so every value
        // is passed directly.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return RegisterVehicleAutopayBodyRequest(token,
                                                     bMAPUserUUID,
                                                     agreementId,
                                                     vehicleData ?: throw
                                                             Util.missingProperty("vehicleData",
                                                                                      "DanePojazdu",
                                                                                      reader))
        } else {
            val localConstructor = this.constructorRef
            val constructorToUse = if (localConstructor == null) {
                // The signature is the four property types followed by an int mask and the
                // default-constructor marker class, matching Kotlin's constructor for parameters
                // with defaults.
                val newConstructor =
                        RegisterVehicleAutopayBodyRequest::class.java.getDeclaredConstructor(
                                String::class.java,
                                String::class.java,
                                Int::class.javaObjectType,
                                VehicleData::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = newConstructor
                newConstructor
            } else {
                localConstructor
            }
            // With bit 0 still set (mask0 == -1) the constructor substitutes its default for
            // token; the final null fills the marker parameter.
            return constructorToUse.newInstance(token,
                                                bMAPUserUUID,
                                                agreementId,
                                                vehicleData ?: throw
                                                        Util.missingProperty("vehicleData",
                                                                                 "DanePojazdu",
                                                                                 reader),
                                                mask0,
                                                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RegisterVehicleAutopayBodyRequest?) {
        if (value == null) {
            // A null value is refused; callers wanting null output wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; each sub-adapter decides how a null is
        // emitted.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("BM_AP_UserUUID")
        stringAdapter.toJson(writer, value.BM_AP_UserUUID)
        writer.name("idZgody")
        integerAdapter.toJson(writer, value.agreementId)
        writer.name("DanePojazdu")
        vehicleDataAdapter.toJson(writer, value.vehicleData)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is only a size hint for the builder.
        val sb = StringBuilder(55)
        sb.append("GeneratedJsonAdapter(").append("RegisterVehicleAutopayBodyRequest").append(')')
        return sb.toString()
    }
}
