/*
 * Converts between JSON objects and MoshiAccountData in both directions, using child adapters that
 * are obtained from the supplied Moshi instance once, at construction. Reading matches each key
 * against a fixed options table and hands the value to the matching child adapter. Each value is
 * kept in a local variable, and MoshiAccountData is built only after the object closes, failing if
 * any required property is absent. Writing emits every property under its JSON key in the same
 * table order. The options table, the index branches in fromJson and the key strings in toJson
 * must stay aligned by position.
 */
package com.melsavia.bankpocztowy.data.account.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.cards.debit.MoshiDebitCard
import com.melsavia.bankpocztowy.data.history.network.MoshiOperationData
import com.melsavia.bankpocztowy.data.savings.common.MoshiAimSaving
import com.melsavia.bankpocztowy.data.savings.common.MoshiInterestThreshold
import com.melsavia.bankpocztowy.domain.account.data.AccountState
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import java.util.Date

/**
 * Child adapters are resolved once here and reused for every call. Several are shared by
 * properties of the same type, so the property label passed with each lookup names only the first
 * property that uses it.
 */
class MoshiAccountDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiAccountData>() {
    /**
     * Positions in this table are the indices that selectName returns and that the branches in
     * fromJson test: currencyCode is 0, name is 1, and so on up to userRole at 40. Inserting a key
     * here shifts every later branch. The account number arrives under the key nrb and is stored
     * in the number property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currencyCode", "name", "productId", "productType", "role", "status", "balance", "aim",
        "blockadeFundAvailable", "debitCards", "companyId", "coOwnersNames", "features", "funds",
        "hold", "holdOnAccount", "illegalDebitRate", "interestRate", "latestOperations",
        "mainAccount", "nrb", "overdraft", "overdraftOfferId", "overdueFee", "owner",
        "partialHoldOnAccount", "postOfficeBalanceStatement", "preauth", "representativesNames",
        "statutoryRepresentativesNames", "salariedNames", "standingOrderAvailable", "startDate",
        "statementConfiguration", "transferFees", "accountType", "state",
        "amountThresholdInterests", "vatAccount", "accountHolder", "userRole"
    )

    /**
     * Serves every optional string property: currencyCode, companyId, overdraftOfferId and
     * accountHolder.
     */
    private val currencyCodeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currencyCode")

    /**
     * Serves the required strings name, productId, nrb and owner; fromJson adds its own null check
     * after each of these reads.
     */
    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Enum-typed values such as this one rely on whatever adapter Moshi has for the enum; a null
     * result is kept as null unless fromJson checks it.
     */
    private val productTypeAdapter: JsonAdapter<ProductType> =
        moshi.adapter(ProductType::class.java, emptySet(), "productType")

    private val productRoleAdapter: JsonAdapter<ProductRole> =
        moshi.adapter(ProductRole::class.java, emptySet(), "role")

    private val productStatusAdapter: JsonAdapter<ProductStatus> =
        moshi.adapter(ProductStatus::class.java, emptySet(), "status")

    /**
     * Shared by the optional amounts balance, hold, overdueFee and preauth; the required funds
     * amount has its own adapter.
     */
    private val amountAdapter: JsonAdapter<MoshiAmount> =
        moshi.adapter(MoshiAmount::class.java, emptySet(), "balance")

    private val aimSavingAdapter: JsonAdapter<MoshiAimSaving> =
        moshi.adapter(MoshiAimSaving::class.java, emptySet(), "aim")

