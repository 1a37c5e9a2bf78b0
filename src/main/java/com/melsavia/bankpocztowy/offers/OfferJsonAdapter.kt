/*
 * Reads and writes Offer as JSON with Moshi by handing each field to an adapter that Moshi
 * supplies once, in the constructor. fromJson walks the object key by key, maps each key name to
 * its position in options, and fills a local variable for that field. After the object ends, it
 * builds the Offer. toJson writes the same thirteen keys in the same order. Only "retail" is
 * required: it may not be absent or null, while every other field falls back to null.
 */
package com.melsavia.bankpocztowy.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class OfferJsonAdapter(moshi: Moshi) : JsonAdapter<Offer>() {

    /**
     * The position of each name here is the index matched in fromJson's when; for example,
     * "retail" is 12. Reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appCompleted",
        "appDate",
        "appNumber",
        "appScenarioName",
        "description",
        "externalId",
        "imagePathURL",
        "name",
        "partner",
        "shortDescription",
        "buttonLabel",
        "linkType",
        "retail"
    )

    /**
     * Uses the boxed Boolean type so that a JSON null for appCompleted can be read as null; the
     * last argument is the property name Moshi uses in its error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAppCompleted")

    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "appDate")

    /**
     * One adapter is shared by the nine string fields at indexes 2 through 10.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appNumber")

    private val linkTypeAdapter: JsonAdapter<LinkType?> =
        moshi.adapter(LinkType::class.java, emptySet(), "linkType")

    /**
     * Uses the primitive boolean type, because retail maps to the non-nullable isRetail.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRetail")

    override fun fromJson(reader: JsonReader): Offer {
        // Each field starts as null, so a key missing from the JSON leaves it null. retail is a
        // Boolean? so that "missing" can be told apart from false.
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
        var retail: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index, or -1 for a name not in options. A key that
            // appears twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                0 -> appCompleted = nullableBooleanAdapter.fromJson(reader)
                1 -> appDate = dateAdapter.fromJson(reader)
                2 -> appNumber = stringAdapter.fromJson(reader)
                3 -> appScenarioName = stringAdapter.fromJson(reader)
                4 -> description = stringAdapter.fromJson(reader)
                5 -> externalId = stringAdapter.fromJson(reader)
                6 -> imagePathURL = stringAdapter.fromJson(reader)
                7 -> name = stringAdapter.fromJson(reader)
                8 -> partner = stringAdapter.fromJson(reader)
                9 -> shortDescription = stringAdapter.fromJson(reader)
                10 -> buttonLabel = stringAdapter.fromJson(reader)
                11 -> linkType = linkTypeAdapter.fromJson(reader)
                // An explicit "retail": null stops parsing at once with an error naming both
                // isRetail and the JSON key.
                12 -> retail = booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("isRetail", "retail", reader)
                -1 -> {
                    // On -1 the name has not been consumed yet, so both the name and its value are
                    // skipped. For example, {"foo":1} is passed over without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "retail" key is detected only here, after the whole object has been read, and
        // raises a missing-property error.
        return Offer(
            isAppCompleted = appCompleted,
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
            isRetail = retail ?: throw com.squareup.moshi.internal.Util.missingProperty("isRetail", "retail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Offer?) {
        // A null Offer cannot be written directly; callers that need nulls wrap this adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All keys are always written; null field values are handed to the field adapters as they
        // are.
        writer.name("appCompleted")
        nullableBooleanAdapter.toJson(writer, value_.isAppCompleted)
        writer.name("appDate")
        dateAdapter.toJson(writer, value_.appDate)
        writer.name("appNumber")
        stringAdapter.toJson(writer, value_.appNumber)
        writer.name("appScenarioName")
        stringAdapter.toJson(writer, value_.appScenarioName)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("externalId")
        stringAdapter.toJson(writer, value_.externalId)
        writer.name("imagePathURL")
        stringAdapter.toJson(writer, value_.imagePathURL)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("partner")
        stringAdapter.toJson(writer, value_.partner)
        writer.name("shortDescription")
        stringAdapter.toJson(writer, value_.shortDescription)
        writer.name("buttonLabel")
        stringAdapter.toJson(writer, value_.buttonLabel)
        writer.name("linkType")
        linkTypeAdapter.toJson(writer, value_.linkType)
        writer.name("retail")
        booleanAdapter.toJson(writer, value_.isRetail)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(27).apply { append("GeneratedJsonAdapter(").append("Offer").append(')') }.toString()
    }
}
