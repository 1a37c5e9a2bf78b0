/*
 * Reads and writes MoshiGetDepositDetailsRequest with a hand-written Moshi adapter that, unlike
 * the deposit details adapter, requires both properties. fromJson collects depositIds and
 * detailsFetchLevel into nullable locals while walking the object. It rejects an explicit JSON
 * null at once and a missing key only after the object closes. toJson writes both keys in table
 * order through the same list and set adapters.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.details

import com.melsavia.bankpocztowy.domain.commons.data.DetailsLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiGetDepositDetailsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiGetDepositDetailsRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("depositIds", "detailsFetchLevel")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "depositIds")

    /**
     * Parameterized as a Set, so a JSON array listing the same level twice yields a set holding it
     * once.
     */
    private val setOfDetailsLevelAdapter: JsonAdapter<Set<DetailsLevel>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, DetailsLevel::class.java), emptySet(), "detailsFetchLevel")

    override fun fromJson(reader: JsonReader): MoshiGetDepositDetailsRequest {
        var depositIds: List<String>? = null
        var detailsLevels: Set<DetailsLevel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with a message naming both the property and the JSON
                // key, while an absent key is caught later by missingProperty, so the two cases
                // report differently.
                0 -> depositIds =
                    listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "depositIds", "depositIds",
                        reader
                    )
                1 -> detailsLevels =
                    setOfDetailsLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "detailsFetchLevel", "detailsFetchLevel",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    // Discards the unknown member's value after its name, so the loop resumes at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both checks run only after endObject, so for {"depositIds": []} the missing
        // detailsFetchLevel is reported once the whole object has been read; an empty list or set
        // passes.
        return MoshiGetDepositDetailsRequest(
            depositIds = depositIds ?: throw Util.missingProperty(
                "depositIds", "depositIds",
                reader
            ),
            detailsFetchLevel = detailsLevels
                ?: throw Util.missingProperty("detailsFetchLevel", "detailsFetchLevel", reader)
        )
    }

    /**
     * Null requests are rejected; both keys are always written because neither property can be
     * null.
     */
    override fun toJson(writer: JsonWriter, request: MoshiGetDepositDetailsRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("depositIds")
        listOfStringAdapter.toJson(writer, request.depositIds)
        writer.name("detailsFetchLevel")
        setOfDetailsLevelAdapter.toJson(writer, request.detailsFetchLevel)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 is the exact result length: 21 for the prefix, 29 for the class name, 1 for the
        // parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("MoshiGetDepositDetailsRequest").append(')')
        }
    }
}
