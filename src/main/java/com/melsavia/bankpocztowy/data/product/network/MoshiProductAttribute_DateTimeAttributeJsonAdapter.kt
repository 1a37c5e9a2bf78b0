/*
 * Converts a DateTimeAttribute to and from a JSON object with six fields, using one sub-adapter
 * per field type taken from the Moshi instance at construction. fromJson reads the fields in any
 * order into local variables and builds the object only after the closing brace. toJson writes
 * every field in one fixed order. Only "type" is required: a JSON null and an absent "type" both
 * end in an exception, and every other missing field is left null.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.melsavia.bankpocztowy.domain.product.data.ProductAttributeType
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import org.threeten.bp.LocalDateTime

class MoshiProductAttribute_DateTimeAttributeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiProductAttribute.DateTimeAttribute>() {
    /**
     * The index of each name here is the branch number fromJson switches on: "type" is 0 and
     * "value" is 5, and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "label",
            "collapsibleSubAttributes", "features", "subAttributes", "value")

    private val typeAdapter: JsonAdapter<ProductAttributeType> =
            moshi.adapter(ProductAttributeType::class.java, emptySet(), "type")

    private val labelAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Also reads and writes "subAttributes", which has the same list type, so one adapter serves
     * both fields.
     */
    private val collapsibleSubAttributesAdapter: JsonAdapter<List<MoshiProductAttribute>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MoshiProductAttribute::class.java),
            emptySet(), "collapsibleSubAttributes")

    private val featuresAdapter: JsonAdapter<List<AttributeFeature>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AttributeFeature::class.java),
            emptySet(), "features")

    /**
     * Resolved from the Moshi instance at construction, so a Moshi with no LocalDateTime adapter
     * fails here rather than on the first parse.
     */
    private val valueAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "value")

    /**
     * Capacity 61 is the exact length of the result: 21 for the prefix, 39 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("MoshiProductAttribute.DateTimeAttribute").append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiProductAttribute.DateTimeAttribute {
        var type: ProductAttributeType? = null
        var label: String? = null
        var collapsibleSubAttributes: List<MoshiProductAttribute>? = null
        var features: List<AttributeFeature>? = null
        var subAttributes: List<MoshiProductAttribute>? = null
        var value: LocalDateTime? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, since each branch just reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                1 -> label = labelAdapter.fromJson(reader)
                2 -> collapsibleSubAttributes = collapsibleSubAttributesAdapter.fromJson(reader)
                3 -> features = featuresAdapter.fromJson(reader)
                4 -> subAttributes = collapsibleSubAttributesAdapter.fromJson(reader)
                5 -> value = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "type" throws here, after the whole object has been consumed; a JSON null for
        // it already threw inside the loop.
        return MoshiProductAttribute.DateTimeAttribute(
                type = type ?: throw missingProperty("type", "type", reader),
                label = label,
                collapsibleSubAttributes = collapsibleSubAttributes,
                features = features,
                subAttributes = subAttributes,
                value = value
        )
    }

    /**
     * The output order is fixed and does not depend on input order, so a round trip can reorder
     * fields and drops any unknown names that fromJson skipped.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiProductAttribute.DateTimeAttribute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("collapsibleSubAttributes")
        collapsibleSubAttributesAdapter.toJson(writer, value_.collapsibleSubAttributes)
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.name("subAttributes")
        collapsibleSubAttributesAdapter.toJson(writer, value_.subAttributes)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
