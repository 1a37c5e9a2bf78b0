/*
 * Converts a PercentAttribute, whose "value" is a nullable BigDecimal, to and from a JSON object
 * with six fields. All sub-adapters are fetched from the Moshi instance when this adapter is
 * built, so the BigDecimal adapter must be available from that instance by then. fromJson reads
 * the fields in any order. mask0 records whether "type" was present, which chooses between the
 * primary constructor and a cached reflective one that fills in the default for "type". toJson
 * always writes the same six names in a fixed order.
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
import java.math.BigDecimal

class MoshiProductAttribute_PercentAttributeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiProductAttribute.PercentAttribute>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "label",
            "collapsibleSubAttributes", "features", "subAttributes", "value")

    private val typeAdapter: JsonAdapter<ProductAttributeType> =
            moshi.adapter(ProductAttributeType::class.java, emptySet(), "type")

    /**
     * Used for "label" only; "value" has its own BigDecimal adapter below.
     */
    private val labelAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Reused for "subAttributes", which has the same List<MoshiProductAttribute> type; each
     * element goes through the adapter Moshi holds for MoshiProductAttribute.
     */
    private val collapsibleSubAttributesAdapter: JsonAdapter<List<MoshiProductAttribute>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MoshiProductAttribute::class.java),
            emptySet(), "collapsibleSubAttributes")

    private val featuresAdapter: JsonAdapter<List<AttributeFeature>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AttributeFeature::class.java),
            emptySet(), "features")

    private val valueAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<MoshiProductAttribute.PercentAttribute>? = null

    /**
     * Capacity 60: 21 for the prefix, 38 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("MoshiProductAttribute.PercentAttribute").append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiProductAttribute.PercentAttribute {
        var type: ProductAttributeType? = null
        var label: String? = null
        var collapsibleSubAttributes: List<MoshiProductAttribute>? = null
        var features: List<AttributeFeature>? = null
        var subAttributes: List<MoshiProductAttribute>? = null
        var value: BigDecimal? = null
        // Bit 0 stays set while "type" is absent, so its default value has to be used.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "type" that is present but null throws at once and leaves mask0 untouched;
                // only a non-null value clears bit 0.
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                            reader)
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
        // Example: {"value":1.5} alone keeps mask0 at -1, skips this branch and goes through
        // reflection with type null; adding "type" makes mask0 -2 and builds the object directly.
        if (mask0 == 0xfffffffe.toInt()) {
            return MoshiProductAttribute.PercentAttribute(
                    type = type as ProductAttributeType,
                    label = label,
                    collapsibleSubAttributes = collapsibleSubAttributes,
                    features = features,
                    subAttributes = subAttributes,
                    value = value
            )
        }
        // "type" is missing: the synthetic constructor fills in its default value.
        val localConstructor: Constructor<MoshiProductAttribute.PercentAttribute> = this.constructorRef
                ?: MoshiProductAttribute.PercentAttribute::class.java.getDeclaredConstructor(
                ProductAttributeType::class.java, String::class.java, List::class.java, List::class.java,
                List::class.java, BigDecimal::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The parameter order matches the lookup above: type, label, the three lists as raw List,
        // the BigDecimal value, the int mask and null for the default-constructor marker.
        return localConstructor.newInstance(type, label, collapsibleSubAttributes, features,
                subAttributes, value, mask0, null)
    }

    /**
     * The output order is fixed whatever the input order was, so a round trip can reorder fields
     * and drops any unknown names that fromJson skipped.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiProductAttribute.PercentAttribute?) {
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
