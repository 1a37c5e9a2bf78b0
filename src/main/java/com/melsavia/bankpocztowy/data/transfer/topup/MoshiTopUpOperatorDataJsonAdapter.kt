/*
 * Converts between JSON objects and MoshiTopUpOperatorData. fromJson reads each name into a
 * nullable local and rejects an explicit null for amountType, id, operatorCode or operatorName.
 * After the object closes, it rejects any of those four that never appeared. The other four fields
 * may be absent or null and then stay null. Adapters are shared by fields of one type:
 * nullableIntAdapter serves both amounts and operatorCodeAdapter serves both strings. toJson
 * writes all eight names in declaration order.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpAmountType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "SpreadOperator")
class MoshiTopUpOperatorDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiTopUpOperatorData>() {

    /**
     * Indices 0 to 7 follow this order and drive the when branches, so inserting a name here
     * shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amountMax", "amountMin",
            "amountType", "id", "operatorCode", "operatorId", "operatorName", "permittedAmounts")

    /**
     * javaObjectType requests the boxed Integer type, so a JSON null can be held. The "amountMax"
     * label is used only when Moshi reports a failed adapter lookup, although amountMin reads
     * through the same adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "amountMax")

    private val amountTypeAdapter: JsonAdapter<TopUpAmountType> = moshi.adapter(TopUpAmountType::class.java,
            emptySet(), "amountType")

    /**
     * Int::class.java is the primitive int type, which matches id being non-nullable. The branch
     * still guards the result against null.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Also used for operatorName in both fromJson and toJson, because both fields are plain
     * non-null Strings.
     */
    private val operatorCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "operatorCode")

    private val operatorIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "operatorId")

    private val permittedAmountsAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                    emptySet(), "permittedAmounts")

    /**
     * Every local starts null, so after the loop a null required field means the key was never
     * read. With a repeated key, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): MoshiTopUpOperatorData {
        var amountMax: Int? = null
        var amountMin: Int? = null
        var amountType: TopUpAmountType? = null
        var id: Int? = null
        var operatorCode: String? = null
        var operatorId: String? = null
        var operatorName: String? = null
        var permittedAmounts: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Neither amount is checked, so both an explicit null and a missing key leave it
                // null.
                0 -> amountMax = nullableIntAdapter.fromJson(reader)

                1 -> amountMin = nullableIntAdapter.fromJson(reader)

                2 -> amountType = amountTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amountType", "amountType", reader)

                3 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                4 -> operatorCode = operatorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "operatorCode", "operatorCode", reader)

                5 -> operatorId = operatorIdAdapter.fromJson(reader)

                // Reuses the String adapter from operatorCode; the null check names operatorName
                // so the error points at the right field.
                6 -> operatorName = operatorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "operatorName", "operatorName", reader)

                // A null or absent list stays null, not an empty list.
                7 -> permittedAmounts = permittedAmountsAdapter.fromJson(reader)

                -1 -> {
                    // Skipping both the unknown name and its value keeps the reader aligned on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key checks run only for the four required fields. For example, an object with
        // amountType, id and operatorCode but no operatorName fails with missingProperty for
        // "operatorName".
        return MoshiTopUpOperatorData(amountMax = amountMax, amountMin = amountMin,
                amountType = amountType ?: throw Util.missingProperty("amountType", "amountType", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader), operatorCode = operatorCode
                ?: throw Util.missingProperty("operatorCode", "operatorCode", reader), operatorId =
                operatorId, operatorName = operatorName ?: throw Util.missingProperty("operatorName",
                "operatorName", reader), permittedAmounts = permittedAmounts)
    }

    override fun toJson(writer: JsonWriter, value: MoshiTopUpOperatorData?) {
        if (value == null) {
            // A null value is rejected rather than written; callers must wrap the adapter with
            // nullSafe to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amountMax")
        nullableIntAdapter.toJson(writer, value.amountMax)
        writer.name("amountMin")
        nullableIntAdapter.toJson(writer, value.amountMin)
        writer.name("amountType")
        amountTypeAdapter.toJson(writer, value.amountType)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("operatorCode")
        operatorCodeAdapter.toJson(writer, value.operatorCode)
        writer.name("operatorId")
        operatorIdAdapter.toJson(writer, value.operatorId)
        writer.name("operatorName")
        operatorCodeAdapter.toJson(writer, value.operatorName)
        writer.name("permittedAmounts")
        permittedAmountsAdapter.toJson(writer, value.permittedAmounts)
        writer.endObject()
    }

    override fun toString(): String {
        // The 44 only sizes the builder. The result is
        // "GeneratedJsonAdapter(MoshiTopUpOperatorData)".
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("MoshiTopUpOperatorData")
            append(')')
        }
    }
}
