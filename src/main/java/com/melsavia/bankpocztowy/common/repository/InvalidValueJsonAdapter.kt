/*
 * Reads and writes InvalidValue as a JSON object with "code" and "value" string members. fromJson
 * records which members appeared in a bit mask and picks a constructor from that mask. The
 * reflective lookup of the defaults constructor happens at most once per adapter and is then
 * cached. toJson always writes both members.
 */
package com.melsavia.bankpocztowy.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InvalidValueJsonAdapter(moshi: Moshi) : JsonAdapter<InvalidValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "code"
    )

    @Volatile
    private var constructorCache: Constructor<InvalidValue>? = null

    override fun fromJson(reader: JsonReader): InvalidValue {
        var code: String? = null
        var value: String? = null
        // Starts with every bit set. Reading code clears bit 0 and reading value clears bit 1, so
        // a bit still set means that parameter takes its default.
        var mask: Int = -1

        with(reader) {
            beginObject()

            while (hasNext()) {
                // Unknown names give -1 and are skipped with their values. A repeated name
                // overwrites the earlier value. A member given as JSON null still clears its bit,
                // so null is passed instead of the default.
                when (selectName(options)) {
                    0 -> {
                        code = stringAdapter.fromJson(this)
                        mask = mask and -2
                    }
                    1 -> {
                        value = stringAdapter.fromJson(this)
                        mask = mask and -3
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
        return if (mask == -4) InvalidValue(code, value)
        else {
            // For example, with only "code" present the mask is -1 & -2 = -2; bit 1 stays set, so
            // value gets its default.
            val localConstructor = constructorCache
                ?: InvalidValue::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }

            return localConstructor.newInstance(code, value, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InvalidValue?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            with(writer) {
                beginObject()
                name("code")
                stringAdapter.toJson(this, value.code)
                name("value")
                stringAdapter.toJson(this, value.value)
                endObject()
            }
        }
    }

    /**
     * A capacity of 34 is the exact output length: 21 + 12 + 1 characters.
     */
    override fun toString() = buildString(34) {
        append("GeneratedJsonAdapter(").append("InvalidValue").append(')')
    }
}
