/*
 * Converts MoshiLiabilitiesGroupData to and from JSON objects with the four keys
 * addNewLiabilityLabelName, name, numberOfMembers and subtotal. The constructor gets one nested
 * adapter per property from the given Moshi instance. Both fromJson and toJson hand each value to
 * those adapters. Reading keeps each field in a nullable local until the object ends, then builds
 * the data class only if every field was seen with a non-null value.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products

import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.AmountKt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import kotlin.collections.emptySet

class MoshiLiabilitiesGroupDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiLiabilitiesGroupData>() {
    /**
     * Key order here fixes the indexes selectName returns: 0 for addNewLiabilityLabelName through
     * 3 for subtotal, and -1 for any other key. The when branches in fromJson must keep these same
     * numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "addNewLiabilityLabelName",
            "name",
            "numberOfMembers",
            "subtotal")

    private val addNewLiabilityLabelNameAdapter: JsonAdapter<AddNewLiabilityLabelName> =
            moshi.adapter<AddNewLiabilityLabelName>(AddNewLiabilityLabelName::class.java,
            emptySet(), "addNewLiabilityLabelName")

    private val nameAdapter: JsonAdapter<MoshiLiabilityName> =
            moshi.adapter<MoshiLiabilityName>(MoshiLiabilityName::class.java, emptySet(), "name")

    /**
     * Int goes through Moshi's built-in number reading, so a fractional value such as 2.5 fails
     * inside that adapter rather than in this class.
     */
    private val numberOfMembersAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "numberOfMembers")

    private val subtotalAdapter: JsonAdapter<AmountKt> = moshi.adapter<AmountKt>(AmountKt::class.java,
            emptySet(), "subtotal")

    override fun fromJson(reader: JsonReader): MoshiLiabilitiesGroupData {
        // Null here means "not yet seen". A JSON null is never kept, because each branch throws
        // unexpectedNull as soon as a nested adapter returns null.
        var addNewLiabilityLabelName: AddNewLiabilityLabelName? = null
        var name: MoshiLiabilityName? = null
        var numberOfMembers: Int? = null
        var subtotal: AmountKt? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, since each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                0 -> {
                    addNewLiabilityLabelName = addNewLiabilityLabelNameAdapter.fromJson(reader)
                    if (addNewLiabilityLabelName == null) {
                        throw unexpectedNull("addNewLiabilityLabelName", "addNewLiabilityLabelName",
                                reader)
                    }
                }
                1 -> {
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    numberOfMembers = numberOfMembersAdapter.fromJson(reader)
                    if (numberOfMembers == null) {
                        throw unexpectedNull("numberOfMembers", "numberOfMembers", reader)
                    }
                }
                3 -> {
                    subtotal = subtotalAdapter.fromJson(reader)
                    if (subtotal == null) {
                        throw unexpectedNull("subtotal", "subtotal", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes nested objects or arrays whole. For example, "extra":
                    // {"a": [1, 2]} is passed over and the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here, after the whole object is read. For {"name": ...,
        // "numberOfMembers": 3, "subtotal": ...} the first check throws missingProperty for
        // addNewLiabilityLabelName, whereas an explicit null would have thrown unexpectedNull
        // inside the loop.
        if (addNewLiabilityLabelName == null) {
            throw missingProperty("addNewLiabilityLabelName", "addNewLiabilityLabelName", reader)
        }
        if (name == null) {
            throw missingProperty("name", "name", reader)
        }
        if (numberOfMembers == null) {
            throw missingProperty("numberOfMembers", "numberOfMembers", reader)
        }
        if (subtotal == null) {
            throw missingProperty("subtotal", "subtotal", reader)
        }
        // Every local is non-null at this point because each check above throws otherwise.
        return MoshiLiabilitiesGroupData(
                addNewLiabilityLabelName = addNewLiabilityLabelName!!,
                name = name!!,
                numberOfMembers = numberOfMembers,
                subtotal = subtotal!!
        )
    }

    /**
     * All four keys are written every time, in the same order as options. A null value throws, so
     * callers that may pass null need this adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MoshiLiabilitiesGroupData?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addNewLiabilityLabelName")
        addNewLiabilityLabelNameAdapter.toJson(writer, value.addNewLiabilityLabelName)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("numberOfMembers")
        numberOfMembersAdapter.toJson(writer, value.numberOfMembers)
        writer.name("subtotal")
        subtotalAdapter.toJson(writer, value.subtotal)
        writer.endObject()
    }

    /**
     * The 47 is only the starting capacity of the builder and does not change the returned text.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("MoshiLiabilitiesGroupData").append(')')
        }
}
