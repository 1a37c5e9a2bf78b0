/*
 * Converts a JSON object with four required keys into a MoshiSavingsGroupData and back, handing
 * each value to a per-field adapter taken from the Moshi instance at construction. Reading matches
 * keys against a prebuilt options table and keeps each decoded value in a nullable local. The
 * result is built only after the object closes, so an explicit null and a missing key are reported
 * as different errors. Writing emits all four keys in a fixed order and refuses a null value.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products

import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.AmountKt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiSavingsGroupDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiSavingsGroupData>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for
     * addNewSavingLabelName through 3 for subtotal, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addNewSavingLabelName", "name",
            "numberOfMembers", "subtotal")

    private val addNewSavingLabelNameAdapter:
            JsonAdapter<AddNewSavingLabelName> =
            moshi.adapter(AddNewSavingLabelName::class.java, emptySet(),
            "addNewSavingLabelName")

    private val nameAdapter: JsonAdapter<SavingsName> = moshi.adapter(SavingsName::class.java,
            emptySet(), "name")

    private val numberOfMembersAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "numberOfMembers")

    private val subtotalAdapter: JsonAdapter<AmountKt> = moshi.adapter(AmountKt::class.java,
            emptySet(), "subtotal")

    override fun fromJson(reader: JsonReader): MoshiSavingsGroupData {
        var addNewSavingLabelName: AddNewSavingLabelName? = null
        var name: SavingsName? = null
        var numberOfMembers: Int? = null
        var subtotal: AmountKt? = null

        reader.beginObject()
        // A key seen twice is decoded both times, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails at once with unexpectedNull, which names
                // the field and the reader's path.
                0 -> addNewSavingLabelName =
                        addNewSavingLabelNameAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("addNewSavingLabelName",
                                "addNewSavingLabelName", reader)
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> numberOfMembers = numberOfMembersAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("numberOfMembers", "numberOfMembers", reader)
                3 -> subtotal = subtotalAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("subtotal", "subtotal", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName only consumes the key; skipValue then discards its value, including
                    // any nested object or array, so the next loop step starts at a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared, which throws missingProperty; for
        // example, an object holding only name and subtotal fails on addNewSavingLabelName, the
        // first check.
        var result = MoshiSavingsGroupData(
            addNewSavingLabelName = addNewSavingLabelName ?:
                    throw Util.missingProperty("addNewSavingLabelName", "addNewSavingLabelName",
                            reader),
            name = name ?:
                    throw Util.missingProperty("name", "name", reader),
            numberOfMembers = numberOfMembers ?:
                    throw Util.missingProperty("numberOfMembers", "numberOfMembers", reader),
            subtotal = subtotal ?:
                    throw Util.missingProperty("subtotal", "subtotal", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: MoshiSavingsGroupData?) {
        if (value == null) {
            // Null is rejected rather than written as JSON null; callers that need null output use
            // the nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addNewSavingLabelName")
        addNewSavingLabelNameAdapter.toJson(writer, value.addNewSavingLabelName)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("numberOfMembers")
        numberOfMembersAdapter.toJson(writer, value.numberOfMembers)
        writer.name("subtotal")
        subtotalAdapter.toJson(writer, value.subtotal)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length of the text: 21 characters for the prefix with its
     * parenthesis, 21 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MoshiSavingsGroupData").append(')')
    }
}
