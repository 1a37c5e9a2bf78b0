/*
 * Reads and writes DeclarationBP as a JSON object with Polish keys. It is keyed by a numeric id
 * and carries content, where the DeclarationBM adapter has a label and a url. fromJson collects
 * each recognised key into a nullable local and skips unknown keys. It then requires the id,
 * content and required flag before building the object. Unlike the DeclarationBM adapter, it
 * accepts a null or absent declaration type; toJson writes the six keys in the order of the
 * options table.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeclarationBPJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeclarationBP>() {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "idOswiadczenia",
        "identyfikatorOswiadczenia",
        "lpOswiadzcenia",
        "trescOswiadczenia",
        "typOswiadczenia",
        "wymagalnoscOswiadczenia"
    )

    /**
     * Primitive Int adapter, because declarationId is a non-null Int.
     */
    private val declarationIdAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "declarationId"
    )

    private val declarationIdentifierAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "declarationIdentifier"
    )

    private val decalrationOrderAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "decalrationOrder"
    )

    private val declarationContentAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "declarationContent"
    )

    /**
     * Nullable type adapter. A missing or null type is kept as null, unlike in DeclarationBM.
     */
    private val declarationTypeAdapter: JsonAdapter<AutopayDeclarationType?> = moshi.adapter(
        AutopayDeclarationType::class.java, emptySet(),
        "declarationType"
    )

    private val declarationRequiredAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "declarationRequired"
    )

    /**
     * A null local marks a key that has not been seen yet. A duplicate key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): DeclarationBP {
        reader.beginObject()
        var declarationId: Int? = null
        var declarationIdentifier: String? = null
        var decalrationOrder: Int? = null
        var declarationContent: String? = null
        var declarationType: AutopayDeclarationType? = null
        var declarationRequired: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key is not in options, so its name and its full value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for the id is rejected here, and the error names the
                    // JSON key idOswiadczenia.
                    declarationId = declarationIdAdapter.fromJson(reader)
                    if (declarationId == null) {
                        throw Util.unexpectedNull(
                            "declarationId", "idOswiadczenia", reader
                        )
                    }
                }
                1 -> declarationIdentifier = declarationIdentifierAdapter.fromJson(reader)
                // The order is optional. The boxed Int adapter lets a JSON null through as null.
                2 -> decalrationOrder = decalrationOrderAdapter.fromJson(reader)
                3 -> {
                    // The content is required, so a JSON null fails immediately instead of at the
                    // missing-property check.
                    declarationContent = declarationContentAdapter.fromJson(reader)
                    if (declarationContent == null) {
                        throw Util.unexpectedNull(
                            "declarationContent", "trescOswiadczenia", reader
                        )
                    }
                }
                // There is no null check here, because the type is optional in DeclarationBP.
                4 -> declarationType = declarationTypeAdapter.fromJson(reader)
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
        // Only id, content and required are mandatory. Identifier, order and type stay null when
        // they are absent.
        if (declarationId == null) {
            throw Util.missingProperty("declarationId", "idOswiadczenia", reader)
        }
        if (declarationContent == null) {
            throw Util.missingProperty("declarationContent", "trescOswiadczenia", reader)
        }
        if (declarationRequired == null) {
            throw Util.missingProperty("declarationRequired", "wymagalnoscOswiadczenia", reader)
        }
        return DeclarationBP(
            declarationId,
            declarationIdentifier,
            decalrationOrder,
            declarationContent,
            declarationType,
            declarationRequired
        )
    }

    /**
     * Writes the keys in options order. A null input throws, so wrap the adapter with nullSafe()
     * to write nullable values.
     */
    override fun toJson(writer: JsonWriter, bp: DeclarationBP?) {
        if (bp == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idOswiadczenia")
        declarationIdAdapter.toJson(writer, bp.declarationId)
        writer.name("identyfikatorOswiadczenia")
        declarationIdentifierAdapter.toJson(writer, bp.declarationIdentifier)
        writer.name("lpOswiadzcenia")
        decalrationOrderAdapter.toJson(writer, bp.decalrationOrder)
        writer.name("trescOswiadczenia")
        declarationContentAdapter.toJson(writer, bp.declarationContent)
        writer.name("typOswiadczenia")
        declarationTypeAdapter.toJson(writer, bp.declarationType)
        writer.name("wymagalnoscOswiadczenia")
        declarationRequiredAdapter.toJson(writer, bp.declarationRequired)
        writer.endObject()
    }

    /**
     * The result is GeneratedJsonAdapter(DeclarationBP), and 35 is only the initial buffer size.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("DeclarationBP").append(')')
        }
    }
}
