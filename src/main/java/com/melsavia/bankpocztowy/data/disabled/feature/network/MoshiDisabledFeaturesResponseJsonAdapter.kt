/*
 * Converts MoshiDisabledFeaturesResponse to and from a JSON object whose only known field,
 * disabledFeatures, is an optional array of Feature. The list adapter comes from Moshi for
 * List<Feature>, so how each element is read depends on the Feature adapter registered there.
 */
package com.melsavia.bankpocztowy.data.disabled.feature.network

import com.melsavia.bankpocztowy.domain.disabled.feature.data.Feature
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiDisabledFeaturesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiDisabledFeaturesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("disabledFeatures")
    private val disabledFeaturesAdapter: JsonAdapter<List<Feature>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Feature::class.java),
            emptySet(), "disabledFeatures")

    override fun fromJson(reader: JsonReader): MoshiDisabledFeaturesResponse {
        var disabledFeatures: List<Feature>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or a missing key leaves disabledFeatures null, while an empty array
                // gives an empty list, so the two cases stay distinct.
                0 -> disabledFeatures = disabledFeaturesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiDisabledFeaturesResponse(
            disabledFeatures = disabledFeatures
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiDisabledFeaturesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name is always written. A null list is then emitted or dropped according to the
        // writer's serializeNulls setting.
        writer.name("disabledFeatures")
        disabledFeaturesAdapter.toJson(writer, value_.disabledFeatures)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("MoshiDisabledFeaturesResponse").append(')') }
}
