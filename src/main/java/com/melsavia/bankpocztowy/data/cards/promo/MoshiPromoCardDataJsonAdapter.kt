/*
 * Converts MoshiPromoCardData to and from a JSON object with keys imageLink, offerLink,
 * externalId, title and description. fromJson collects each value into a local nullable, then
 * builds the card only after the object closes, so key order in the input does not matter.
 * imageLink and description must be present and non-null, while the other three accept null or
 * absence alike. toJson writes the five keys in a fixed order using the same three adapters built
 * once in init.
 */
package com.melsavia.bankpocztowy.data.cards.promo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MoshiPromoCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiPromoCardData>() {
    private val options: JsonReader.Options

    private val imageLinkAdapter: JsonAdapter<String>

    /**
     * One nullable String adapter serves offerLink, externalId and title.
     */
    private val stringAdapter: JsonAdapter<String?>

    private val descriptionAdapter: JsonAdapter<List<String>>

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("MoshiPromoCardData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiPromoCardData {
        var imageLink: String? = null
        var offerLink: String? = null
        var offerExternalId: String? = null
        var title: String? = null
        var description: List<String>? = null
        reader.beginObject()
        while (reader.hasNext())
            // Indexes 0 to 4 follow the order of the names passed to JsonReader.Options.of in
            // init, so reordering that list without the branches assigns values to the wrong
            // fields.
            when (reader.selectName(options)) {
                0 -> imageLink = imageLinkAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "imageLink", "imageLink", reader,
                )
                // For the nullable fields an explicit JSON null and a missing key both leave null,
                // so they cannot be told apart after parsing.
                1 -> offerLink = stringAdapter.fromJson(reader)
                2 -> offerExternalId = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> description = descriptionAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "description", "description", reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()
        return MoshiPromoCardData(
            imageLink = imageLink ?: throw missingProperty("imageLink", "imageLink", reader),
            offerLink = offerLink,
            offerExternalId = offerExternalId,
            title = title,
            description = description ?: throw missingProperty("description", "description", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiPromoCardData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("imageLink")
        imageLinkAdapter.toJson(writer, value.imageLink)
        writer.name("offerLink")
        // Whether a null value here appears in the output depends on the writer's serializeNulls
        // setting.
        stringAdapter.toJson(writer, value.offerLink)
        writer.name("externalId")
        stringAdapter.toJson(writer, value.offerExternalId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    init {
        options = JsonReader.Options.of("imageLink",
            "offerLink",
            "externalId",
            "title",
            "description")
        imageLinkAdapter = moshi.adapter<String>(String::class.java, emptySet(), "imageLink")
        stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "offerLink")
        descriptionAdapter = moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "description",
        )
    }
}
