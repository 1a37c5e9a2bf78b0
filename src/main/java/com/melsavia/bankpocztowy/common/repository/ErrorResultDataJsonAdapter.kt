/*
 * Converts ErrorResultData to and from JSON with Moshi. Each property read clears its bit in a
 * mask. When both properties are present the plain constructor is used; otherwise a cached
 * reflective default-arguments constructor applies the Kotlin defaults to the missing ones.
 */
package com.melsavia.bankpocztowy.common.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResultDataJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResultData>() {

    /**
     * Index 0 is isBlockadeWarn and index 1 is violations, matching the when cases below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isBlockadeWarn", "violations")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isBlockadeWarn")

    private val nullableSetOfViolationAdapter: JsonAdapter<Set<Violation>?> = moshi.adapter(Types.newParameterizedType(
            Set::class.java, Violation::class.java), emptySet(), "violations")

    /**
     * Filled on the first fromJson call that needs defaults, then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorResultData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "ErrorResultData" + ")"

    override fun fromJson(reader: JsonReader): ErrorResultData {
        @Suppress("LocalVariableName")
        var isBlockadeWarn_: Boolean? = null
        var violations_: Set<Violation>? = null
        // Bit 0 stands for isBlockadeWarn and bit 1 for violations. A bit is cleared when the
        // field appears, even if its JSON value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped along with their values, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    @Suppress("LocalVariableName")
                    isBlockadeWarn_ = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    violations_ = nullableSetOfViolationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits are cleared, so both fields were present in the JSON.
        if (mask0 == 0xfffffffc.toInt()) {
            return ErrorResultData(
                isBlockadeWarn_,
                violations_
            )
        } else {
            // An absent isBlockadeWarn keeps bit 0 set and so gets its default of false, while an
            // explicit JSON null yields null. For example, the input {} produces isBlockadeWarn
            // false and violations null.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = this.constructorRef
                ?: ErrorResultData::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Set::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            return localConstructorRef.newInstance(
                isBlockadeWarn_,
                violations_,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws. Both names are always written, whatever their values.
     */
    override fun toJson(writer: JsonWriter, value: ErrorResultData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isBlockadeWarn")
        nullableBooleanAdapter.toJson(writer, value.isBlockadeWarn)
        writer.name("violations")
        nullableSetOfViolationAdapter.toJson(writer, value.violations)
        writer.endObject()
    }
}