    /**
     * Looks up the boxed java.lang.Boolean rather than the primitive, which matches the nullable
     * flags. It is shared by all six boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "blockadeFundAvailable")

    /**
     * Types.newParameterizedType builds the List<MoshiDebitCard> type, so Moshi resolves a list
     * adapter whose elements go through the MoshiDebitCard adapter.
     */
    private val debitCardsAdapter: JsonAdapter<List<MoshiDebitCard>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MoshiDebitCard::class.java
            ), emptySet(), "debitCards"
        )

    /**
     * Shared by coOwnersNames, representativesNames, statutoryRepresentativesNames and
     * salariedNames.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "coOwnersNames"
        )

    private val featuresAdapter: JsonAdapter<List<AttributeFeature>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AttributeFeature::class.java
            ), emptySet(), "features"
        )

    /**
     * Reads funds, the only required amount; fromJson rejects a null result.
     */
    private val fundsAdapter: JsonAdapter<MoshiAmount> =
        moshi.adapter(MoshiAmount::class.java, emptySet(), "funds")

    /**
     * Shared by illegalDebitRate and interestRate.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "illegalDebitRate")

    private val latestOperationsAdapter: JsonAdapter<List<MoshiOperationData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MoshiOperationData::class.java
            ), emptySet(), "latestOperations"
        )

    private val overdraftAdapter: JsonAdapter<MoshiOverdraft?> =
        moshi.adapter(MoshiOverdraft::class.java, emptySet(), "overdraft")

    /**
     * How startDate is parsed and formatted depends entirely on the Date adapter registered with
     * the Moshi instance.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "startDate")

    private val statementConfigurationAdapter: JsonAdapter<MoshiAccountStatementConfiguration> =
        moshi.adapter(
            MoshiAccountStatementConfiguration::class.java, emptySet(),
            "statementConfiguration"
        )

    private val transferFeesAdapter: JsonAdapter<List<MoshiAccountTransferFee>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MoshiAccountTransferFee::class.java
            ), emptySet(), "transferFees"
        )

    private val accountTypeAdapter: JsonAdapter<AccountType> =
        moshi.adapter(AccountType::class.java, emptySet(), "accountType")

    private val stateAdapter: JsonAdapter<AccountState> =
        moshi.adapter(AccountState::class.java, emptySet(), "state")

    private val interestThresholdsAdapter: JsonAdapter<List<MoshiInterestThreshold>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MoshiInterestThreshold::class.java
            ), emptySet(), "amountThresholdInterests"
        )

    /**
     * vatAccount holds a nested MoshiAccountData, so its value is read and written through
     * whatever adapter Moshi resolves for that same type.
     */
    private val vatAccountAdapter: JsonAdapter<MoshiAccountData> =
        moshi.adapter(MoshiAccountData::class.java, emptySet(), "vatAccount")

    /**
     * Requires the reader to be positioned at the start of an object and consumes it through its
     * closing brace. Every property starts as null, and a key seen twice keeps its last value. Six
     * properties are required. A JSON null for one of them throws as soon as it is read, while an
     * absent key throws only after endObject, when the constructor arguments are evaluated.
     */
    override fun fromJson(reader: JsonReader): MoshiAccountData {
        reader.beginObject()
        var currencyCode: String? = null
        var name: String? = null
        var productId: String? = null
        var productType: ProductType? = null
        var role: ProductRole? = null
        var status: ProductStatus? = null
        var balance: MoshiAmount? = null
        var aim: MoshiAimSaving? = null
        var blockadeFundAvailable: Boolean? = null
        var debitCards: List<MoshiDebitCard>? = null
        var companyId: String? = null
        var coOwnersNames: List<String>? = null
        var features: List<AttributeFeature>? = null
        var funds: MoshiAmount? = null
        var hold: MoshiAmount? = null
        var holdOnAccount: Boolean? = null
        var illegalDebitRate: BigDecimal? = null
        var interestRate: BigDecimal? = null
        var latestOperations: List<MoshiOperationData>? = null
        var mainAccount: Boolean? = null
        var number: String? = null
        var overdraft: MoshiOverdraft? = null
        var overdraftOfferId: String? = null
        var overdueFee: MoshiAmount? = null
        var owner: String? = null
        var partialHoldOnAccount: Boolean? = null
        var postOfficeBalanceStatement: Boolean? = null
        var preauth: MoshiAmount? = null
        var representativesNames: List<String>? = null
        var statutoryRepresentativesNames: List<String>? = null
        var salariedNames: List<String>? = null
        var standingOrderAvailable: Boolean? = null
        var startDate: Date? = null
        var statementConfiguration: MoshiAccountStatementConfiguration? = null
        var transferFees: List<MoshiAccountTransferFee>? = null
        var accountType: AccountType? = null
        var state: AccountState? = null
        var amountThresholdInterests: List<MoshiInterestThreshold>? = null
        var vatAccount: MoshiAccountData? = null
        var accountHolder: String? = null
        var userRole: ProductRole? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the whole value of an unknown key must be consumed,
                    // including any nested array or object, so the next pass of the loop starts at
                    // a name again.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> currencyCode = currencyCodeAdapter.fromJson(reader)
                // A JSON null here throws immediately and names both the property and the key. An
                // absent key is caught later by missingProperty.
                1 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> productId = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "productId", reader)
                3 -> productType = productTypeAdapter.fromJson(reader)
                4 -> role = productRoleAdapter.fromJson(reader)
                5 -> status = productStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                6 -> balance = amountAdapter.fromJson(reader)
                7 -> aim = aimSavingAdapter.fromJson(reader)
                8 -> blockadeFundAvailable = booleanAdapter.fromJson(reader)
                9 -> debitCards = debitCardsAdapter.fromJson(reader)
                10 -> companyId = currencyCodeAdapter.fromJson(reader)
                11 -> coOwnersNames = stringListAdapter.fromJson(reader)
                12 -> features = featuresAdapter.fromJson(reader)
                13 -> funds = fundsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("funds", "funds", reader)
                14 -> hold = amountAdapter.fromJson(reader)
                15 -> holdOnAccount = booleanAdapter.fromJson(reader)
                16 -> illegalDebitRate = bigDecimalAdapter.fromJson(reader)
                17 -> interestRate = bigDecimalAdapter.fromJson(reader)
                18 -> latestOperations = latestOperationsAdapter.fromJson(reader)
                19 -> mainAccount = booleanAdapter.fromJson(reader)
                // The key nrb fills the number property, so errors report number as the property
                // and nrb as the JSON key.
                20 -> number = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("number", "nrb", reader)
                21 -> overdraft = overdraftAdapter.fromJson(reader)
                22 -> overdraftOfferId = currencyCodeAdapter.fromJson(reader)
                23 -> overdueFee = amountAdapter.fromJson(reader)
                24 -> owner = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("owner", "owner", reader)
                25 -> partialHoldOnAccount = booleanAdapter.fromJson(reader)
                26 -> postOfficeBalanceStatement = booleanAdapter.fromJson(reader)
                27 -> preauth = amountAdapter.fromJson(reader)
                28 -> representativesNames = stringListAdapter.fromJson(reader)
                29 -> statutoryRepresentativesNames = stringListAdapter.fromJson(reader)
                30 -> salariedNames = stringListAdapter.fromJson(reader)
                31 -> standingOrderAvailable = booleanAdapter.fromJson(reader)
                32 -> startDate = dateAdapter.fromJson(reader)
                33 -> statementConfiguration = statementConfigurationAdapter.fromJson(reader)
                34 -> transferFees = transferFeesAdapter.fromJson(reader)
                35 -> accountType = accountTypeAdapter.fromJson(reader)
                36 -> state = stateAdapter.fromJson(reader)
                37 -> amountThresholdInterests = interestThresholdsAdapter.fromJson(reader)
                38 -> vatAccount = vatAccountAdapter.fromJson(reader)
                39 -> accountHolder = currencyCodeAdapter.fromJson(reader)
                40 -> userRole = productRoleAdapter.fromJson(reader)
            }
        }
        // endObject runs before the required checks, so a missing-property error is raised only
        // after the whole object, unknown keys included, has been consumed.
        reader.endObject()
        // Required arguments are checked in declaration order, so when several are missing only
        // the first of name, productId, status, funds, number and owner is reported. For example,
        // an object holding only currencyCode and name fails on productId.
        return MoshiAccountData(
            currencyCode = currencyCode,
            name = name
                ?: throw Util.missingProperty("name", "name", reader),
            productId = productId
                ?: throw Util.missingProperty("productId", "productId", reader),
            productType = productType,
            role = role,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            balance = balance,
            aim = aim,
            blockadeFundAvailable = blockadeFundAvailable,
            debitCards = debitCards,
            companyId = companyId,
            coOwnersNames = coOwnersNames,
            features = features,
            funds = funds
                ?: throw Util.missingProperty("funds", "funds", reader),
            hold = hold,
            holdOnAccount = holdOnAccount,
            illegalDebitRate = illegalDebitRate,
            interestRate = interestRate,
            latestOperations = latestOperations,
            mainAccount = mainAccount,
            number = number
                ?: throw Util.missingProperty("number", "nrb", reader),
            overdraft = overdraft,
            overdraftOfferId = overdraftOfferId,
            overdueFee = overdueFee,
            owner = owner
                ?: throw Util.missingProperty("owner", "owner", reader),
            partialHoldOnAccount = partialHoldOnAccount,
            postOfficeBalanceStatement = postOfficeBalanceStatement,
            preauth = preauth,
            representativesNames = representativesNames,
            statutoryRepresentativesNames = statutoryRepresentativesNames,
            salariedNames = salariedNames,
            standingOrderAvailable = standingOrderAvailable,
            startDate = startDate,
            statementConfiguration = statementConfiguration,
            transferFees = transferFees,
            accountType = accountType,
            state = state,
            amountThresholdInterests = amountThresholdInterests,
            vatAccount = vatAccount,
            accountHolder = accountHolder,
            userRole = userRole,
        )
    }

    /**
     * Writes a single object whose keys follow the options table order, with number written under
     * nrb. Every property is passed to its child adapter even when it is null, so nulls reach the
     * writer instead of being filtered out here.
     */
    override fun toJson(writer: JsonWriter, data: MoshiAccountData?) {
        // A null account is rejected outright; callers that need to write null must wrap this
        // adapter with nullSafe, as the message states.
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currencyCode")
        currencyCodeAdapter.toJson(writer, data.currencyCode)
        writer.name("name")
        nameAdapter.toJson(writer, data.name)
        writer.name("productId")
        nameAdapter.toJson(writer, data.productId)
        writer.name("productType")
        productTypeAdapter.toJson(writer, data.productType)
        writer.name("role")
        productRoleAdapter.toJson(writer, data.role)
        writer.name("status")
        productStatusAdapter.toJson(writer, data.status)
        writer.name("balance")
        amountAdapter.toJson(writer, data.balance)
        writer.name("aim")
        aimSavingAdapter.toJson(writer, data.aim)
        writer.name("blockadeFundAvailable")
        booleanAdapter.toJson(writer, data.blockadeFundAvailable)
        writer.name("debitCards")
        debitCardsAdapter.toJson(writer, data.debitCards)
        writer.name("companyId")
        currencyCodeAdapter.toJson(writer, data.companyId)
        writer.name("coOwnersNames")
        stringListAdapter.toJson(writer, data.coOwnersNames)
        writer.name("features")
        featuresAdapter.toJson(writer, data.features)
        writer.name("funds")
        fundsAdapter.toJson(writer, data.funds)
        writer.name("hold")
        amountAdapter.toJson(writer, data.hold)
        writer.name("holdOnAccount")
        booleanAdapter.toJson(writer, data.holdOnAccount)
        writer.name("illegalDebitRate")
        bigDecimalAdapter.toJson(writer, data.illegalDebitRate)
        writer.name("interestRate")
        bigDecimalAdapter.toJson(writer, data.interestRate)
        writer.name("latestOperations")
        latestOperationsAdapter.toJson(writer, data.latestOperations)
        writer.name("mainAccount")
        booleanAdapter.toJson(writer, data.mainAccount)
        // The number property is written under the key nrb, which is the key fromJson reads it
        // back from.
        writer.name("nrb")
        nameAdapter.toJson(writer, data.number)
        writer.name("overdraft")
        overdraftAdapter.toJson(writer, data.overdraft)
        writer.name("overdraftOfferId")
        currencyCodeAdapter.toJson(writer, data.overdraftOfferId)
        writer.name("overdueFee")
        amountAdapter.toJson(writer, data.overdueFee)
        writer.name("owner")
        nameAdapter.toJson(writer, data.owner)
        writer.name("partialHoldOnAccount")
        booleanAdapter.toJson(writer, data.partialHoldOnAccount)
        writer.name("postOfficeBalanceStatement")
        booleanAdapter.toJson(writer, data.postOfficeBalanceStatement)
        writer.name("preauth")
        amountAdapter.toJson(writer, data.preauth)
        writer.name("representativesNames")
        stringListAdapter.toJson(writer, data.representativesNames)
        writer.name("statutoryRepresentativesNames")
        stringListAdapter.toJson(writer, data.statutoryRepresentativesNames)
        writer.name("salariedNames")
        stringListAdapter.toJson(writer, data.salariedNames)
        writer.name("standingOrderAvailable")
        booleanAdapter.toJson(writer, data.standingOrderAvailable)
        writer.name("startDate")
        dateAdapter.toJson(writer, data.startDate)
        writer.name("statementConfiguration")
        statementConfigurationAdapter.toJson(writer, data.statementConfiguration)
        writer.name("transferFees")
        transferFeesAdapter.toJson(writer, data.transferFees)
        writer.name("accountType")
        accountTypeAdapter.toJson(writer, data.accountType)
        writer.name("state")
        stateAdapter.toJson(writer, data.state)
        writer.name("amountThresholdInterests")
        interestThresholdsAdapter.toJson(writer, data.amountThresholdInterests)
        writer.name("vatAccount")
        // The nested VAT account goes through the same-type adapter resolved in the constructor.
        vatAccountAdapter.toJson(writer, data.vatAccount)
        writer.name("accountHolder")
        currencyCodeAdapter.toJson(writer, data.accountHolder)
        writer.name("userRole")
        productRoleAdapter.toJson(writer, data.userRole)
        writer.endObject()
    }

    /**
     * The builder capacity 38 equals the output length: 21 characters for the text up to and
     * including the opening parenthesis, 16 for MoshiAccountData and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(38)
            .append("GeneratedJsonAdapter(")
            .append("MoshiAccountData")
            .append(')')
            .toString()
    }
}
