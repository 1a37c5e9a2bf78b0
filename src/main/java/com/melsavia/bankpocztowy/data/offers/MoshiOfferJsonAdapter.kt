/*
 * Converts offer JSON objects to MoshiOffer and back. The constructor gets one delegate adapter
 * per field type from the given Moshi. fromJson matches each key against the options table by
 * index, fills local variables, and builds the offer only once the object closes. toJson writes
 * the same thirteen keys in a fixed order. Only retail is required; any other field that is absent
 * ends up null.
 */
package com.melsavia.bankpocztowy.data.offers

import com.melsavia.bankpocztowy.domain.offers.LinkType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class MoshiOfferJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiOffer>() {
    /**
     * Key order here must match the when branches in fromJson, because selectName returns a key's
     * position; inserting or reordering a name shifts every index after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appCompleted", "appDate", "appNumber", "appScenarioName", "description", "externalId", "imagePathURL", "name", "partner", "shortDescription", "buttonLabel", "linkType", "retail")

    /**
     * Uses the boxed Boolean type, so JSON null is accepted; the last argument only names the
     * field in error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "appCompleted")

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must supply one or this
     * constructor fails.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet<Annotation>(), "appDate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "appNumber")

    private val nullableLinkTypeAdapter: JsonAdapter<LinkType?> = moshi.adapter(LinkType::class.java, emptySet<Annotation>(), "linkType")

    /**
     * Uses the primitive Boolean class, unlike appCompleted, because retail is non-nullable in
     * MoshiOffer.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "retail")

    override fun toString(): String = "GeneratedJsonAdapter(${"MoshiOffer"})"

    override fun fromJson(reader: JsonReader): MoshiOffer {
        reader.beginObject()

        var appCompleted: Boolean? = null
        var appDate: Date? = null
        var appNumber: String? = null
        var appScenarioName: String? = null
        var description: String? = null
        var externalId: String? = null
        var imagePathURL: String? = null
        var name: String? = null
        var partner: String? = null
        var shortDescription: String? = null
        var buttonLabel: String? = null
        var linkType: LinkType? = null
        // Nullable only to tell "never seen" apart from a read value; it must be non-null by the
        // time the offer is built.
        var retail: Boolean? = null
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value, since each branch simply reassigns its
            // variable.
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is not in options, and selectName leaves that name unread,
                    // so both the name and its whole value, nested or not, must be skipped to keep
                    // the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> appCompleted = nullableBooleanAdapter.fromJson(reader)
                1 -> appDate = nullableDateAdapter.fromJson(reader)
                2 -> appNumber = nullableStringAdapter.fromJson(reader)
                3 -> appScenarioName = nullableStringAdapter.fromJson(reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> externalId = nullableStringAdapter.fromJson(reader)
                6 -> imagePathURL = nullableStringAdapter.fromJson(reader)
                7 -> name = nullableStringAdapter.fromJson(reader)
                8 -> partner = nullableStringAdapter.fromJson(reader)
                9 -> shortDescription = nullableStringAdapter.fromJson(reader)
                10 -> buttonLabel = nullableStringAdapter.fromJson(reader)
                11 -> linkType = nullableLinkTypeAdapter.fromJson(reader)
                // An explicit JSON null for retail fails here, with the field named in the
                // message.
                12 -> retail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retail", "retail", reader)
            }
        }
        reader.endObject()
        // Example: {"retail":true,"extra":1} yields an offer with retail true and all twelve other
        // fields null, while {} throws because retail was never seen.
        return MoshiOffer(
            appCompleted = appCompleted,
            appDate = appDate,
            appNumber = appNumber,
            appScenarioName = appScenarioName,
            description = description,
            externalId = externalId,
            imagePathURL = imagePathURL,
            name = name,
            partner = partner,
            shortDescription = shortDescription,
            buttonLabel = buttonLabel,
            linkType = linkType,
            retail = retail ?: throw Util.missingProperty("retail", "retail", reader)
        )
    }
    /**
     * Rejects a null offer outright; callers holding a nullable value need the nullSafe wrapper.
     * All thirteen keys are written every time, and whether the null fields appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: MoshiOffer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appCompleted")
        nullableBooleanAdapter.toJson(writer, value.appCompleted)
        writer.name("appDate")
        nullableDateAdapter.toJson(writer, value.appDate)
        writer.name("appNumber")
        nullableStringAdapter.toJson(writer, value.appNumber)
        writer.name("appScenarioName")
        nullableStringAdapter.toJson(writer, value.appScenarioName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("externalId")
        nullableStringAdapter.toJson(writer, value.externalId)
        writer.name("imagePathURL")
        nullableStringAdapter.toJson(writer, value.imagePathURL)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("partner")
        nullableStringAdapter.toJson(writer, value.partner)
        writer.name("shortDescription")
        nullableStringAdapter.toJson(writer, value.shortDescription)
        writer.name("buttonLabel")
        nullableStringAdapter.toJson(writer, value.buttonLabel)
        writer.name("linkType")
        nullableLinkTypeAdapter.toJson(writer, value.linkType)
        writer.name("retail")
        booleanAdapter.toJson(writer, value.retail)
        writer.endObject()
    }
}
