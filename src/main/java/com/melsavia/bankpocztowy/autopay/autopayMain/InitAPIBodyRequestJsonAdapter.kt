/*
 * Converts InitAPIBodyRequest to and from JSON while keeping the Kotlin default for token.
 * fromJson records in a bit mask which defaulted parameters it read. If token was present it calls
 * the normal constructor; otherwise it calls the synthetic defaults constructor through reflection
 * and caches it in constructorRef. sidMW is required on both paths.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InitAPIBodyRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InitAPIBodyRequest>() {
    /**
     * Cached reflective constructor. It is volatile so other threads see it once it is set, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InitAPIBodyRequest>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("sidMW", "token")
    private val sidMWAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "sidMW"
    )
    private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "token"
    )

    override fun fromJson(reader: JsonReader): InitAPIBodyRequest {
        var sidMW: String? = null
        var token: String? = null
        // Starts with all bits set. Bit 1 (value 2) stands for token, the second constructor
        // parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // sidMW has no default, so an explicit JSON null fails immediately.
                    sidMW = sidMWAdapter.fromJson(reader)
                    if (sidMW == null) {
                        throw Util.unexpectedNull("sidMW", "sidMW", reader)
                    }
                }
                1 -> {
                    token = tokenAdapter.fromJson(reader)
                    // The bit is cleared even when token is a JSON null, so an explicit null is
                    // kept and not replaced by the default.
                    mask = mask and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit means the value was read; otherwise the defaults constructor fills it in
        if (mask == 0xfffffffd.toInt()) {
            if (sidMW == null) {
                throw Util.missingProperty("sidMW", "sidMW", reader)
            }
            return InitAPIBodyRequest(sidMW, token)
        } else {
            var localConstructor: Constructor<InitAPIBodyRequest>? = constructorRef
            if (localConstructor == null) {
                // The parameters are the two properties, then the int mask, then the marker type,
                // which matches the defaults constructor signature.
                localConstructor = InitAPIBodyRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // The last argument, null, fills the marker parameter. The mask tells the constructor
            // to apply the default for token.
            return localConstructor.newInstance(if (sidMW == null)
                throw Util.missingProperty("sidMW", "sidMW", reader) else sidMW, token, mask,
                null
            )
        }
    }

    /**
     * Writes both keys. A null input throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, request: InitAPIBodyRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sidMW")
        sidMWAdapter.toJson(writer, request.sidMW)
        writer.name("token")
        tokenAdapter.toJson(writer, request.token)
        writer.endObject()
    }

    /**
     * The result is GeneratedJsonAdapter(InitAPIBodyRequest), and 40 is only the initial buffer
     * size.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("InitAPIBodyRequest").append(')')
        }
    }
}
