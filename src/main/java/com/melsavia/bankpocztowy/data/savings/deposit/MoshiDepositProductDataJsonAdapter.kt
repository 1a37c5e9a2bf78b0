/*
 * Reads and writes MoshiDepositProductData as a JSON object for Moshi. The constructor asks moshi
 * for one adapter per distinct field type. fromJson matches each incoming key against a fixed name
 * table, keeps the decoded value in a local, and builds the data class only once the object is
 * closed. A required field fails in one of two ways: an explicit JSON null throws while reading,
 * and an absent key throws after the object ends. toJson writes the nineteen names back in the
 * same fixed order.
 */
package com.melsavia.bankpocztowy.data.savings.deposit

import com.melsavia.bankpocztowy.data.savings.common.MoshiBankNrb
import com.melsavia.bankpocztowy.data.savings.common.MoshiInterestProgressive
import com.melsavia.bankpocztowy.data.savings.common.MoshiInterestThreshold
import com.melsavia.bankpocztowy.domain.cards.data.ClientRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.savings.common.CapitalisationType
import com.melsavia.bankpocztowy.domain.savings.common.DepositPeriodType
import com.melsavia.bankpocztowy.domain.savings.common.RenewalType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * Takes a configured Moshi only to look up the delegate adapters below. Each one is resolved once
 * here, so every later read or write reuses it.
 */
internal class MoshiDepositProductDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiDepositProductData>() {

