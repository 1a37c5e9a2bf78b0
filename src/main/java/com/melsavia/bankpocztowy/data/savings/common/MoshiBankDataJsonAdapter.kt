/*
 * Converts MoshiBankData to and from JSON, where bankName is the only required key and the four
 * flags share one boolean adapter. fromJson reads keys in any order and skips unknown ones. It
 * checks bankName twice: an explicit null fails as soon as it is read, and a missing key fails
 * only after endObject. toJson writes all five names in declaration order.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class MoshiBankDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiBankData>() {
    /**
     * The indices follow this order: 0 is bankName, and 1 to 4 are isBp, isNbp, isZus and isKrus.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bankName", "isBp", "isNbp",
        "isZus", "isKrus")

    private val bankNameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "bankName")

    /**
     * Built with the boxed java.lang.Boolean type to match the nullable fields; the "isBp" passed
     * in is only a label, since isNbp, isZus and isKrus use the same adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(java.lang.Boolean::class.java, emptySet(), "isBp")

    public override fun fromJson(reader: JsonReader): MoshiBankData {
        var bankName: String? = null
        var isBp: Boolean? = null
        var isNbp: Boolean? = null
        var isZus: Boolean? = null
        var isKrus: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated bankName key keeps the last non-null value read.
                0 -> bankName = this.bankNameAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "bankName", "bankName", reader)
                1 -> isBp = this.booleanAdapter.fromJson(reader)
                2 -> isNbp = this.booleanAdapter.fromJson(reader)
                3 -> isZus = this.booleanAdapter.fromJson(reader)
                4 -> isKrus = this.booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point without a bankName key throws; the flags need no check and stay null
        // when absent.
        return MoshiBankData(
            bankName = bankName ?: throw missingProperty("bankName", "bankName", reader),
            isBp = isBp,
            isNbp = isNbp,
            isZus = isZus,
            isKrus = isKrus,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MoshiBankData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankName")
        this.bankNameAdapter.toJson(writer, value_.bankName)
        writer.name("isBp")
        this.booleanAdapter.toJson(writer, value_.isBp)
        writer.name("isNbp")
        this.booleanAdapter.toJson(writer, value_.isNbp)
        writer.name("isZus")
        this.booleanAdapter.toJson(writer, value_.isZus)
        writer.name("isKrus")
        this.booleanAdapter.toJson(writer, value_.isKrus)
        writer.endObject()
    }

    public override fun toString(): String {
        // The capacity of 35 equals 21 prefix characters, 13 for the class name and 1 for the
        // parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("MoshiBankData")
            append(')')
        }
    }
}
