/*
 * Converts the in-app provisioning JSON object to MoshiInAppServiceData and back, using a Moshi
 * adapter for InAppServiceStatus that is resolved once at construction. Decoding requires a
 * non-null status, and other keys are ignored.
 */
package com.melsavia.bankpocztowy.data.cards.services

import com.melsavia.bankpocztowy.domain.cards.services.inApp.InAppServiceStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiInAppServiceDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiInAppServiceData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val inAppServiceStatusAdapter: JsonAdapter<InAppServiceStatus> =
        moshi.adapter(InAppServiceStatus::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): MoshiInAppServiceData {
        // Stays null until a status key is read, which is how an absent key is detected after the
        // object closes.
        var inAppServiceStatus: InAppServiceStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for status is rejected here with an error naming the
                    // field, rather than being treated as absent.
                    inAppServiceStatus =
                        inAppServiceStatusAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it is skipped along with
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached only after the whole object is read; if status never appeared, decoding fails
        // with a missing-property error instead of building an instance.
        @Suppress("USELESS_ELVIS")
        return MoshiInAppServiceData(
            status = inAppServiceStatus ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, data: MoshiInAppServiceData?) {
        if (data == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("status")
        inAppServiceStatusAdapter.toJson(writer, data.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
            .append("MoshiInAppServiceData")
        append(')')
    }
}
