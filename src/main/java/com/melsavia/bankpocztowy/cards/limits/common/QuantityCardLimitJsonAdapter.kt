/*
 * Maps a QuantityCardLimit to and from a JSON object with the keys name, code, modify, parentCode,
 * number, numberMax and form. fromJson reads the keys in any order into local variables, then
 * either calls the primary constructor or, when form was absent, a reflective defaults constructor
 * so that form takes its default value. That reflective constructor is looked up once and cached
 * in constructorRef. toJson writes all seven keys back in a fixed order.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class QuantityCardLimitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuantityCardLimit>() {
    @Volatile
    private var constructorRef: Constructor<QuantityCardLimit>? = null

    /**
     * The position of each key here is the index selectName returns, so this order must match the
     * branches 0 to 6 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "code",
            "modify",
            "parentCode",
            "number",
            "numberMax",
            "form",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "modify")

    /**
     * Same String type as stringAdapter but typed nullable, so parentCode and numberMax accept
     * JSON null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "parentCode")

    private val formAdapter: JsonAdapter<CardLimitsForm> =
        moshi.adapter(CardLimitsForm::class.java, emptySet(), "form")

    override fun fromJson(reader: JsonReader): QuantityCardLimit {
        var name: String? = null
        var code: String? = null
        var modify: Boolean? = null
        var parentCode: String? = null
        var number: String? = null
        var numberMax: String? = null
        var form: CardLimitsForm? = null
        // Bit 6 is cleared once "form" is read; if it stays set, the constructor's default value is used.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values, so extra fields in the
            // payload do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present with a JSON null value fails here with unexpectedNull,
                // while a key that never appears fails later with missingProperty.
                0 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                1 ->
                    code =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "code", reader)

                2 ->
                    modify =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("modify", "modify", reader)

                3 ->
                    parentCode =
                        nullableStringAdapter.fromJson(reader)

                4 ->
                    number =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("number", "number", reader)

                5 ->
                    numberMax =
                        nullableStringAdapter.fromJson(reader)

                // form is required to be non-null when present, but unlike the other required
                // fields it may be absent, which is tracked through the mask.
                6 -> {
                    form =
                        formAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("form", "form", reader)
                    mask = mask and 0x40.inv()
                }

                else ->
                    Unit
            }
        }

        reader.endObject()

        // Only clearing bit 6 can change the mask: -1 and not 0x40 gives -65, so this branch runs
        // exactly when form was read and no default is needed.
        if (mask == -65) {
            return QuantityCardLimit(
                name =
                    name
                        ?: throw Util.missingProperty("name", "name", reader),
                code =
                    code
                        ?: throw Util.missingProperty("code", "code", reader),
                modify =
                    modify
                        ?: throw Util.missingProperty("modify", "modify", reader),
                parentCode =
                    parentCode,
                number =
                    number
                        ?: throw Util.missingProperty("number", "number", reader),
                numberMax =
                    numberMax,
                form =
                    form as CardLimitsForm,
            )
        }

        // The parameter list is the seven property types followed by an Int bitmask and the marker
        // type; if QuantityCardLimit's properties change, this list must change with them.
        val localConstructor: Constructor<QuantityCardLimit> =
            this.constructorRef
                ?: QuantityCardLimit::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        CardLimitsForm::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }

        // Reached only when form was absent, so form is null here and mask is still -1; the set
        // bit 6 makes the constructor substitute the default form. Required fields are still
        // checked for absence first.
        return localConstructor.newInstance(
            name
                ?: throw Util.missingProperty("name", "name", reader),
            code
                ?: throw Util.missingProperty("code", "code", reader),
            modify
                ?: throw Util.missingProperty("modify", "modify", reader),
            parentCode,
            number
                ?: throw Util.missingProperty("number", "number", reader),
            numberMax,
            form,
            mask,
            null,
        )
    }

    /**
     * Null input is rejected instead of written, so callers that need to write nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: QuantityCardLimit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)

        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)

        writer.name("modify")
        this.booleanAdapter.toJson(writer, value.modify)

        writer.name("parentCode")
        this.nullableStringAdapter.toJson(writer, value.parentCode)

        writer.name("number")
        this.stringAdapter.toJson(writer, value.number)

        writer.name("numberMax")
        this.nullableStringAdapter.toJson(writer, value.numberMax)

        writer.name("form")
        this.formAdapter.toJson(writer, value.form)

        writer.endObject()
    }

    /**
     * 39 is only the initial capacity of the builder; the text is fixed.
     */
    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("QuantityCardLimit")
            append(')')
        }
    }
}
