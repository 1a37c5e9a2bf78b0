/*
 * Converts a product group JSON object to MoshiProductGroup and back. Its three nullable
 * properties are decoded independently. Each uses an adapter fetched once from the Moshi instance
 * when this adapter is built. As a result, the attribute list uses whatever MoshiProductAttribute
 * adapter that instance resolves.
 */
package com.melsavia.bankpocztowy.data.product.network

import com.melsavia.bankpocztowy.domain.product.data.ProductGroupType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiProductGroupJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiProductGroup>() {

    /**
     * selectName returns the position in this list, and the branches 0, 1 and 2 in fromJson rely
     * on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "groupType", "label")

    private val attributesAdapter: JsonAdapter<List<MoshiProductAttribute>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MoshiProductAttribute::class.java),
            emptySet(), "attributes")

    /**
     * Declared nullable, so a null or absent groupType is accepted. How an unknown enum name is
     * handled depends on the ProductGroupType adapter the Moshi instance supplies.
     */
    private val groupTypeAdapter: JsonAdapter<ProductGroupType?> =
            moshi.adapter(ProductGroupType::class.java, emptySet(), "groupType")

    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "label")

    override fun fromJson(reader: JsonReader): MoshiProductGroup {
        var attributes: List<MoshiProductAttribute>? = null
        var groupType: ProductGroupType? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps the value read last. Keys that don't match return -1 and are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    attributes = attributesAdapter.fromJson(reader)
                }
                1 -> {
                    groupType = groupTypeAdapter.fromJson(reader)
                }
                2 -> {
                    label = labelAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No property is checked for presence, so an empty object gives a group with all three
        // fields null.
        return MoshiProductGroup(
                attributes = attributes, groupType = groupType, label = label)
    }

    override fun toJson(writer: JsonWriter, value_: MoshiProductGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("groupType")
        groupTypeAdapter.toJson(writer, value_.groupType)
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MoshiProductGroup").append(')')
    }
}
