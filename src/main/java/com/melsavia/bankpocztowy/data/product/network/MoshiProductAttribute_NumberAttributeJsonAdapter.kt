/*
 * Converts a NumberAttribute, whose "value" is a nullable Long, to and from a JSON object with six
 * fields. fromJson reads the fields in any order into locals, and mask0 tracks whether "type"
 * arrived. If it did, the primary constructor is called directly; if not, a reflective constructor
 * that takes the mask supplies the default for "type". The reflective constructor is found on
 * first need and cached in constructorRef. toJson writes the six fields in one fixed order and
 * rejects a null object.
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

class MoshiProductAttribute_NumberAttributeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiProductAttribute.NumberAttribute>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "label",
            "collapsibleSubAttributes", "features", "subAttributes", "value")

    private val typeAdapter: JsonAdapter<ProductAttributeType> =
            moshi.adapter(ProductAttributeType::class.java, emptySet(), "type")

    private val labelAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "label")

    private val collapsibleSubAttributesAdapter: JsonAdapter<List<MoshiProductAttribute>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MoshiProductAttribute::class.java),
            emptySet(), "collapsibleSubAttributes")

    private val featuresAdapter: JsonAdapter<List<AttributeFeature>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AttributeFeature::class.java),
            emptySet(), "features")

    /**
     * javaObjectType asks for the boxed java.lang.Long, so a JSON null maps to a null value
     * instead of failing the way a primitive long would.
     */
    private val valueAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "value")

    @Volatile
    private var constructorRef: Constructor<MoshiProductAttribute.NumberAttribute>? = null

    /**
     * Capacity 59: 21 for the prefix, 37 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("MoshiProductAttribute.NumberAttribute").append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiProductAttribute.NumberAttribute {
        var type: ProductAttributeType? = null
        var label: String? = null
        var collapsibleSubAttributes: List<MoshiProductAttribute>? = null
        var features: List<AttributeFeature>? = null
        var subAttributes: List<MoshiProductAttribute>? = null
        var value: Long? = null
        // Bit 0 stays set while "type" is absent, so its default value has to be used.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A name seen more than once keeps the last value read; unknown names map to -1 and
            // are skipped together with their values.
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                            reader)
                    // -1 and 0xfffffffe leaves 0xfffffffe, that is -2: only bit 0, the one for
                    // "type", is cleared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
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
        // A mask of -2 means "type" was read, so the cast holds and no default is needed.
        if (mask0 == 0xfffffffe.toInt()) {
            return MoshiProductAttribute.NumberAttribute(
                    type = type as ProductAttributeType,
                    label = label,
                    collapsibleSubAttributes = collapsibleSubAttributes,
                    features = features,
                    subAttributes = subAttributes,
                    value = value
            )
        }
        // "type" is missing: the synthetic constructor fills in its default value.
        val localConstructor: Constructor<MoshiProductAttribute.NumberAttribute> = this.constructorRef
                ?: MoshiProductAttribute.NumberAttribute::class.java.getDeclaredConstructor(
                ProductAttributeType::class.java, String::class.java, List::class.java, List::class.java,
                List::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The seven-parameter lookup above must match this call: six field values, with value as a
        // boxed Long, then mask0 (-1 here, since bit 0 is still set), then null for the marker.
        return localConstructor.newInstance(type, label, collapsibleSubAttributes, features,
                subAttributes, value, mask0, null)
    }

    /**
     * A null object throws; the nullable Long is handed to valueAdapter, which accepts null.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiProductAttribute.NumberAttribute?) {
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
