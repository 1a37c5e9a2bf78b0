/*
 * Converts MoshiZusOperationData to and from a JSON object with twelve optional keys. The
 * constructor obtains four delegate adapters from the given Moshi instance, one per value type:
 * text, amount and the two ZUS enums. fromJson matches each name against a prebuilt options table,
 * decodes its value with the delegate for that type, skips unknown names, and builds the data
 * object when the JSON object ends. toJson emits the same keys in the same order through the same
 * delegates.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.transfer.enums.zus.ZusPayTypeCodeData
import com.melsavia.bankpocztowy.domain.transfer.enums.zus.ZusPayerIdTypeData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiZusOperationDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiZusOperationData>() {
    /**
     * The branch numbers 0 to 11 in fromJson are positions in this list, so reordering, adding or
     * removing a name here requires the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contributionType", "decisionNumber",
            "declaration", "declarationNumber", "fepAmount", "fgspAmount", "healthAmount",
            "payerIdentifier", "payerIdentifierType", "payerNip", "payTypeCode", "socialAmount")

    /**
     * This single String adapter, requested under contributionType, serves all six text fields:
     * contributionType, decisionNumber, declaration, declarationNumber, payerIdentifier and
     * payerNip.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "contributionType")

    /**
     * Likewise, one MoshiAmount adapter handles fepAmount, fgspAmount, healthAmount and
     * socialAmount.
     */
    private val nullableAmountAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(MoshiAmount::class.java,
            emptySet(), "fepAmount")

    private val nullableZusPayerIdTypeDataAdapter: JsonAdapter<ZusPayerIdTypeData?> = moshi.adapter(
            ZusPayerIdTypeData::class.java, emptySet(), "payerIdentifierType")

    private val nullableZusPayTypeCodeDataAdapter: JsonAdapter<ZusPayTypeCodeData?> = moshi.adapter(
            ZusPayTypeCodeData::class.java, emptySet(), "payTypeCode")

    /**
     * Any key missing from the input leaves its property null. A repeated key overwrites the
     * earlier value, since each branch only reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): MoshiZusOperationData {
        var contributionType: String? = null
        var decisionNumber: String? = null
        var declaration: String? = null
        var declarationNumber: String? = null
        var fepAmount: MoshiAmount? = null
        var fgspAmount: MoshiAmount? = null
        var healthAmount: MoshiAmount? = null
        var payerIdentifier: String? = null
        var payerIdentifierType: ZusPayerIdTypeData? = null
        var payerNip: String? = null
        var payTypeCode: ZusPayTypeCodeData? = null
        var socialAmount: MoshiAmount? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unlisted name makes selectName return -1 without consuming it; the -1 branch then
            // skips both that name and its value, so extra server fields do not stop the parse.
            when (reader.selectName(options)) {
                0 -> contributionType = nullableStringAdapter.fromJson(reader)
                1 -> decisionNumber = nullableStringAdapter.fromJson(reader)
                2 -> declaration = nullableStringAdapter.fromJson(reader)
                3 -> declarationNumber = nullableStringAdapter.fromJson(reader)
                4 -> fepAmount = nullableAmountAdapter.fromJson(reader)
                5 -> fgspAmount = nullableAmountAdapter.fromJson(reader)
                6 -> healthAmount = nullableAmountAdapter.fromJson(reader)
                7 -> payerIdentifier = nullableStringAdapter.fromJson(reader)
                8 -> payerIdentifierType = nullableZusPayerIdTypeDataAdapter.fromJson(reader)
                9 -> payerNip = nullableStringAdapter.fromJson(reader)
                10 -> payTypeCode = nullableZusPayTypeCodeDataAdapter.fromJson(reader)
                11 -> socialAmount = nullableAmountAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for any
        // enclosing parse.
        reader.endObject()
        return MoshiZusOperationData(contributionType = contributionType, decisionNumber =
        decisionNumber, declaration = declaration, declarationNumber = declarationNumber,
                fepAmount = fepAmount, fgspAmount = fgspAmount,
                healthAmount = healthAmount, payerIdentifier = payerIdentifier,
                payerIdentifierType = payerIdentifierType, payerNip = payerNip, payTypeCode =
                payTypeCode, socialAmount = socialAmount)
    }

    /**
     * Throws NullPointerException instead of writing JSON null; the message points callers to the
     * nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: MoshiZusOperationData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, each followed by its delegate's output
        // even when the property is null; whether a null appears in the JSON depends on that
        // delegate and the writer.
        writer.beginObject()
        writer.name("contributionType")
        nullableStringAdapter.toJson(writer, value.contributionType)
        writer.name("decisionNumber")
        nullableStringAdapter.toJson(writer, value.decisionNumber)
        writer.name("declaration")
        nullableStringAdapter.toJson(writer, value.declaration)
        writer.name("declarationNumber")
        nullableStringAdapter.toJson(writer, value.declarationNumber)
        writer.name("fepAmount")
        nullableAmountAdapter.toJson(writer, value.fepAmount)
        writer.name("fgspAmount")
        nullableAmountAdapter.toJson(writer, value.fgspAmount)
        writer.name("healthAmount")
        nullableAmountAdapter.toJson(writer, value.healthAmount)
        writer.name("payerIdentifier")
        nullableStringAdapter.toJson(writer, value.payerIdentifier)
        writer.name("payerIdentifierType")
        nullableZusPayerIdTypeDataAdapter.toJson(writer, value.payerIdentifierType)
        writer.name("payerNip")
        nullableStringAdapter.toJson(writer, value.payerNip)
        writer.name("payTypeCode")
        nullableZusPayTypeCodeDataAdapter.toJson(writer, value.payTypeCode)
        writer.name("socialAmount")
        nullableAmountAdapter.toJson(writer, value.socialAmount)
        writer.endObject()
    }

    /**
     * The capacity 43 equals the output length: 21 characters for GeneratedJsonAdapter(, 21 for
     * MoshiZusOperationData and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MoshiZusOperationData").append(')')
    }

}
