/*
 * Converts DeclarationBMrequest, which holds three consent flags, to and from JSON under the keys
 * zgodaOgolna, zgodaMarketingowa and zgodaPartnerMarketing. Every flag is required, unlike the
 * nullable response fields. fromJson rejects an explicit null as soon as it reads it, and rejects
 * a missing key once the object closes, naming both the property and its JSON key. toJson writes
 * the three keys in a fixed order.
 */
package com.melsavia.bankpocztowy.autopay.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class DeclarationBMrequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeclarationBMrequest>() {
    private val options =
        JsonReader.Options.of("zgodaOgolna", "zgodaMarketingowa", "zgodaPartnerMarketing")
    /**
     * One Boolean adapter is shared by all three flags because they have the same type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.java,
            emptySet(), "isGeneralDeclarationChecked"
        )

    override fun fromJson(reader: JsonReader): DeclarationBMrequest {
        reader.beginObject()
        var isGeneralDeclarationChecked: Boolean? = null
        var isMarketingDeclarationChecked: Boolean? = null
        var isMarketingPartnerDeclarationChecked: Boolean? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value; a repeated key keeps
            // the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Example: "zgodaOgolna": null throws here, while leaving zgodaOgolna out
                    // entirely gets through the loop and throws missingProperty when the object is
                    // built.
                    isGeneralDeclarationChecked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isGeneralDeclarationChecked", "zgodaOgolna", reader)
                }

                1 -> {
                    isMarketingDeclarationChecked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isMarketingDeclarationChecked", "zgodaMarketingowa", reader)
                }

                2 -> {
                    isMarketingPartnerDeclarationChecked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isMarketingPartnerDeclarationChecked",
                            "zgodaPartnerMarketing", reader)
                }
            }
        }
        reader.endObject()
        // The locals are nullable only so that a key that was never read can be told apart from
        // one that was; each must be set by now, or construction stops with an exception.
        return DeclarationBMrequest(
            isGeneralDeclarationChecked ?: throw Util.missingProperty("isGeneralDeclarationChecked", "zgodaOgolna", reader),
            isMarketingDeclarationChecked ?: throw Util.missingProperty("isMarketingDeclarationChecked", "zgodaMarketingowa", reader),
            isMarketingPartnerDeclarationChecked ?: throw Util.missingProperty(
                    "isMarketingPartnerDeclarationChecked", "zgodaPartnerMarketing",
                    reader))
    }

    override fun toJson(writer: JsonWriter, mrequest: DeclarationBMrequest?) {
        if (mrequest == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zgodaOgolna")
        booleanAdapter.toJson(writer, mrequest.isGeneralDeclarationChecked)
        writer.name("zgodaMarketingowa")
        booleanAdapter.toJson(writer, mrequest.isMarketingDeclarationChecked)
        writer.name("zgodaPartnerMarketing")
        booleanAdapter.toJson(writer, mrequest.isMarketingPartnerDeclarationChecked)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 is the length of the result: 21 prefix characters, 20 for the class name
        // and one for the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("DeclarationBMrequest").append(')')
        }
    }
}
