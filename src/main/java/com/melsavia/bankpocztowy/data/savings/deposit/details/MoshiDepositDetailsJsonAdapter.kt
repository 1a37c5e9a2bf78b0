/*
 * Converts between JSON objects and MoshiDepositDetails by hand, using one field adapter per value
 * type, all obtained from the supplied Moshi when this adapter is built. fromJson walks the object
 * once and matches each key against a fixed name table. It sends each value to the matching
 * adapter and into a local variable, then builds the result from all 22 locals at the end. toJson
 * writes the same 22 keys in table order, each through the adapter used to read it. Every property
 * is nullable, so a key absent from the input leaves that property null.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.details

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.savings.common.MoshiInterestThreshold
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.savings.common.DepositPeriodType
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal
import java.util.Date

class MoshiDepositDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiDepositDetails>() {
    /**
     * Key table for selectName: the position of each name is the branch index in fromJson, so
     * inserting, removing or reordering a name shifts every later index and sends values into the
     * wrong variable unless the branches are renumbered. For example "depositType" sits at
     * position 6 and is read by branch 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "amountThresholdInterests",
        "closeDate", "createDate", "currencyCode", "depositPeriodType", "depositType", "details",
        "features", "fixedInterest", "holdAmount", "interestAVGRate", "interestCurrentRate", "name",
        "nrb", "productId", "productType", "profitAmount", "returnAmount", "returnNrb", "role",
        "status")

    /**
     * Shared by the four amount-shaped fields amount, holdAmount, profitAmount and returnAmount;
     * the trailing string is only the label Moshi attaches to this lookup.
     */
    private val moshiAmountAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(MoshiAmount::class.java,
        emptySet(), "amount")

    /**
     * Types.newParameterizedType keeps the element class, which a plain List class would lose to
     * erasure, so Moshi can pick the element adapter.
     */
    private val listOfMoshiInterestThresholdAdapter:
            JsonAdapter<List<MoshiInterestThreshold>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        MoshiInterestThreshold::class.java), emptySet(), "amountThresholdInterests")

    /**
     * Serves both closeDate and createDate; the lookup runs once here in the constructor, so a
     * Moshi instance without a Date adapter fails when this adapter is created, not on the first
     * parse.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "closeDate")

    /**
     * One String adapter serves six fields: currencyCode, depositType, name, nrb, productId and
     * returnNrb.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "currencyCode")

    private val depositPeriodTypeAdapter: JsonAdapter<DepositPeriodType?> =
        moshi.adapter(DepositPeriodType::class.java, emptySet(), "depositPeriodType")

    private val moshiDepositDetailsGroupsAdapter:
            JsonAdapter<MoshiDepositDetailsGroups?> = moshi.adapter(MoshiDepositDetailsGroups::class.java,
        emptySet(), "details")

    private val nullableListOfAttributeFeatureAdapter:
            JsonAdapter<List<AttributeFeature>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AttributeFeature::class.java),
        emptySet(), "features")

    /**
     * javaObjectType asks for boxed java.lang.Boolean, whose standard adapter accepts JSON null,
     * unlike the one for primitive boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "fixedInterest")

    /**
     * Shared by interestAVGRate and interestCurrentRate.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "interestAVGRate")

    private val productTypeAdapter: JsonAdapter<ProductType?> = moshi.adapter(ProductType::class.java,
        emptySet(), "productType")

    private val productRoleAdapter: JsonAdapter<ProductRole?> = moshi.adapter(ProductRole::class.java,
        emptySet(), "role")

    private val productStatusAdapter: JsonAdapter<ProductStatus?> = moshi.adapter(ProductStatus::class.java,
        emptySet(), "status")

    /**
     * Keys may arrive in any order; a repeated key overwrites the earlier value. The result is
     * built only after endObject, so a partly read object is never returned.
     */
    override fun fromJson(reader: JsonReader): MoshiDepositDetails {
        var amount: MoshiAmount? = null
        var amountThresholdInterests: List<MoshiInterestThreshold>? = null
        var closeDate: Date? = null
        var createDate: Date? = null
        var currencyCode: String? = null
        var depositPeriodType: DepositPeriodType? = null
        var depositType: String? = null
        var details: MoshiDepositDetailsGroups? = null
        var features: List<AttributeFeature>? = null
        var fixedInterest: Boolean? = null
        var holdAmount: MoshiAmount? = null
        var interestAvgRate: BigDecimal? = null
        var interestCurrentRate: BigDecimal? = null
        var name: String? = null
        var nrb: String? = null
        var productId: String? = null
        var productType: ProductType? = null
        var profitAmount: MoshiAmount? = null
        var returnAmount: MoshiAmount? = null
        var returnNrb: String? = null
        var role: ProductRole? = null
        var status: ProductStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> amount = moshiAmountAdapter.fromJson(reader)
                1 -> amountThresholdInterests = listOfMoshiInterestThresholdAdapter.fromJson(reader)
                2 -> closeDate = nullableDateAdapter.fromJson(reader)
                3 -> createDate = nullableDateAdapter.fromJson(reader)
                4 -> currencyCode = stringAdapter.fromJson(reader)
                5 -> depositPeriodType = depositPeriodTypeAdapter.fromJson(reader)
                6 -> depositType = stringAdapter.fromJson(reader)
                7 -> details = moshiDepositDetailsGroupsAdapter.fromJson(reader)
                8 -> features = nullableListOfAttributeFeatureAdapter.fromJson(reader)
                9 -> fixedInterest = nullableBooleanAdapter.fromJson(reader)
                10 -> holdAmount = moshiAmountAdapter.fromJson(reader)
                // The local is spelled interestAvgRate but is filled from the key
                // "interestAVGRate" and passed to the constructor parameter of that spelling.
                11 -> interestAvgRate = nullableBigDecimalAdapter.fromJson(reader)
                12 -> interestCurrentRate = nullableBigDecimalAdapter.fromJson(reader)
                13 -> name = stringAdapter.fromJson(reader)
                14 -> nrb = stringAdapter.fromJson(reader)
                15 -> productId = stringAdapter.fromJson(reader)
                16 -> productType = productTypeAdapter.fromJson(reader)
                17 -> profitAmount = moshiAmountAdapter.fromJson(reader)
                18 -> returnAmount = moshiAmountAdapter.fromJson(reader)
                19 -> returnNrb = stringAdapter.fromJson(reader)
                20 -> role = productRoleAdapter.fromJson(reader)
                21 -> status = productStatusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName left the unmatched name unread, hence skipName first; this call
                    // then discards the whole value, nested objects or arrays included, so the
                    // loop resumes at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoshiDepositDetails(
            amount = amount,
            amountThresholdInterests = amountThresholdInterests,
            closeDate = closeDate,
            createDate = createDate,
            currencyCode = currencyCode,
            depositPeriodType = depositPeriodType,
            depositType = depositType,
            details = details,
            features = features,
            fixedInterest = fixedInterest,
            holdAmount = holdAmount,
            interestAVGRate = interestAvgRate,
            interestCurrentRate = interestCurrentRate,
            name = name,
            nrb = nrb,
            productId = productId,
            productType = productType,
            profitAmount = profitAmount,
            returnAmount = returnAmount,
            returnNrb = returnNrb,
            role = role,
            status = status
        )
    }

    /**
     * A null value is refused here, so callers wanting nullability must wrap with nullSafe().
     * Every key is emitted even when its value is null; whether it then appears as a JSON null or
     * is dropped with its name depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiDepositDetails?): Unit = with(writer){
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }

            beginObject()
            name("amount")
            moshiAmountAdapter.toJson(writer, value_.amount)
            name("amountThresholdInterests")
            listOfMoshiInterestThresholdAdapter.toJson(writer, value_.amountThresholdInterests)
            name("closeDate")
            nullableDateAdapter.toJson(writer, value_.closeDate)
            name("createDate")
            nullableDateAdapter.toJson(writer, value_.createDate)
            name("currencyCode")
            stringAdapter.toJson(writer, value_.currencyCode)
            name("depositPeriodType")
            depositPeriodTypeAdapter.toJson(writer, value_.depositPeriodType)
            name("depositType")
            stringAdapter.toJson(writer, value_.depositType)
            name("details")
            moshiDepositDetailsGroupsAdapter.toJson(writer, value_.details)
            name("features")
            nullableListOfAttributeFeatureAdapter.toJson(writer, value_.features)
            name("fixedInterest")
            nullableBooleanAdapter.toJson(writer, value_.fixedInterest)
            name("holdAmount")
            moshiAmountAdapter.toJson(writer, value_.holdAmount)
            name("interestAVGRate")
            nullableBigDecimalAdapter.toJson(writer, value_.interestAVGRate)
            name("interestCurrentRate")
            nullableBigDecimalAdapter.toJson(writer, value_.interestCurrentRate)
            name("name")
            stringAdapter.toJson(writer, value_.name)
            name("nrb")
            stringAdapter.toJson(writer, value_.nrb)
            name("productId")
            stringAdapter.toJson(writer, value_.productId)
            name("productType")
            productTypeAdapter.toJson(writer, value_.productType)
            name("profitAmount")
            moshiAmountAdapter.toJson(writer, value_.profitAmount)
            name("returnAmount")
            moshiAmountAdapter.toJson(writer, value_.returnAmount)
            name("returnNrb")
            stringAdapter.toJson(writer, value_.returnNrb)
            name("role")
            productRoleAdapter.toJson(writer, value_.role)
            name("status")
            productStatusAdapter.toJson(writer, value_.status)
            endObject()
    }

    /**
     * Capacity 41 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 19 for
     * "MoshiDepositDetails" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("MoshiDepositDetails").append(')')
    }
}
