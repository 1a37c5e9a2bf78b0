/*
 * Converts MoshiCardPromoBanner to and from JSON, where "show" is required and non-null while
 * "imageLink" may be missing or null. fromJson collects both values in locals while walking the
 * object. It checks "show" once on reading and again after the object ends. toJson writes both
 * properties.
 */
package com.melsavia.bankpocztowy.data.cards.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiCardPromoBannerJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiCardPromoBanner>() {
    /**
     * Index 0 is "show" and 1 is "imageLink", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show", "imageLink")
    private val showAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "show"
    )
    private val imageLinkAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "imageLink"
    )

    override fun fromJson(reader: JsonReader): MoshiCardPromoBanner {
        var show: Boolean? = null
        var imageLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    show = showAdapter.fromJson(reader)
                    // An explicit JSON null for show fails here, and the error names the property
                    // and the reader's path.
                    if (show == null) {
                        throw Util.unexpectedNull("show", "show", reader)
                    }
                }
                1 -> imageLink = imageLinkAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing show key can only be detected after endObject, once every name has been read,
        // so it is reported here.
        return MoshiCardPromoBanner(
            show = show ?: throw Util.missingProperty("show", "show", reader),
            imageLink = imageLink,
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiCardPromoBanner?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("show")
        showAdapter.toJson(writer, value.show)
        writer.name("imageLink")
        imageLinkAdapter.toJson(writer, value.imageLink)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 matches the length of the text: 21 + 20 + 1.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("MoshiCardPromoBanner").append(')')
        }
    }
}
