/*
 * Converts ClientData to and from JSON. One String adapter serves all three text fields, and a
 * boxed Int adapter serves the agreement id. No field is required, so fromJson throws for no
 * missing or null value. It only leaves such values null.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClientDataJsonAdapter(moshi: Moshi) : JsonAdapter<ClientData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("telKom", "email", "BM_AP_UserUUID", "idZgody")

    // Shared by all String fields
    private val mobilePhoneAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mobilePhone")

    /**
     * javaObjectType gives java.lang.Integer rather than primitive int, so the adapter type can
     * carry a null agreement id.
     */
    private val agreementIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "agreementId")

    override fun fromJson(reader: JsonReader): ClientData {
        reader.beginObject()
        var mobilePhone: String? = null
        var email: String? = null
        // This local value fills the BM_AP_UserUUID property when the object is built.
        var clientUuid: String? = null
        var agreementId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mobilePhone = mobilePhoneAdapter.fromJson(reader)
                1 -> email = mobilePhoneAdapter.fromJson(reader)
                2 -> clientUuid = mobilePhoneAdapter.fromJson(reader)
                3 -> agreementId = agreementIdAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the unread name first keeps the reader aligned. The value is
                    // skipped next, and the loop then moves on to the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ClientData(
            mobilePhone = mobilePhone,
            email = email,
            BM_AP_UserUUID = clientUuid,
            agreementId = agreementId
        )
    }

    override fun toJson(
        writer: JsonWriter,
        data: ClientData?
    ) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are always written in this order, each through the matching shared
        // adapter.
        writer.beginObject()
        writer.name("telKom")
        mobilePhoneAdapter.toJson(writer, data.mobilePhone)
        writer.name("email")
        mobilePhoneAdapter.toJson(writer, data.email)
        writer.name("BM_AP_UserUUID")
        mobilePhoneAdapter.toJson(writer, data.BM_AP_UserUUID)
        writer.name("idZgody")
        agreementIdAdapter.toJson(writer, data.agreementId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${"ClientData"})"
}
