/*
 * Converts one text-kind product attribute between a JSON object and
 * MoshiProductAttribute.TextAttribute. fromJson reads the object's keys in one pass and decodes
 * known ones with adapters taken from the Moshi instance at construction. It skips all other keys.
 * toJson writes all six keys back in a fixed order. Only "type" is tracked in a bit mask, and the
 * mask decides whether the primary constructor or a defaults constructor, found by reflection and
 * cached in constructorRef, builds the result.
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

class MoshiProductAttribute_TextAttributeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiProductAttribute.TextAttribute>() {
    /**
     * selectName returns the position in this list, so this order must match the numbered branches
     * in fromJson, from type at 0 to value at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "label", "collapsibleSubAttributes", "features", "subAttributes", "value")

    private val typeAdapter: JsonAdapter<ProductAttributeType> =
            moshi.adapter(ProductAttributeType::class.java, emptySet(), "type")

    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "label")

    /**
     * Also serves subAttributes, which has the same list type. Element adapters come from the
     * Moshi instance, so nested attributes decode with whatever MoshiProductAttribute adapter it
     * holds.
     */
    private val collapsibleSubAttributesAdapter: JsonAdapter<List<MoshiProductAttribute>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MoshiProductAttribute::class.java),
            emptySet(), "collapsibleSubAttributes")

    private val featuresAdapter: JsonAdapter<List<AttributeFeature>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, AttributeFeature::class.java), emptySet(),
            "features")

    @Volatile
    private var constructorRef: Constructor<MoshiProductAttribute.TextAttribute>? = null

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("MoshiProductAttribute.TextAttribute").append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiProductAttribute.TextAttribute {
        var type: ProductAttributeType? = null
        var label: String? = null
        var collapsibleSubAttributes: List<MoshiProductAttribute>? = null
        var features: List<AttributeFeature>? = null
        var subAttributes: List<MoshiProductAttribute>? = null
        var value: String? = null
        // All bits set means every optional parameter starts as "use the default". Clearing bit 0
        // when "type" arrives gives -2, so mask == -2 means type was read. For example,
        // {"label":"a"} leaves mask at -1.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    // An explicit JSON null for "type" fails here, unlike an absent key, which
                    // goes to the defaults constructor.
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                    // Clear the bit for "type" to mark it as present
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A key that repeats keeps its last value. label and value share this String
                    // adapter and both accept null.
                    label = labelAdapter.fromJson(reader)
                }
                2 -> {
                    collapsibleSubAttributes = collapsibleSubAttributesAdapter.fromJson(reader)
                }
                3 -> {
                    features = featuresAdapter.fromJson(reader)
                }
                4 -> {
                    subAttributes = collapsibleSubAttributesAdapter.fromJson(reader)
                }
                5 -> {
                    value = labelAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return if (mask == -2) {
            MoshiProductAttribute.TextAttribute(
                    type = type!!, label = label, collapsibleSubAttributes =
                    collapsibleSubAttributes, features = features, subAttributes =
                    subAttributes, value = value)
        } else {
            // Use the synthetic defaults constructor when "type" is missing
            val localConstructor: Constructor<MoshiProductAttribute.TextAttribute> =
                    this.constructorRef ?: MoshiProductAttribute.TextAttribute::class.java.getDeclaredConstructor(ProductAttributeType::class.java, String::class.java, List::class.java,
                    List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the constructor-marker slot. mask tells the constructor
            // which parameters take their declared defaults, here only type when bit 0 is still
            // set.
            localConstructor.newInstance(type, label, collapsibleSubAttributes, features, subAttributes, value, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MoshiProductAttribute.TextAttribute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether null entries appear in the
        // output depends on the writer's serializeNulls setting.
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