    /**
     * Key table for selectName. The position of each name is the index matched by the when
     * branches in fromJson, so inserting, removing or reordering a name here must be mirrored
     * there. For example, "timeInterval" is index 16 and "link" is index 18.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currencyCode",
        "name",
        "productId",
        "productType",
        "role",
        "status",
        "amountThresholdInterests",
        "capitalizationType",
        "debitedAccounts",
        "depositPeriodType",
        "interestRate",
        "minInvestmentAmount",
        "productCode",
        "productVariant",
        "progressiveInterests",
        "renewalTypes",
        "timeInterval",
        "message",
        "link"
    )

    /**
     * Shared by currencyCode, name, productId, productCode and productVariant. The last argument
     * only names a field for Moshi's diagnostics, so reusing this adapter for other string fields
     * doesn't change decoding.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currencyCode")

    private val productTypeAdapter: JsonAdapter<ProductType> =
        moshi.adapter(ProductType::class.java, emptySet(), "productType")

    private val clientRoleAdapter: JsonAdapter<ClientRole> =
        moshi.adapter(ClientRole::class.java, emptySet(), "role")

    private val productStatusAdapter: JsonAdapter<ProductStatus> =
        moshi.adapter(ProductStatus::class.java, emptySet(), "status")

    /**
     * Each list adapter is built from a parameterized List type so that Moshi knows the element
     * type to decode. This list, debitedAccounts and progressiveInterests are nullable in the data
     * class, so a JSON null stays null.
     */
    private val nullableListOfMoshiInterestThresholdAdapter:
            JsonAdapter<List<MoshiInterestThreshold>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MoshiInterestThreshold::class.java
            ), emptySet(), "amountThresholdInterests"
        )

    private val capitalisationTypeAdapter: JsonAdapter<CapitalisationType> =
        moshi.adapter(CapitalisationType::class.java, emptySet(), "capitalizationType")

    private val nullableListOfMoshiBankNrbAdapter:
            JsonAdapter<List<MoshiBankNrb>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MoshiBankNrb::class.java
            ), emptySet(), "debitedAccounts"
        )

    private val depositPeriodTypeAdapter: JsonAdapter<DepositPeriodType> =
        moshi.adapter(DepositPeriodType::class.java, emptySet(), "depositPeriodType")

    /**
     * Decodes both interestRate and minInvestmentAmount, which keeps the numbers as BigDecimal
     * rather than passing them through a floating-point type.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "interestRate")

    private val nullableListOfMoshiInterestProgressiveAdapter:
            JsonAdapter<List<MoshiInterestProgressive>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MoshiInterestProgressive::class.java
            ), emptySet(), "progressiveInterests"
        )

    /**
     * Unlike the other three lists, renewalTypes is required, so fromJson checks its result for
     * null.
     */
    private val listOfRenewalTypeAdapter: JsonAdapter<List<RenewalType>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RenewalType::class.java
            ), emptySet(), "renewalTypes"
        )

    /**
     * timeInterval is declared Int, so a JSON null or a missing key is rejected instead of turning
     * into zero.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "timeInterval")

    /**
     * Serves both message and link, the only nullable string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Every field starts as a null local so that the code can tell a key that never arrived from
     * one that did. Keys may come in any order. If a key repeats, its last value wins, because
     * each branch just overwrites the local.
     */
    override fun fromJson(reader: JsonReader): MoshiDepositProductData {
        reader.beginObject()
        var currencyCode: String? = null
        var name: String? = null
        var productId: String? = null
        var productType: ProductType? = null
        var role: ClientRole? = null
        var status: ProductStatus? = null
        var amountThresholdInterests: List<MoshiInterestThreshold>? = null
        var capitalizationType: CapitalisationType? = null
        var debitedAccounts: List<MoshiBankNrb>? = null
        var depositPeriodType: DepositPeriodType? = null
        var interestRate: BigDecimal? = null
        var minInvestmentAmount: BigDecimal? = null
        var productCode: String? = null
        var productVariant: String? = null
        var progressiveInterests: List<MoshiInterestProgressive>? = null
        var renewalTypes: List<RenewalType>? = null
        var timeInterval: Int? = null
        var message: String? = null
        var link: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table. For
            // input {"currencyCode":"PLN","extra":1}, the first key gives 0 and is read as a
            // string, and the second gives -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                // For a required field, an explicit null fails at once with Util.unexpectedNull,
                // which names the field and the reader's position. The same pattern repeats for
                // every non-null property below.
                0 -> currencyCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "currencyCode",
                            "currencyCode", reader
                        )

                1 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)

                2 -> productId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("productId", "productId", reader)

                3 -> productType = productTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "productType",
                            "productType", reader
                        )

                // role, status, the three nullable lists, message and link keep the decoded value
                // as it is, so a JSON null and an absent key both leave null.
                4 -> role = clientRoleAdapter.fromJson(reader)
                5 -> status = productStatusAdapter.fromJson(reader)
                6 -> amountThresholdInterests =
                    nullableListOfMoshiInterestThresholdAdapter.fromJson(reader)

                7 -> capitalizationType = capitalisationTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "capitalizationType",
                            "capitalizationType",
                            reader
                        )

                8 -> debitedAccounts = nullableListOfMoshiBankNrbAdapter.fromJson(reader)
                9 -> depositPeriodType = depositPeriodTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "depositPeriodType",
                            "depositPeriodType", reader
                        )

                10 -> interestRate = bigDecimalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "interestRate",
                            "interestRate",
                            reader
                        )

                11 -> minInvestmentAmount = bigDecimalAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "minInvestmentAmount",
                            "minInvestmentAmount",
                            reader
                        )

                12 -> productCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("productCode", "productCode", reader)

                13 -> productVariant = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "productVariant",
                            "productVariant", reader
                        )

                14 -> progressiveInterests =
                    nullableListOfMoshiInterestProgressiveAdapter.fromJson(reader)

                // An explicit null list is rejected here. An empty array is accepted and yields an
                // empty list.
                15 -> renewalTypes = listOfRenewalTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("renewalTypes", "renewalTypes", reader)

                16 -> timeInterval = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "timeInterval",
                            "timeInterval", reader
                        )

                17 -> message = nullableStringAdapter.fromJson(reader)
                18 -> link = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // unknown keys don't disturb the keys that follow.
                    reader.skipValue()
                }
            }
        }
        // Closing the object must come before the required-field checks below, because a missing
        // key can only be known once every key has been seen.
        reader.endObject()
        // A required local that is still null here means its key never appeared, and
        // Util.missingProperty reports it by field name. For example, a body without timeInterval
        // reaches this point with timeInterval null and throws naming timeInterval. Fields are
        // checked in constructor argument order, so the first missing one in that order is the one
        // reported.
        return MoshiDepositProductData(
            currencyCode = currencyCode
                ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            productId = productId
                ?: throw Util.missingProperty("productId", "productId", reader),
            productType = productType
                ?: throw Util.missingProperty("productType", "productType", reader),
            role = role,
            status = status,
            amountThresholdInterests = amountThresholdInterests,
            capitalizationType = capitalizationType
                ?: throw Util.missingProperty(
                    "capitalizationType",
                    "capitalizationType",
                    reader
                ),
            debitedAccounts = debitedAccounts,
            depositPeriodType = depositPeriodType
                ?: throw Util.missingProperty(
                    "depositPeriodType",
                    "depositPeriodType", reader
                ),
            interestRate = interestRate
                ?: throw Util.missingProperty("interestRate", "interestRate", reader),
            minInvestmentAmount = minInvestmentAmount
                ?: throw Util.missingProperty(
                    "minInvestmentAmount",
                    "minInvestmentAmount",
                    reader
                ),
            productCode = productCode
                ?: throw Util.missingProperty("productCode", "productCode", reader),
            productVariant = productVariant
                ?: throw Util.missingProperty("productVariant", "productVariant", reader),
            progressiveInterests = progressiveInterests,
            renewalTypes = renewalTypes
                ?: throw Util.missingProperty("renewalTypes", "renewalTypes", reader),
            timeInterval = timeInterval
                ?: throw Util.missingProperty("timeInterval", "timeInterval", reader),
            message = message,
            link = link
        )
    }

    /**
     * Writes every property, nullable ones included, under the same names and in the same order as
     * options, so the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: MoshiDepositProductData?) {
        // A null top-level value is rejected. A caller that has to write null must wrap this
        // adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("productType")
        productTypeAdapter.toJson(writer, value.productType)
        // For a null role, and likewise for status, the nullable lists, message and link, whether
        // the key appears in the output depends on the writer's serializeNulls setting.
        writer.name("role")
        clientRoleAdapter.toJson(writer, value.role)
        writer.name("status")
        productStatusAdapter.toJson(writer, value.status)
        writer.name("amountThresholdInterests")
        nullableListOfMoshiInterestThresholdAdapter.toJson(writer, value.amountThresholdInterests)
        writer.name("capitalizationType")
        capitalisationTypeAdapter.toJson(writer, value.capitalizationType)
        writer.name("debitedAccounts")
        nullableListOfMoshiBankNrbAdapter.toJson(writer, value.debitedAccounts)
        writer.name("depositPeriodType")
        depositPeriodTypeAdapter.toJson(writer, value.depositPeriodType)
        writer.name("interestRate")
        bigDecimalAdapter.toJson(writer, value.interestRate)
        writer.name("minInvestmentAmount")
        bigDecimalAdapter.toJson(writer, value.minInvestmentAmount)
        writer.name("productCode")
        stringAdapter.toJson(writer, value.productCode)
        writer.name("productVariant")
        stringAdapter.toJson(writer, value.productVariant)
        writer.name("progressiveInterests")
        nullableListOfMoshiInterestProgressiveAdapter.toJson(writer, value.progressiveInterests)
        writer.name("renewalTypes")
        listOfRenewalTypeAdapter.toJson(writer, value.renewalTypes)
        writer.name("timeInterval")
        intAdapter.toJson(writer, value.timeInterval)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    /**
     * The capacity of 45 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 23
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("MoshiDepositProductData").append(')')
        }
}
