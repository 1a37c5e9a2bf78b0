/*
 * Converts MoshiAuthorizeSessionResponse to and from a JSON object with twelve keys. Five adapters
 * are fetched once, at construction: nullable Boolean, primitive Boolean, Date, nullable String
 * and non-null String, and each is shared by every field of its kind. fromJson keeps each field in
 * a nullable local while keys arrive in any order. When it builds the result, it enforces non-null
 * only for the six required fields and leaves absent optional fields null. toJson writes all
 * twelve keys in declaration order.
 */
package com.melsavia.bankpocztowy.data.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class MoshiAuthorizeSessionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiAuthorizeSessionResponse>() {

    /**
     * Positions in this list are the numbers matched in the when of fromJson, from 0 for
     * isBlockadeWarn to 11 for alias, so inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isBlockadeWarn", "isPasswdChangeRequired", "isTermsOfUseAccepted",
        "lastFailedLoginDate", "lastFailedLoginIp", "lastSuccessLoginDate",
        "lastSuccessLoginIp", "sessionId", "userFirstName", "userLastName",
        "factor", "alias"
    )

    /**
     * javaObjectType requests the boxed java.lang.Boolean type, which is used only for
     * isBlockadeWarn, the one Boolean field allowed to be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isBlockadeWarn"
    )

    // Boolean::class.java resolves to the primitive boolean class
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isPasswdChangeRequired"
    )

    /**
     * The Moshi instance must be able to supply a Date adapter here, or constructing this adapter
     * fails. That Date adapter alone decides which date format is accepted and written.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(), "lastFailedLoginDate"
    )

    /**
     * Both String adapters are looked up for the same String type. The split only marks which
     * fields may hold null, and the label argument appears only in lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "lastFailedLoginIp"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "sessionId"
    )

    override fun fromJson(reader: JsonReader): MoshiAuthorizeSessionResponse? {
        var isBlockadeWarn: Boolean? = null
        var isPasswdChangeRequired: Boolean? = null
        var isTermsOfUseAccepted: Boolean? = null
        var lastFailedLoginDate: Date? = null
        var lastFailedLoginIp: String? = null
        var lastSuccessLoginDate: Date? = null
        var lastSuccessLoginIp: String? = null
        var sessionId: String? = null
        var userFirstName: String? = null
        var userLastName: String? = null
        var factor: String? = null
        var alias: String? = null
        reader.beginObject()
        // Duplicate keys are accepted because each one reassigns its local, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Optional fields take whatever the adapter returns, so an explicit JSON null and
                // an absent key both end up as null.
                0 -> isBlockadeWarn = nullableBooleanAdapter.fromJson(reader)
                // For a required field, a null read throws here with the reader's path. An absent
                // key is caught later, when the object is constructed.
                1 -> isPasswdChangeRequired = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPasswdChangeRequired", "isPasswdChangeRequired", reader)
                2 -> isTermsOfUseAccepted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isTermsOfUseAccepted", "isTermsOfUseAccepted", reader)
                3 -> lastFailedLoginDate = nullableDateAdapter.fromJson(reader)
                4 -> lastFailedLoginIp = nullableStringAdapter.fromJson(reader)
                5 -> lastSuccessLoginDate = nullableDateAdapter.fromJson(reader)
                6 -> lastSuccessLoginIp = nullableStringAdapter.fromJson(reader)
                7 -> sessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                8 -> userFirstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userFirstName", "userFirstName", reader)
                9 -> userLastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userLastName", "userLastName", reader)
                10 -> factor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("factor", "factor", reader)
                11 -> alias = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example,
        // {"isPasswdChangeRequired":false,"isTermsOfUseAccepted":true,"sessionId":"s","userFirstName":"A","userLastName":"B","factor":"f"}
        // builds a response whose six optional fields are null. If "factor" is dropped instead,
        // missingProperty throws for factor.
        return MoshiAuthorizeSessionResponse(
            isBlockadeWarn = isBlockadeWarn,
            isPasswdChangeRequired = isPasswdChangeRequired
                ?: throw Util.missingProperty("isPasswdChangeRequired", "isPasswdChangeRequired", reader),
            isTermsOfUseAccepted = isTermsOfUseAccepted
                ?: throw Util.missingProperty("isTermsOfUseAccepted", "isTermsOfUseAccepted", reader),
            lastFailedLoginDate = lastFailedLoginDate,
            lastFailedLoginIp = lastFailedLoginIp,
            lastSuccessLoginDate = lastSuccessLoginDate,
            lastSuccessLoginIp = lastSuccessLoginIp,
            sessionId = sessionId
                ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            userFirstName = userFirstName
                ?: throw Util.missingProperty("userFirstName", "userFirstName", reader),
            userLastName = userLastName
                ?: throw Util.missingProperty("userLastName", "userLastName", reader),
            factor = factor
                ?: throw Util.missingProperty("factor", "factor", reader),
            alias = alias
        )
    }

    /**
     * Names are written in declaration order, whatever order they were read in. How null optional
     * values are emitted is left to the writer and the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: MoshiAuthorizeSessionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isBlockadeWarn")
        nullableBooleanAdapter.toJson(writer, value.isBlockadeWarn)
        writer.name("isPasswdChangeRequired")
        booleanAdapter.toJson(writer, value.isPasswdChangeRequired)
        writer.name("isTermsOfUseAccepted")
        booleanAdapter.toJson(writer, value.isTermsOfUseAccepted)
        writer.name("lastFailedLoginDate")
        nullableDateAdapter.toJson(writer, value.lastFailedLoginDate)
        writer.name("lastFailedLoginIp")
        nullableStringAdapter.toJson(writer, value.lastFailedLoginIp)
        writer.name("lastSuccessLoginDate")
        nullableDateAdapter.toJson(writer, value.lastSuccessLoginDate)
        writer.name("lastSuccessLoginIp")
        nullableStringAdapter.toJson(writer, value.lastSuccessLoginIp)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("userFirstName")
        stringAdapter.toJson(writer, value.userFirstName)
        writer.name("userLastName")
        stringAdapter.toJson(writer, value.userLastName)
        writer.name("factor")
        stringAdapter.toJson(writer, value.factor)
        writer.name("alias")
        nullableStringAdapter.toJson(writer, value.alias)
        writer.endObject()
    }

    /**
     * This is a fixed label naming only the target type, so printing the adapter shows no field
     * values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MoshiAuthorizeSessionResponse)"
}
