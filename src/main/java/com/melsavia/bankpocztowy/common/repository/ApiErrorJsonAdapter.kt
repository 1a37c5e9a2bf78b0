/*
 * Converts ApiError to and from a JSON object with Moshi. fromJson reads fields into locals and
 * clears a bit in a mask for each optional field it meets. The mask then chooses either the plain
 * constructor or a reflective default-arguments constructor, so absent fields take their Kotlin
 * defaults. toJson writes all five names.
 */
package com.melsavia.bankpocztowy.common.repository

import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {

    /**
     * The position of each name here is the index that selectName returns, so the cases 0 to 4 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errorCode",
        "data",
        "errorMessage",
        "message",
        "violations"
    )

    private val errorCodeAdapter: JsonAdapter<ErrorCode> = moshi.adapter(ErrorCode::class.java, emptySet(), "errorCode")

    private val dataAdapter: JsonAdapter<ErrorResultData?> = moshi.adapter(ErrorResultData::class.java, emptySet(),
        "data")

    /**
     * errorMessage and message share this one String adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

    private val violationsAdapter: JsonAdapter<Set<Violation>?> = moshi.adapter(Types.newParameterizedType(
            Set::class.java, Violation::class.java), emptySet(), "violations")

    /**
     * Caches the reflective constructor after its first lookup. Concurrent first calls may each
     * look it up, and the last write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<ApiError>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiError" + ")"

    override fun fromJson(reader: JsonReader): ApiError {
        @Suppress("LocalVariableName")
        var errorCode_: ErrorCode? = null
        var data_: ErrorResultData? = null
        var errorMessage_: String? = null
        var message_: String? = null
        var violations_: Set<Violation>? = null
        // Starts with all bits set. Bits 1 to 4 stand for data, errorMessage, message and
        // violations, and a bit is cleared when its field appears. Bit 0 is never cleared because
        // errorCode has no default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options return -1 and are skipped with their values. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for errorCode throws here. A missing errorCode throws
                    // later, in missingProperty.
                    errorCode_ =
                        errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "errorCode",
                            "errorCode", reader
                        )
                }
                1 -> {
                    @Suppress("LocalVariableName")
                    data_ = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    errorMessage_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    message_ = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    violations_ = violationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is the mask with bits 1 to 4 cleared, meaning every optional field was
        // present, so the plain constructor can take the values as they are.
        if (mask0 == 0xffffffe1.toInt()) {
            return ApiError(
                errorCode_
                    ?: throw Util.missingProperty("errorCode", "errorCode", reader),
                data_,
                errorMessage_,
                message_,
                violations_
            )
        } else {
            // Otherwise the constructor with a mask argument and marker fills in defaults for the
            // bits still set. For example, JSON with only errorCode and message leaves bits 1, 2
            // and 4 set, so data, errorMessage and violations get their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = constructorRef
                ?: ApiError::class.java.getDeclaredConstructor(
                    ErrorCode::class.java,
                    ErrorResultData::class.java,
                    String::class.java,
                    String::class.java,
                    Set::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            return localConstructorRef.newInstance(
                errorCode_ ?: throw Util.missingProperty("errorCode", "errorCode", reader),
                data_,
                errorMessage_,
                message_,
                violations_,
                mask0,
                null
            )
        }
    }

    /**
     * A null ApiError is rejected. Every property name is written, including those whose value is
     * null.
     */
    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        errorCodeAdapter.toJson(writer, value.errorCode)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("violations")
        violationsAdapter.toJson(writer, value.violations)
        writer.endObject()
    }
}
