/*
 * Converts between JSON and MoshiGetBlikSettingsResponse, an object with the keys "account",
 * "status" and "limits". The constructor asks the given Moshi for one delegate adapter per
 * property. toJson and fromJson pass each value to its delegate and handle only the surrounding
 * object. On read, status and limits must be present and non-null, while account may be absent or
 * null and then stays null.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiGetBlikSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiGetBlikSettingsResponse>() {
    /**
     * The key order here fixes the indexes that selectName returns: account is 0, status is 1,
     * limits is 2, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "status", "limits")

    private val accountAdapter: JsonAdapter<MoshiBlikAccountData?> =
        moshi.adapter(MoshiBlikAccountData::class.java, emptySet<Annotation>(), "account")

    private val statusAdapter: JsonAdapter<BlikStatus?> =
        moshi.adapter(BlikStatus::class.java, emptySet<Annotation>(), "status")

    /**
     * A parameterized List type makes Moshi build a list adapter that converts each element with
     * the MoshiBlikLimitData adapter.
     */
    private val limitsAdapter: JsonAdapter<List<MoshiBlikLimitData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MoshiBlikLimitData::class.java),
            emptySet<Annotation>(),
            "limits"
        )

    /**
     * Writes all three keys in a fixed order, and a null value_ throws instead of being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiGetBlikSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        accountAdapter.toJson(writer, value_.account)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("limits")
        limitsAdapter.toJson(writer, value_.limits)
        writer.endObject()
    }

    /**
     * Each variable starts as null to mean "not read yet". A repeated key overwrites the earlier
     * value, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): MoshiGetBlikSettingsResponse {
        reader.beginObject()
        var account: MoshiBlikAccountData? = null
        var status: BlikStatus? = null
        var limits: List<MoshiBlikLimitData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // There is no null check here, so a JSON null and an absent key both leave account
                // null in the result.
                0 -> account = accountAdapter.fromJson(reader)
                1 -> {
                    status = statusAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, while the reader still points at this
                    // property, rather than being treated as absent.
                    if (status == null) {
                        val e: JsonDataException =
                            Util.unexpectedNull("status", "status", reader)
                        throw e
                    }
                }
                2 -> {
                    limits = limitsAdapter.fromJson(reader)
                    if (limits == null) {
                        val e: JsonDataException =
                            Util.unexpectedNull("limits", "limits", reader)
                        throw e
                    }
                }
            }
        }
        reader.endObject()
        // The presence checks run after endObject, so the whole object is consumed before a
        // missing status or limits is reported.
        if (status == null) {
            val e: JsonDataException = Util.missingProperty("status", "status", reader)
            throw e
        }
        if (limits == null) {
            val e: JsonDataException = Util.missingProperty("limits", "limits", reader)
            throw e
        }
        return MoshiGetBlikSettingsResponse(account, status, limits)
    }

    override fun toString(): String {
        // A capacity of 50 is the exact length: 21 characters for the prefix, 28 for the class
        // name and 1 for the closing parenthesis.
        val sb: StringBuilder = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(")
        sb.append("MoshiGetBlikSettingsResponse")
        sb.append(')')
        return sb.toString()
    }
}
