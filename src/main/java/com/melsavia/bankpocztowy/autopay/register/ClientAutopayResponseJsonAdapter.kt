/*
 * Converts ClientAutopayResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor gets one delegate adapter per field from the supplied Moshi. fromJson matches each
 * key against a fixed option list and sends its value to the matching delegate. toJson writes the
 * four keys in a fixed order through the same delegates. JSON keys match the field names except
 * for agreementId, which is stored under idZgody.
 */
package com.melsavia.bankpocztowy.autopay.register

import com.melsavia.bankpocztowy.autopay.autopayMain.AutopayClientStatus
import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST")
class ClientAutopayResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClientAutopayResponse>() {
    /**
     * selectName returns the positions 0 to 3 of this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options =
        JsonReader.Options.of("rsStatus", "statusBM", "BM_AP_UserUUID", "idZgody")
    private val rsStatusAdapter: JsonAdapter<RsStatusResponse?> =
        moshi.adapter<RsStatusResponse?>(
            RsStatusResponse::class.java,
            emptySet(), "rsStatus"
        )
    private val statusBmAdapter: JsonAdapter<AutopayClientStatus?> =
        moshi.adapter<AutopayClientStatus?>(
            AutopayClientStatus::class.java,
            emptySet(), "statusBM"
        )
    private val bmUserUuidAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "BM_AP_UserUUID")
    private val agreementIdAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "agreementId")

    override fun fromJson(reader: JsonReader): ClientAutopayResponse {
        reader.beginObject()
        var rsStatus: RsStatusResponse? = null
        var statusBM: AutopayClientStatus? = null
        var bmUserUuid: String? = null
        var agreementId: Int? = null
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are skipped. A repeated key
            // overwrites the earlier value, and a key that never appears leaves its field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rsStatus = rsStatusAdapter.fromJson(reader)
                1 -> statusBM = statusBmAdapter.fromJson(reader)
                2 -> bmUserUuid = bmUserUuidAdapter.fromJson(reader)
                3 -> agreementId = agreementIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ClientAutopayResponse(
            rsStatus = rsStatus,
            statusBM = statusBM,
            BM_AP_UserUUID = bmUserUuid,
            agreementId = agreementId
        )
    }

    override fun toJson(writer: JsonWriter, value: ClientAutopayResponse?) {
        if (value == null) {
            // Passing null fails, and the message points callers to nullSafe for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rsStatus")
        rsStatusAdapter.toJson(writer, value.rsStatus)
        writer.name("statusBM")
        statusBmAdapter.toJson(writer, value.statusBM)
        writer.name("BM_AP_UserUUID")
        bmUserUuidAdapter.toJson(writer, value.BM_AP_UserUUID)
        writer.name("idZgody")
        agreementIdAdapter.toJson(writer, value.agreementId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 43 is the length of the finished text: 21 characters of prefix, 21 for the
        // class name and one for the closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ClientAutopayResponse").append(')')
        }
    }
}
