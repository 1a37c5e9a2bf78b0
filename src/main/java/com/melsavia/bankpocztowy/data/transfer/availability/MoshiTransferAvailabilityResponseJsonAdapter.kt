/*
 * Parses and writes MoshiTransferAvailabilityResponse as a JSON object holding two nested objects,
 * "transferAvailability" and "additionalInfo", each handled by the Moshi adapter for its type.
 * Both nested adapters are looked up once, when this adapter is constructed, and reused on every
 * call.
 */
package com.melsavia.bankpocztowy.data.transfer.availability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiTransferAvailabilityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTransferAvailabilityResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "transferAvailability",
        "additionalInfo"
    )

    private val transferAvailabilityAdapter: JsonAdapter<MoshiTransferAvailability> =
        moshi.adapter(
            MoshiTransferAvailability::class.java,
            emptySet(), "transferAvailability"
        )

    private val additionalInfoAdapter: JsonAdapter<MoshiTransferAdditionalInfo> =
        moshi.adapter(
            MoshiTransferAdditionalInfo::class.java,
            emptySet(), "additionalInfo"
        )

    override fun fromJson(reader: JsonReader): MoshiTransferAvailabilityResponse {
        reader.beginObject()
        var transferAvailability: MoshiTransferAvailability? = null
        var additionalInfo: MoshiTransferAdditionalInfo? = null
        // Keys may arrive in either order; an absent part leaves its field null, and unknown keys
        // are skipped together with their whole value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the entire inner object, so the loop resumes at the
                // next top-level key.
                0 -> transferAvailability = transferAvailabilityAdapter.fromJson(reader)
                1 -> additionalInfo = additionalInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiTransferAvailabilityResponse(transferAvailability, additionalInfo)
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoshiTransferAvailabilityResponse?
    ) {
        // Writing a null response throws instead of producing JSON null, and the message points
        // callers to nullSafe() for that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transferAvailability")
        transferAvailabilityAdapter.toJson(writer, value.transferAvailability)
        writer.name("additionalInfo")
        additionalInfoAdapter.toJson(writer, value.additionalInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MoshiTransferAvailabilityResponse)"
    }
}
