/*
 * Converts LastLoginResponse to and from a JSON object that holds two nested login items. Both
 * fields are read and written through LastLoginItem adapters taken from the shared Moshi instance;
 * one is typed nullable and the other is not. Reading collects each field as it appears and
 * ignores unknown keys. Only after endObject does it check that the successful item was present.
 * Writing always emits both keys, with the failed item first.
 */
package com.melsavia.bankpocztowy.settings.lastLoginInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LastLoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LastLoginResponse>() {
    /**
     * Positions 0 and 1 map to the branches in fromJson, so reordering these names changes which
     * field each value is stored in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lastFailedLogInItem",
            "lastSuccessfulLogInItem")

    private val nullableLastLoginItemAdapter: JsonAdapter<LastLoginItem?> =
            moshi.adapter(LastLoginItem::class.java, emptySet(), "lastFailedLogInItem")

    private val lastLoginItemAdapter: JsonAdapter<LastLoginItem> = moshi.adapter(LastLoginItem::class.java,
            emptySet(), "lastSuccessfulLogInItem")

    override fun fromJson(reader: JsonReader): LastLoginResponse {
        var lastFailedLogInItem: LastLoginItem? = null
        var lastSuccessfulLogInItem: LastLoginItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or absent failed item stays null.
                0 -> lastFailedLogInItem = nullableLastLoginItemAdapter.fromJson(reader)
            // A present but null successful item throws here, before the rest of the object is
            // read.
            1 -> lastSuccessfulLogInItem = lastLoginItemAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("lastSuccessfulLogInItem",
                    "lastSuccessfulLogInItem", reader)
        -1 -> {
            // Unknown name: skip it together with its value
            reader.skipName()
            reader.skipValue()
        }
        }
        }
        reader.endObject()
        return LastLoginResponse(
                lastFailedLogInItem,
                lastSuccessfulLogInItem ?: throw Util.missingProperty("lastSuccessfulLogInItem",
                        "lastSuccessfulLogInItem", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LastLoginResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastFailedLogInItem")
        // A null failed item is handed unchanged to the item adapter.
        nullableLastLoginItemAdapter.toJson(writer, value.lastFailedLogInItem)
        writer.name("lastSuccessfulLogInItem")
        lastLoginItemAdapter.toJson(writer, value.lastSuccessfulLogInItem)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LastLoginResponse").append(')')
    }
}
