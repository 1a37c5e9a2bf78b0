/*
 * Converts an NrbAttribute to and from a JSON object with six fields, where "value" is a plain
 * string. fromJson collects the fields into locals and records in mask0 whether "type" was seen.
 * With "type" present it calls the primary constructor. Without it, it calls by reflection the
 * constructor that takes the bit mask and fills in the default. That reflective constructor is
 * looked up once and kept in constructorRef for later calls, and toJson writes all six fields in a
 * fixed order.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.melsavia.bankpocztowy.domain.product.data.ProductAttributeType
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MoshiProductAttribute_NrbAttributeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiProductAttribute.NrbAttribute>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "label",
            "collapsibleSubAttributes", "features", "subAttributes", "value")

    private val typeAdapter: JsonAdapter<ProductAttributeType> =
            moshi.adapter(ProductAttributeType::class.java, emptySet(), "type")

    /**
     * Serves "label" and also "value", which is a String? as well.
     */
    private val labelAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "label")

    private val collapsibleSubAttributesAdapter: JsonAdapter<List<MoshiProductAttribute>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MoshiProductAttribute::class.java),
            emptySet(), "collapsibleSubAttributes")

    private val featuresAdapter: JsonAdapter<List<AttributeFeature>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AttributeFeature::class.java),
            emptySet(), "features")

    @Volatile
    private var constructorRef: Constructor<MoshiProductAttribute.NrbAttribute>? = null

    /**
     * Capacity 56 matches the result: 21 for the prefix, 34 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("MoshiProductAttribute.NrbAttribute").append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiProductAttribute.NrbAttribute {
        var type: ProductAttributeType? = null
        var label: String? = null
        var collapsibleSubAttributes: List<MoshiProductAttribute>? = null
        var features: List<AttributeFeature>? = null
        var subAttributes: List<MoshiProductAttribute>? = null
        var value: String? = null
        // Bit 0 stays set while "type" is absent, so its default value has to be used.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                            reader)
                    // Clears bit 0, turning -1 into 0xfffffffe (-2); a JSON null for "type" threw
                    // on the line above, so a null never clears the bit.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> label = labelAdapter.fromJson(reader)
                2 -> collapsibleSubAttributes = collapsibleSubAttributesAdapter.fromJson(reader)
                3 -> features = featuresAdapter.fromJson(reader)
                4 -> subAttributes = collapsibleSubAttributesAdapter.fromJson(reader)
                5 -> value = labelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":...,"label":"a"} leaves mask0 at -2 and takes this branch, where the
        // cast cannot fail because type was set; {"label":"a"} leaves mask0 at -1 and falls
        // through to reflection.
        if (mask0 == 0xfffffffe.toInt()) {
            return MoshiProductAttribute.NrbAttribute(
                    type = type as ProductAttributeType,
                    label = label,
                    collapsibleSubAttributes = collapsibleSubAttributes,
                    features = features,
                    subAttributes = subAttributes,
                    value = value
            )
        }
        // "type" is missing: the synthetic constructor fills in its default value.
        val localConstructor: Constructor<MoshiProductAttribute.NrbAttribute> = this.constructorRef
                ?: MoshiProductAttribute.NrbAttribute::class.java.getDeclaredConstructor(
                ProductAttributeType::class.java, String::class.java, List::class.java, List::class.java,
                List::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the parameter types passed to getDeclaredConstructor: first the six
        // fields with type still null, then mask0, whose set bit 0 selects the default for "type",
        // then null for the marker parameter.
        return localConstructor.newInstance(type, label, collapsibleSubAttributes, features,
                subAttributes, value, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: MoshiProductAttribute.NrbAttribute?) {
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
        labelAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
