/*
 * Reads and writes MoshiPaymentOrderFilter, whose only property, searchPhrase, has a default
 * value. While reading, mask0 records which parameters the JSON supplied. When searchPhrase was
 * present, the ordinary constructor is called. Otherwise Kotlin's default-arguments constructor is
 * found by reflection, cached in constructorRef and handed the mask, so the declared default
 * applies.
 */
package com.melsavia.bankpocztowy.data.direct.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MoshiPaymentOrderFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiPaymentOrderFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("searchPhrase")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "searchPhrase")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; two threads racing may
     * each perform the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MoshiPaymentOrderFilter>? = null

    override fun fromJson(reader: JsonReader): MoshiPaymentOrderFilter {
        var searchPhrase: String? = null
        // A set bit i means parameter i takes its default; starting at -1 marks every parameter as
        // defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    searchPhrase = stringAdapter.fromJson(reader)
                    // Cleared even for an explicit null, so {"searchPhrase":null} takes the direct
                    // path with null.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"searchPhrase":"abc"}, bit 0 is cleared, giving 0xfffffffe (-2), so this branch
        // runs. For {}, the mask stays -1 and the reflective path is taken.
        if (mask0 == 0xfffffffe.toInt()) {
            return MoshiPaymentOrderFilter(
                searchPhrase = searchPhrase
            )
        } else {
            val localConstructor: Constructor<MoshiPaymentOrderFilter> =
                this.constructorRef ?: MoshiPaymentOrderFilter::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                searchPhrase,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MoshiPaymentOrderFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchPhrase")
        stringAdapter.toJson(writer, value.searchPhrase)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MoshiPaymentOrderFilter").append(')')
    }
}
