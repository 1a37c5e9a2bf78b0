/*
 * Converts CheckClientAutopayResponse to and from JSON with Moshi. The constructor fetches one
 * child adapter per value type from the given Moshi instance, and both directions reuse them.
 * fromJson reads keys in any order into local nullable variables, then builds the data class only
 * after the whole object is read. It throws when statusBP, statusBM or DaneKlienta is null or
 * absent. toJson writes all six keys in a fixed order.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CheckClientAutopayResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckClientAutopayResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rsStatus",
        "statusBP",
        "statusBM",
        "OswiadczeniaBP",
        "OswiadczeniaBM",
        "DaneKlienta"
    )

    /**
     * The third argument only names the property in Moshi's error messages. It does not affect
     * which JSON key is read.
     */
    private val rsStatusAdapter: JsonAdapter<RsStatusResponse> =
        moshi.adapter(RsStatusResponse::class.java, emptySet(), "rsStatus")

    // Shared by statusBP and statusBM
    private val statusAdapter: JsonAdapter<AutopayClientStatus> =
        moshi.adapter(AutopayClientStatus::class.java, emptySet(), "statusBP")

    /**
     * newParameterizedType builds the runtime type List<DeclarationBP>, so Moshi supplies a list
     * adapter that parses each element as DeclarationBP rather than as an untyped value.
     */
    private val declarationsBPAdapter: JsonAdapter<List<DeclarationBP>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DeclarationBP::class.java),
            emptySet(),
            "declarationsBP"
        )

    private val declarationsBMAdapter: JsonAdapter<List<DeclarationBM>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DeclarationBM::class.java),
            emptySet(),
            "declarationsBM"
        )

    private val clientDataAdapter: JsonAdapter<ClientData> =
        moshi.adapter(ClientData::class.java, emptySet(), "clientData")

    override fun fromJson(reader: JsonReader): CheckClientAutopayResponse {
        reader.beginObject()
        var rsStatus: RsStatusResponse? = null
        var statusBP: AutopayClientStatus? = null
        var statusBM: AutopayClientStatus? = null
        var declarationsBP: List<DeclarationBP>? = null
        var declarationsBM: List<DeclarationBM>? = null
        var clientData: ClientData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so both an explicit JSON null and an absent key
                // leave rsStatus null.
                0 -> rsStatus = rsStatusAdapter.fromJson(reader)
                // An explicit null fails here with unexpectedNull. A missing key is caught only
                // after the loop, by missingProperty. If a key appears twice, the later value
                // overwrites the earlier one.
                1 -> statusBP = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusBP",
                    "statusBP",
                    reader
                )
                2 -> statusBM = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusBM",
                    "statusBM",
                    reader
                )
                3 -> declarationsBP = declarationsBPAdapter.fromJson(reader)
                4 -> declarationsBM = declarationsBMAdapter.fromJson(reader)
                // The error names both the Kotlin property, clientData, and its JSON key,
                // DaneKlienta.
                5 -> clientData = clientDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "clientData",
                    "DaneKlienta",
                    reader
                )
                -1 -> {
                    // On -1 the unknown name is still unread, so it must be skipped before its
                    // value. Otherwise the reader would fall out of step with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are checked only here, after endObject, so a key is accepted wherever it
        // appears in the object.
        return CheckClientAutopayResponse(
            rsStatus = rsStatus,
            statusBP = statusBP ?: throw Util.missingProperty("statusBP", "statusBP", reader),
            statusBM = statusBM ?: throw Util.missingProperty("statusBM", "statusBM", reader),
            declarationsBP = declarationsBP,
            declarationsBM = declarationsBM,
            clientData = clientData ?: throw Util.missingProperty("clientData", "DaneKlienta", reader)

        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CheckClientAutopayResponse?
    ) {
        // This adapter rejects a null top-level value; callers that need nulls wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null. The nullable values go to their child
        // adapters unchanged.
        writer.beginObject()
        writer.name("rsStatus")
        rsStatusAdapter.toJson(writer, value_.rsStatus)
        writer.name("statusBP")
        statusAdapter.toJson(writer, value_.statusBP)
        writer.name("statusBM")
        statusAdapter.toJson(writer, value_.statusBM)
        writer.name("OswiadczeniaBP")
        declarationsBPAdapter.toJson(writer, value_.declarationsBP)
        writer.name("OswiadczeniaBM")
        declarationsBMAdapter.toJson(writer, value_.declarationsBM)
        writer.name("DaneKlienta")
        clientDataAdapter.toJson(writer, value_.clientData)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${"CheckClientAutopayResponse"})"
}
