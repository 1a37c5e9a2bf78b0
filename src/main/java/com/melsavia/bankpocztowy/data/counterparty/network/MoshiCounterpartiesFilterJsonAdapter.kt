/*
 * Converts MoshiCounterpartiesFilter to and from a JSON object with filterText, types, bim and
 * telekonto. fromJson skips unknown names and fills locals, and mask0 records whether bim was
 * read. When bim is present, the public constructor is called. When it is absent, a reflectively
 * found defaults constructor, cached in constructorRef, applies the data class default for bim.
 * types and telekonto have no default, so they throw when missing or null.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoshiCounterpartiesFilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiCounterpartiesFilter>() {
    /**
     * The position of each name here is the index returned by selectName, so the when branches 0
     * to 3 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filterText", "types", "bim", "telekonto")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "filterText",
        )

    private val listOfCounterpartyTypeAdapter: JsonAdapter<List<CounterpartyType>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CounterpartyType::class.java,
            ),
            emptySet(),
            "types",
        )
    /**
     * This single adapter reads and writes both bim and telekonto.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "bim",
        )

    /**
     * Volatile lets a constructor found on one thread be seen by others; a race at worst looks it
     * up twice.
     */
    @Volatile
    private var constructorRef: Constructor<MoshiCounterpartiesFilter>? = null

    override fun fromJson(reader: JsonReader): MoshiCounterpartiesFilter {
        reader.beginObject()

        var filterText: String? = null
        var types: List<CounterpartyType>? = null
        // false is only a placeholder; if bim never arrives, bit 2 stays set and the defaults
        // constructor ignores this value.
        var bim: Boolean? = false
        var telekonto: Boolean? = null
        // Bit 2 is cleared once "bim" was read, so its default is not applied
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // filterText is nullable, so an explicit JSON null is kept instead of
                    // throwing.
                    filterText = stringAdapter.fromJson(reader)
                }

                1 -> {
                    types =
                        listOfCounterpartyTypeAdapter.fromJson(reader)
                            ?: throw Util
                                .unexpectedNull(
                                    "types_",
                                    "types",
                                    reader,
                                )
                }

                2 -> {
                    bim =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util
                                .unexpectedNull(
                                    "bim",
                                    "bim",
                                    reader,
                                )
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    telekonto =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util
                                .unexpectedNull(
                                    "telekonto",
                                    "telekonto",
                                    reader,
                                )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1 with bit 2 cleared gives ...11111011, the value reached only when bim
        // was read. With bim absent, mask0 stays -1 and control falls through to the defaults
        // constructor.
        if (mask0 == (1 shl 2).inv()) {
            return MoshiCounterpartiesFilter(
                filterText,
                types ?: throw Util.missingProperty("types_", "types", reader),
                bim as Boolean,
                telekonto ?: throw Util.missingProperty("telekonto", "telekonto", reader),
            )
        }
        // Some parameters were absent, so the synthetic defaults constructor fills them in
        val localConstructor: Constructor<MoshiCounterpartiesFilter> =
            this.constructorRef
                ?: MoshiCounterpartiesFilter::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Its arguments are the four fields, then the mask, then null in the marker slot. A set
        // bit 2 makes the constructor use true for bim, so an input without bim gives bim = true.
        return localConstructor.newInstance(
            filterText,
            types ?: throw Util.missingProperty("types_", "types", reader),
            bim,
            telekonto ?: throw Util.missingProperty("telekonto", "telekonto", reader),
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MoshiCounterpartiesFilter?,
    ) {
        // A null value is rejected here; callers writing nullable values need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterText")
        stringAdapter.toJson(writer, value_.filterText)
        writer.name("types")
        listOfCounterpartyTypeAdapter.toJson(writer, value_.types)
        writer.name("bim")
        booleanAdapter.toJson(writer, value_.bim)
        writer.name("telekonto")
        booleanAdapter.toJson(writer, value_.telekonto)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "MoshiCounterpartiesFilter" + ")"
}
