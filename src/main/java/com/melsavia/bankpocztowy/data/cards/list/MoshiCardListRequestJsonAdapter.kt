/*
 * Converts the card-list request between JSON and MoshiCardListRequest, whose only JSON property
 * is "module". fromJson reads the object and records in a bit mask whether "module" was seen. It
 * then calls either the plain constructor or a reflective one that receives the mask. toJson
 * writes the single property back.
 */
package com.melsavia.bankpocztowy.data.cards.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoshiCardListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiCardListRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("module")
    private val moduleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "module")

    @Volatile
    private var constructor: Constructor<MoshiCardListRequest>? = null

    override fun fromJson(reader: JsonReader): MoshiCardListRequest {
        var module: String? = null

        reader.beginObject()
        // Every bit starts set (-1, meaning not supplied), and bit 0 stands for module.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    module = moduleAdapter.fromJson(reader)
                    // An explicit JSON null for module is rejected here, which differs from a
                    // missing key.
                    if (module == null) {
                        throw Util.unexpectedNull("module", "module", reader)
                    }
                    // Clear the default-value bit of module
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Names other than "module" are skipped together with their values, so extra
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: -1 is 0xffffffff, and reading module clears bit 0 to give 0xfffffffe, so this
        // matches only when module was read.
        if (mask0 == 0xfffffffe.toInt()) {
            return MoshiCardListRequest(module!!)
        }

        // Reached only when module was absent. Kotlin's constructor taking the mask and marker
        // fills parameters whose bit is still set with their defaults. It is looked up once and
        // kept in the volatile field.
        val constructor = constructor
            ?: MoshiCardListRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructor = it }

        return constructor.newInstance(module, mask0 , null)
    }

    override fun toJson(writer: JsonWriter, value: MoshiCardListRequest?) {
        // A null value is rejected rather than written as JSON null, and the message points to
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("module")
        moduleAdapter.toJson(writer, value.module)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("MoshiCardListRequest").append(')')
        }
    }
}
