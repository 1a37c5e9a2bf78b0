/*
 * Converts the one-field request body to and from MoshiVerifyTopUpOperatorRequestData, treating
 * phoneNumber as required and skipping any other key.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiVerifyTopUpOperatorRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiVerifyTopUpOperatorRequestData>() {
    /**
     * With a single name, selectName can only return 0 or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber")

    private val phoneNumberAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): MoshiVerifyTopUpOperatorRequestData {
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = phoneNumberAdapter.fromJson(reader)
                    // An explicit null fails here and absence fails after endObject, so both paths
                    // throw rather than build an object with no number.
                    if (phoneNumber == null) throw Util.unexpectedNull("phoneNumber",
                        "phoneNumber", reader)
                }
                -1 -> {
                    // Unknown keys are skipped name first, then value, so extra fields in the body
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (phoneNumber == null) throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        return MoshiVerifyTopUpOperatorRequestData(
            phoneNumber = phoneNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiVerifyTopUpOperatorRequestData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        phoneNumberAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }

    /**
     * 21 prefix characters, 35 for the type name and the closing parenthesis give the capacity of
     * 57.
     */
    override fun toString(): String =
        buildString(57) {
            append("GeneratedJsonAdapter(").append("MoshiVerifyTopUpOperatorRequestData")
            append(')')
        }
}
