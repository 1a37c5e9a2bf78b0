/*
 * Reads and writes Violation as a JSON object with "message", "property" and "params" members. Two
 * string fields share one adapter, and params uses a List<InvalidValue> adapter obtained from the
 * same Moshi instance. Like the InvalidValue adapter, it tracks present members in a bit mask. It
 * calls the primary constructor only when all three members are seen. Otherwise it uses a cached
 * reflective defaults constructor.
 */
package com.melsavia.bankpocztowy.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ViolationJsonAdapter(moshi: Moshi) : JsonAdapter<Violation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "property", "params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )

    private val listAdapter: JsonAdapter<List<InvalidValue>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, InvalidValue::class.java),
        emptySet(),
        "params"
    )

    @Volatile
    private var constructorCache: Constructor<Violation>? = null

    override fun fromJson(reader: JsonReader): Violation {
        var message: String? = null
        var property: String? = null
        var params: List<InvalidValue>? = null
        // Bits 0, 1 and 2 stand for message, property and params. Each read clears one bit, so -8
        // means all three were seen.
        var mask: Int = -1

        with(reader) {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        message = stringAdapter.fromJson(this)
                        mask = mask and -2
                    }
                    1 -> {
                        property = stringAdapter.fromJson(this)
                        mask = mask and -3
                    }
                    2 -> {
                        // The list adapter converts each element with whatever InvalidValue
                        // adapter this Moshi instance supplies.
                        params = listAdapter.fromJson(this)
                        mask = mask and -5
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }

        // All fields present: call the primary constructor, otherwise the synthetic defaults one
        return if (mask == -8) Violation(message, property, params)
        else {
            // For example, message and params alone give -1 & -2 & -5 = -6. Bit 1 stays set, so
            // property falls back to its default.
            val localConstructor =
                constructorCache ?: Violation::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }

            return localConstructor.newInstance(message, property, params, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Violation?) {
        // A null input throws instead of writing JSON null. All three names are then written,
        // whatever their values.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            with(writer) {
                beginObject()
                name("message")
                stringAdapter.toJson(this, value.message)

                name("property")
                stringAdapter.toJson(this, value.property)

                name("params")
                listAdapter.toJson(this, value.params)

                endObject()
            }
        }
    }

    /**
     * A capacity of 31 is the exact output length: 21 + 9 + 1 characters.
     */
    override fun toString() = buildString(31) {
        append("GeneratedJsonAdapter(").append("Violation").append(')')
    }
}
