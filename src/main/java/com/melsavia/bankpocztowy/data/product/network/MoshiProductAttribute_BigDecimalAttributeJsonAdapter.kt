/*
 * Reads and writes MoshiProductAttribute.BigDecimalAttribute as a six-key JSON object, with the
 * value decoded by the adapter Moshi resolves for BigDecimal. fromJson fills locals from
 * recognised keys and records in mask0 whether type appeared. With type present it builds the
 * object directly. Without it, it calls the Kotlin defaults constructor, found by reflection and
 * cached in constructorRef. toJson emits all keys in one fixed order. Attribute lists recurse
 * through Moshi's adapter for MoshiProductAttribute.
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
import java.lang.reflect.Constructor
import java.math.BigDecimal

internal class MoshiProductAttribute_BigDecimalAttributeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiProductAttribute.BigDecimalAttribute>() {
    /**
     * fromJson's when branches 0 to 5 are the positions of these names, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "label",
        "collapsibleSubAttributes", "features", "subAttributes", "value")
    
    private val typeAdapter: JsonAdapter<ProductAttributeType> =
            moshi.adapter<ProductAttributeType>(ProductAttributeType::class.java, emptySet(),
                "type")
    
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "label")
    
    /**
     * Shared by the collapsibleSubAttributes and subAttributes keys, since both carry lists of
     * MoshiProductAttribute.
     */
    private val attributeListAdapter: JsonAdapter<List<MoshiProductAttribute>?> =
            moshi.adapter<List<MoshiProductAttribute>?>(Types.newParameterizedType(List::class.java,
                MoshiProductAttribute::class.java), emptySet(), "collapsibleSubAttributes")
    
    private val featuresAdapter: JsonAdapter<List<AttributeFeature>?> =
            moshi.adapter<List<AttributeFeature>?>(Types.newParameterizedType(List::class.java,
                AttributeFeature::class.java), emptySet(), "features")
    
    private val valueAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "value")
    
    /**
     * Filled on the first read without type and reused afterwards. Racing first reads may each
     * look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MoshiProductAttribute.BigDecimalAttribute>? = null
    
    /**
     * 63 is the exact length: 21 for the prefix, 41 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(63) {
            append("GeneratedJsonAdapter(").append("MoshiProductAttribute.BigDecimalAttribute").append(')')
        }
    
    override fun fromJson(reader: JsonReader): MoshiProductAttribute.BigDecimalAttribute {
        // Begins as -1, with every bit set. Bit 0 corresponds to type, the first constructor
        // parameter, and is the only bit ever cleared.
        var mask0 = -1
        var type: ProductAttributeType? = null
        var label: String? = null
        var collapsibleSubAttributes: List<MoshiProductAttribute>? = null
        var features: List<AttributeFeature>? = null
        var subAttributes: List<MoshiProductAttribute>? = null
        var value: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1, and skipValue discards their entire value, even a nested
            // array or object.
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    // -1 and 0xfffffffe is -2, which marks type as supplied by the JSON.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // These keys take JSON null as null. A key that is absent also leaves its local
                // null. A repeated key keeps its last value.
                1 -> label = labelAdapter.fromJson(reader)
                2 -> collapsibleSubAttributes = attributeListAdapter.fromJson(reader)
                3 -> features = featuresAdapter.fromJson(reader)
                4 -> subAttributes = attributeListAdapter.fromJson(reader)
                5 -> value = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means type was read and the plain constructor is enough. If the mask is still -1,
        // type was missing and its default is needed.
        @Suppress("USELESS_CAST")
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constuctor directly
            MoshiProductAttribute.BigDecimalAttribute(
                type = type as ProductAttributeType,
                label = label,
                collapsibleSubAttributes = collapsibleSubAttributes,
                features = features,
                subAttributes = subAttributes,
                value = value
            ) as MoshiProductAttribute.BigDecimalAttribute
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MoshiProductAttribute.BigDecimalAttribute> =
                    this.constructorRef ?:
                    MoshiProductAttribute.BigDecimalAttribute::class.java.getDeclaredConstructor(ProductAttributeType::class.java, String::class.java, List::class.java, List::class.java, List::class.java, BigDecimal::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The last null occupies the marker parameter. Bit 0 of mask0 still being set makes
            // the constructor replace the null type with its declared default.
            localConstructor.newInstance(
                type,
                label,
                collapsibleSubAttributes,
                features,
                subAttributes,
                value,
                mask0,
                null
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, attribute: MoshiProductAttribute.BigDecimalAttribute?) {
        if (attribute == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written whatever their values. Null values are kept or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, attribute.type)
        writer.name("label")
        labelAdapter.toJson(writer, attribute.label)
        writer.name("collapsibleSubAttributes")
        attributeListAdapter.toJson(writer, attribute.collapsibleSubAttributes)
        writer.name("features")
        featuresAdapter.toJson(writer, attribute.features)
        writer.name("subAttributes")
        attributeListAdapter.toJson(writer, attribute.subAttributes)
        writer.name("value")
        valueAdapter.toJson(writer, attribute.value)
        writer.endObject()
    }
}
