/*
 * Converts MoshiTransactionLimitsResponse to and from a JSON object with the keys "limits" and
 * "limitsEditionBlockedParameters". Each list is handed to a Moshi list adapter that is built once
 * in the constructor. Reading scans the keys in any order into nullable locals and then builds the
 * response. Writing emits both keys in a fixed order.
 */
package com.melsavia.bankpocztowy.data.limits.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class MoshiTransactionLimitsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiTransactionLimitsResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so "limits" maps to
     * branch 0 and "limitsEditionBlockedParameters" maps to branch 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limits", "limitsEditionBlockedParameters")

    private val limitsAdapter: JsonAdapter<List<MoshiTransactionLimit>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MoshiTransactionLimit::class.java),
                      emptySet(), "limits")

    private val limitsEditionBlockedParametersAdapter: JsonAdapter<List<MoshiTransactionLimitEditionParameter>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MoshiTransactionLimitEditionParameter::class.java),
                      emptySet(), "limitsEditionBlockedParameters")

    override fun fromJson(reader: JsonReader): MoshiTransactionLimitsResponse {
        var limits: List<MoshiTransactionLimit>? = null
        var limitsEditionBlockedParameters: List<MoshiTransactionLimitEditionParameter>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears more than once, the later value overwrites the earlier one, because
            // each branch simply reassigns its local.
            when (reader.selectName(options)) {
                // An explicit JSON null for "limits" fails at once, while a null
                // blocked-parameters value is kept as null.
                0 ->
                    limits = limitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limits", "limits",
                                                                                         reader)
                1 ->
                    limitsEditionBlockedParameters = limitsEditionBlockedParametersAdapter.fromJson(reader)
                -1 -> {
                    // Keys missing from options give -1, so both the name and its whole value are
                    // skipped, and unknown fields never break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "limits" never appeared, reading fails with a missing-property error. An absent
        // blocked-parameters key leaves that field null.
        return MoshiTransactionLimitsResponse(
            limits = limits ?: throw Util.missingProperty("limits", "limits", reader),
            limitsEditionBlockedParameters = limitsEditionBlockedParameters)
    }

    override fun toJson(writer: JsonWriter, value: MoshiTransactionLimitsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limits")
        limitsAdapter.toJson(writer, value.limits)
        // This key is written even when the list is null, and the value is passed to its adapter
        // as it is.
        writer.name("limitsEditionBlockedParameters")
        limitsEditionBlockedParametersAdapter.toJson(writer, value.limitsEditionBlockedParameters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MoshiTransactionLimitsResponse)"
}
