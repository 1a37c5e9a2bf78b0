/*
 * Reads and writes DeclarationBM as a JSON object whose Polish keys are mapped to the Kotlin
 * property names. fromJson walks the object key by key and matches each key by its position in the
 * options table. It keeps each value in a nullable local, then checks that the label, type and
 * required flag were present before calling the constructor. toJson writes all six keys in one
 * fixed order through the same per-field adapters.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeclarationBMJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeclarationBM>() {
    /**
     * The position of each name in this list is the index that selectName returns in fromJson, so
     * reordering the names means reordering the when branches to match. The third key is spelled
     * lpOswiadzcenia and must match the payload exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nazwaOswiadczenia",
        "etykietaOswiadczenia",
        "lpOswiadzcenia",
        "urlOswiadczenia",
        "typOswiadczenia",
        "wymagalnoscOswiadczenia"
    )

    /**
     * Nullable String adapter. It is also used for the url field in both directions, because both
     * fields are optional strings.
     */
    private val declarationNameAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "declarationName"
    )

    private val declarationLabelAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "declarationLabel"
    )

    /**
     * Uses the boxed Int type so that a JSON null comes back as null rather than being read as a
     * primitive.
     */
    private val decalrationOrderAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "decalrationOrder"
    )

    private val declarationTypeAdapter: JsonAdapter<AutopayDeclarationType> = moshi.adapter(
        AutopayDeclarationType::class.java, emptySet(),
        "declarationType"
    )

    private val declarationRequiredAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "declarationRequired"
    )

    /**
     * Every local starts as null, so after the loop a null means the key never appeared. A
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): DeclarationBM {
        reader.beginObject()
        var declarationName: String? = null
        var declarationLabel: String? = null
        var decalrationOrder: Int? = null
        var declarationUrl: String? = null
        var declarationType: AutopayDeclarationType? = null
        var declarationRequired: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key that is not in options. The name and its
                    // whole value, including any nested object or array, are skipped so unknown
                    // fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> declarationName = declarationNameAdapter.fromJson(reader)
                1 -> {
                    // The label is required. An explicit JSON null fails here at once, with the
                    // JSON key in the message, instead of waiting for the missing-property check
                    // after the loop.
                    declarationLabel = declarationLabelAdapter.fromJson(reader)
                    if (declarationLabel == null) {
                        throw Util.unexpectedNull(
                            "declarationLabel", "etykietaOswiadczenia", reader
                        )
                    }
                }
                2 -> decalrationOrder = decalrationOrderAdapter.fromJson(reader)
                // The url is read with the name adapter, since both are optional strings.
                3 -> declarationUrl = declarationNameAdapter.fromJson(reader)
                4 -> {
                    // The type is mandatory in DeclarationBM, so a JSON null is rejected here.
                    declarationType = declarationTypeAdapter.fromJson(reader)
                    if (declarationType == null) {
                        throw Util.unexpectedNull(
                            "declarationType", "typOswiadczenia", reader
                        )
                    }
                }
                5 -> {
                    declarationRequired = declarationRequiredAdapter.fromJson(reader)
                    if (declarationRequired == null) {
                        throw Util.unexpectedNull(
                            "declarationRequired", "wymagalnoscOswiadczenia", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // These checks catch keys that were absent from the object entirely. Name, order and url
        // may stay null and are passed to the constructor as null.
        if (declarationLabel == null) {
            throw Util.missingProperty("declarationLabel", "etykietaOswiadczenia", reader)
        }
        if (declarationType == null) {
            throw Util.missingProperty("declarationType", "typOswiadczenia", reader)
        }
        if (declarationRequired == null) {
            throw Util.missingProperty("declarationRequired", "wymagalnoscOswiadczenia", reader)
        }
        return DeclarationBM(
            declarationName,
            declarationLabel,
            decalrationOrder,
            declarationUrl,
            declarationType,
            declarationRequired
        )
    }

    /**
     * A null value is rejected outright. Callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, bm: DeclarationBM?) {
        if (bm == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nazwaOswiadczenia")
        declarationNameAdapter.toJson(writer, bm.declarationName)
        writer.name("etykietaOswiadczenia")
        declarationLabelAdapter.toJson(writer, bm.declarationLabel)
        writer.name("lpOswiadzcenia")
        decalrationOrderAdapter.toJson(writer, bm.decalrationOrder)
        writer.name("urlOswiadczenia")
        declarationNameAdapter.toJson(writer, bm.declarationUrl)
        writer.name("typOswiadczenia")
        declarationTypeAdapter.toJson(writer, bm.declarationType)
        writer.name("wymagalnoscOswiadczenia")
        declarationRequiredAdapter.toJson(writer, bm.declarationRequired)
        writer.endObject()
    }

    /**
     * The argument is only the initial buffer capacity. The result is
     * GeneratedJsonAdapter(DeclarationBM).
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("DeclarationBM").append(')')
        }
    }
}
