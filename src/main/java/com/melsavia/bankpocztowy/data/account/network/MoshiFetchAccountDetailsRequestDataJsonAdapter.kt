/*
 * Reads and writes MoshiFetchAccountDetailsRequestData, whose two fields are both non-null.
 * fromJson rejects a missing required value in two ways. A value that reads as null fails at once
 * through Util.unexpectedNull, and a key that never appears fails after the object is closed
 * through Util.missingProperty. Unknown keys are skipped, and toJson writes both keys from the
 * instance.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class MoshiFetchAccountDetailsRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiFetchAccountDetailsRequestData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "detailsFetchLevel", "productId"
    )

    /**
     * detailsFetchLevel is parsed as a Set of DetailsLevel, so repeated entries in the JSON array
     * end up as one element. The declared adapter type is nullable so that fromJson can test the
     * result with ?: and reject it.
     */
    private val setOfDetailsLevelAdapter: JsonAdapter<Set<DetailsLevel>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableSet::class.java,
            DetailsLevel::class.java
        ), emptySet(), "detailsFetchLevel"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "productId"
    )

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): MoshiFetchAccountDetailsRequestData? {
        reader.beginObject()

        var detailsFetchLevel: Set<DetailsLevel>? = null
        var productId: String? = null

        // Example: for {"productId":"a"} the loop ends with detailsFetchLevel still null, and
        // construction then fails with missingProperty for detailsFetchLevel.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> detailsFetchLevel = setOfDetailsLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "detailsFetchLevel",
                    "detailsFetchLevel",
                    reader
                )

                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId", "productId", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The locals are nullable only while reading; these checks turn a key that was never seen
        // into an exception instead of passing null to the non-null constructor parameters.
        return MoshiFetchAccountDetailsRequestData(
            detailsFetchLevel = detailsFetchLevel ?: throw Util.missingProperty(
                "detailsFetchLevel", "detailsFetchLevel", reader
            ),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
        )
    }

    @Suppress("RedundantNullableReturnType")
    override fun toJson(writer: JsonWriter, data: MoshiFetchAccountDetailsRequestData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("detailsFetchLevel")
        setOfDetailsLevelAdapter.toJson(writer, data.detailsFetchLevel)
        writer.name("productId")
        stringAdapter.toJson(writer, data.productId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(57) {
            append("GeneratedJsonAdapter(")
            append("MoshiFetchAccountDetailsRequestData")
            append(')')
        }
    }
}
