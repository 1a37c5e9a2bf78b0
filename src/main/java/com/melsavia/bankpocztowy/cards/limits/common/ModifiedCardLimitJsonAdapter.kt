/*
 * Converts ModifiedCardLimit to and from JSON by hand. It reads the four known property names in
 * any order, skips unknown ones and requires code. amount and number have default values, so
 * reading tracks which of them were present. When both were present the ordinary constructor is
 * called; otherwise a cached default-argument constructor fills in the absent ones. Writing always
 * emits the four names in a fixed order.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ModifiedCardLimitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModifiedCardLimit>() {

    /**
     * The index of each name here is the number returned by selectName and matched in fromJson, so
     * the order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "number", "code", "parentCode")

    private val amountAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter<MoshiAmount?>(MoshiAmount::class.java, emptySet(), "amount")

    /**
     * Also reused for parentCode when reading and writing, since both are nullable strings.
     */
    private val numberAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "number")

    private val codeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<ModifiedCardLimit>? = null

    override fun fromJson(reader: JsonReader): ModifiedCardLimit {
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        var amount: MoshiAmount? = null
        var number: String? = null
        var code: String? = null
        var parentCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = amountAdapter.fromJson(reader)
                    // Clears bit 0 to record that amount was present, even when its JSON value is
                    // null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    number = numberAdapter.fromJson(reader)
                    // Clears bit 1 for number; with both present the mask goes from -1 to
                    // 0xfffffffc.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // An explicit JSON null for code fails at once, while a missing code is caught
                // only after the object ends.
                2 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                // parentCode has no default value, so it needs no mask bit and may be null or
                // absent.
                3 -> parentCode = numberAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both defaulted properties were seen, so the plain constructor can be called. If only
        // amount appeared, the mask is 0xfffffffe, bit 1 is still set, and the path below lets the
        // constructor default number to null.
        if (mask0 == 0xfffffffc.toInt()) {
            return ModifiedCardLimit(
                amount = amount,
                number = number,
                code = code ?: throw Util.missingProperty("code", "code", reader),
                parentCode = parentCode
            )
        }
        // Absent properties are filled in by the constructor's default values
        val localConstructor: Constructor<ModifiedCardLimit> = this.constructorRef
            ?: ModifiedCardLimit::class.java.getDeclaredConstructor(
                MoshiAmount::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells Kotlin's default-argument constructor which parameters to replace with
        // their defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            amount,
            number,
            code ?: throw Util.missingProperty("code", "code", reader),
            parentCode,
            mask0,
            null
        )
    }

    /**
     * A null value is refused here; callers needing nullable output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ModifiedCardLimit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("number")
        numberAdapter.toJson(writer, value_.number)
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("parentCode")
        numberAdapter.toJson(writer, value_.parentCode)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ModifiedCardLimit").append(')')
    }
}
