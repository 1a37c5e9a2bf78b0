/*
 * Converts a flat JSON object with 42 known keys to and from MoshiWidgetSaving. The constructor
 * resolves one delegate adapter per value type from the given Moshi, and fields of the same type
 * share that adapter. fromJson reads the object's keys in any order, maps each key to an index in
 * a fixed option table, and keeps the values in locals until it builds the model in one call.
 * toJson writes every key in the table's order, using the same delegates. All properties are val
 * and are set once in the constructor, so the adapter's state never changes after that.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.melsavia.bankpocztowy.data.account.network.MoshiAccountData
import com.melsavia.bankpocztowy.data.account.network.MoshiAccountStatementConfiguration
import com.melsavia.bankpocztowy.data.account.network.MoshiAccountTransferFee
import com.melsavia.bankpocztowy.data.account.network.MoshiOverdraft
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
import java.math.BigDecimal
import java.util.Date

class MoshiWidgetSavingJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiWidgetSaving>() {
    /**
     * The position of each name in this list is the number that fromJson's when branches match on,
     * with offerId at 0 and userRole at 41. To add a key, append it here and add a branch with the
     * next index, or insert it and renumber every later branch. A mismatch sends values into the
     * wrong locals without raising any error.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "offerId",
            "currencyCode",
            "name",
            "productId",
            "productType",
            "role",
            "status",
            "balance",
            "aim",
            "blockadeFundAvailable",
            "debitCards",
            "companyId",
            "coOwnersNames",
            "features",
            "funds",
            "hold",
            "holdOnAccount",
            "illegalDebitRate",
            "interestRate",
            "latestOperations",
            "mainAccount",
            "nrb",
            "overdraft",
            "overdraftOfferId",
            "overdueFee",
            "owner",
            "partialHoldOnAccount",
            "postOfficeBalanceStatement",
            "preauth",
            "representativesNames",
            "statutoryRepresentativesNames",
            "salariedNames",
            "standingOrderAvailable",
            "startDate",
            "statementConfiguration",
            "transferFees",
            "accountType",
            "state",
            "amountThresholdInterests",
            "vatAccount",
            "accountHolder",
            "userRole"
        )

    /**
     * One String adapter serves every String field: offerId, currencyCode, name, productId,
     * companyId, nrb, overdraftOfferId, owner and accountHolder. The third argument names only the
     * first of these fields. All adapter lookups run here in the constructor, so a type that Moshi
     * cannot supply makes construction fail rather than the first parse.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "offerId")

    private val productTypeAdapter: JsonAdapter<ProductType?> =
        moshi.adapter(ProductType::class.java, emptySet(), "productType")

    /**
     * Used for both role and userRole, which share the ProductRole type.
     */
    private val productRoleAdapter: JsonAdapter<ProductRole?> =
        moshi.adapter(ProductRole::class.java, emptySet(), "role")

    private val productStatusAdapter: JsonAdapter<ProductStatus?> =
        moshi.adapter(ProductStatus::class.java, emptySet(), "status")

    /**
     * Shared by balance, funds, hold, overdueFee and preauth, which all hold MoshiAmount values.
     */
    private val amountAdapter: JsonAdapter<MoshiAmount?> =
        moshi.adapter(MoshiAmount::class.java, emptySet(), "balance")

    private val aimSavingAdapter: JsonAdapter<MoshiAimSaving?> =
        moshi.adapter(MoshiAimSaving::class.java, emptySet(), "aim")

    /**
     * javaObjectType asks for java.lang.Boolean instead of the primitive boolean that
     * Boolean::class.java would give, which matches the nullable Boolean? fields. It is shared by
     * seven flags, from blockadeFundAvailable to standingOrderAvailable.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "blockadeFundAvailable")

    /**
     * Type arguments are erased at runtime, so Types.newParameterizedType builds the
     * List<MoshiDebitCard> type that Moshi needs to choose an element adapter.
     */
    private val debitCardsListAdapter: JsonAdapter<List<MoshiDebitCard>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MoshiDebitCard::class.java
        ), emptySet(), "debitCards"
    )

    /**
     * Shared by coOwnersNames, representativesNames, statutoryRepresentativesNames and
     * salariedNames, which are all lists of strings.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "coOwnersNames"
    )

    private val attributeFeatureListAdapter: JsonAdapter<List<AttributeFeature>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AttributeFeature::class.java), emptySet(),
        "features"
    )

    /**
     * Serves both illegalDebitRate and interestRate.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "illegalDebitRate")

    private val operationDataListAdapter: JsonAdapter<List<MoshiOperationData>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MoshiOperationData::class.java
        ), emptySet(), "latestOperations"
    )

    private val overdraftAdapter: JsonAdapter<MoshiOverdraft?> =
        moshi.adapter(MoshiOverdraft::class.java, emptySet(), "overdraft")

    /**
     * The Moshi instance must be able to supply an adapter for java.util.Date, or this lookup
     * fails when the adapter is created.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "startDate")

    private val statementConfigurationAdapter: JsonAdapter<MoshiAccountStatementConfiguration?> = moshi.adapter(
        MoshiAccountStatementConfiguration::class.java, emptySet(),
        "statementConfiguration"
    )

    private val transferFeeListAdapter: JsonAdapter<List<MoshiAccountTransferFee>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MoshiAccountTransferFee::class.java
        ), emptySet(), "transferFees"
    )

    private val accountTypeAdapter: JsonAdapter<AccountType?> =
        moshi.adapter(AccountType::class.java, emptySet(), "accountType")

    private val accountStateAdapter: JsonAdapter<AccountState?> =
        moshi.adapter(AccountState::class.java, emptySet(), "state")

    private val interestThresholdListAdapter: JsonAdapter<List<MoshiInterestThreshold>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MoshiInterestThreshold::class.java
        ), emptySet(), "amountThresholdInterests"
    )

    private val vatAccountAdapter: JsonAdapter<MoshiAccountData?> =
        moshi.adapter(MoshiAccountData::class.java, emptySet(), "vatAccount")

    /**
     * The return type is nullable, but the method always returns a constructed object or throws.
     * No key is required: a key that never appears leaves its field null. If a key appears twice,
     * the later value overwrites the earlier one, because each branch simply assigns.
     */
    override fun fromJson(reader: JsonReader): MoshiWidgetSaving? {
        // Throws if the next token is not the start of an object, so a top-level JSON null cannot
        // be read here.
        reader.beginObject()
        // Each local starts as null and is set only when its key is read, which lets keys arrive
        // in any order before the model is built.
        var offerId: String? = null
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
        var nrb: String? = null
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
        // The loop ends at the object's closing brace, and each pass consumes exactly one name and
        // its value.
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index. For an
            // unknown name it returns -1 and leaves that name unread. For example, a key "nrb"
            // returns 21, and a key "iban" returns -1.
            when (reader.selectName(options)) {
                0 -> offerId = stringAdapter.fromJson(reader)
                1 -> currencyCode = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> productId = stringAdapter.fromJson(reader)
                4 -> productType = productTypeAdapter.fromJson(reader)
                5 -> role = productRoleAdapter.fromJson(reader)
                6 -> status = productStatusAdapter.fromJson(reader)
                7 -> balance = amountAdapter.fromJson(reader)
                8 -> aim = aimSavingAdapter.fromJson(reader)
                9 -> blockadeFundAvailable = booleanAdapter.fromJson(reader)
                10 -> debitCards = debitCardsListAdapter.fromJson(reader)
                11 -> companyId = stringAdapter.fromJson(reader)
                12 -> coOwnersNames = stringListAdapter.fromJson(reader)
                13 -> features = attributeFeatureListAdapter.fromJson(reader)
                14 -> funds = amountAdapter.fromJson(reader)
                15 -> hold = amountAdapter.fromJson(reader)
                16 -> holdOnAccount = booleanAdapter.fromJson(reader)
                17 -> illegalDebitRate = bigDecimalAdapter.fromJson(reader)
                18 -> interestRate = bigDecimalAdapter.fromJson(reader)
                19 -> latestOperations = operationDataListAdapter.fromJson(reader)
                20 -> mainAccount = booleanAdapter.fromJson(reader)
                // The JSON key is nrb, but the value goes to the model's number property when the
                // object is built below.
                21 -> nrb = stringAdapter.fromJson(reader)
                22 -> overdraft = overdraftAdapter.fromJson(reader)
                23 -> overdraftOfferId = stringAdapter.fromJson(reader)
                24 -> overdueFee = amountAdapter.fromJson(reader)
                25 -> owner = stringAdapter.fromJson(reader)
                26 -> partialHoldOnAccount = booleanAdapter.fromJson(reader)
                27 -> postOfficeBalanceStatement = booleanAdapter.fromJson(reader)
                28 -> preauth = amountAdapter.fromJson(reader)
                29 -> representativesNames = stringListAdapter.fromJson(reader)
                30 -> statutoryRepresentativesNames = stringListAdapter.fromJson(reader)
                31 -> salariedNames = stringListAdapter.fromJson(reader)
                32 -> standingOrderAvailable = booleanAdapter.fromJson(reader)
                33 -> startDate = dateAdapter.fromJson(reader)
                34 -> statementConfiguration = statementConfigurationAdapter.fromJson(reader)
                35 -> transferFees = transferFeeListAdapter.fromJson(reader)
                36 -> accountType = accountTypeAdapter.fromJson(reader)
                37 -> state = accountStateAdapter.fromJson(reader)
                38 -> amountThresholdInterests = interestThresholdListAdapter.fromJson(reader)
                39 -> vatAccount = vatAccountAdapter.fromJson(reader)
                40 -> accountHolder = stringAdapter.fromJson(reader)
                41 -> userRole = productRoleAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is still pending after selectName, so skipName must consume
                    // it before skipValue can skip its value, including any nested object or
                    // array. Without these steps the reader would stay on that name and fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace so that the caller's reader is positioned after this
        // object, for example inside an enclosing array.
        reader.endObject()
        // All 42 locals pass by name into the constructor, so the order of the arguments does not
        // matter. Only nrb changes its name here, becoming number.
        return MoshiWidgetSaving(
            offerId = offerId,
            currencyCode = currencyCode,
            name = name,
            productId = productId,
            productType = productType,
            role = role,
            status = status,
            balance = balance,
            aim = aim,
            blockadeFundAvailable = blockadeFundAvailable,
            debitCards = debitCards,
            companyId = companyId,
            coOwnersNames = coOwnersNames,
            features = features,
            funds = funds,
            hold = hold,
            holdOnAccount = holdOnAccount,
            illegalDebitRate = illegalDebitRate,
            interestRate = interestRate,
            latestOperations = latestOperations,
            mainAccount = mainAccount,
            number = nrb,
            overdraft = overdraft,
            overdraftOfferId = overdraftOfferId,
            overdueFee = overdueFee,
            owner = owner,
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
            userRole = userRole
        )
    }

    /**
     * Writes all 42 keys in the same order as the options table, including keys whose values are
     * null. Whether null entries appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiWidgetSaving?) {
        // A null model is rejected here. A caller that needs to write null must use the nullSafe()
        // wrapper, which writes a JSON null itself and never calls this method with null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Each writer.name call must be followed by exactly one value write. Otherwise JsonWriter
        // throws on the next name or on endObject.
        writer.beginObject()
        writer.name("offerId")
        stringAdapter.toJson(writer, value_.offerId)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("productType")
        productTypeAdapter.toJson(writer, value_.productType)
        writer.name("role")
        productRoleAdapter.toJson(writer, value_.role)
        writer.name("status")
        productStatusAdapter.toJson(writer, value_.status)
        writer.name("balance")
        amountAdapter.toJson(writer, value_.balance)
        writer.name("aim")
        aimSavingAdapter.toJson(writer, value_.aim)
        writer.name("blockadeFundAvailable")
        booleanAdapter.toJson(writer, value_.blockadeFundAvailable)
        writer.name("debitCards")
        debitCardsListAdapter.toJson(writer, value_.debitCards)
        writer.name("companyId")
        stringAdapter.toJson(writer, value_.companyId)
        writer.name("coOwnersNames")
        stringListAdapter.toJson(writer, value_.coOwnersNames)
        writer.name("features")
        attributeFeatureListAdapter.toJson(writer, value_.features)
        writer.name("funds")
        amountAdapter.toJson(writer, value_.funds)
        writer.name("hold")
        amountAdapter.toJson(writer, value_.hold)
        writer.name("holdOnAccount")
        booleanAdapter.toJson(writer, value_.holdOnAccount)
        writer.name("illegalDebitRate")
        bigDecimalAdapter.toJson(writer, value_.illegalDebitRate)
        writer.name("interestRate")
        bigDecimalAdapter.toJson(writer, value_.interestRate)
        writer.name("latestOperations")
        operationDataListAdapter.toJson(writer, value_.latestOperations)
        writer.name("mainAccount")
        booleanAdapter.toJson(writer, value_.mainAccount)
        // The JSON key nrb is written from the model's number property, the reverse of the mapping
        // in fromJson.
        writer.name("nrb")
        stringAdapter.toJson(writer, value_.number)
        writer.name("overdraft")
        overdraftAdapter.toJson(writer, value_.overdraft)
        writer.name("overdraftOfferId")
        stringAdapter.toJson(writer, value_.overdraftOfferId)
        writer.name("overdueFee")
        amountAdapter.toJson(writer, value_.overdueFee)
        writer.name("owner")
        stringAdapter.toJson(writer, value_.owner)
        writer.name("partialHoldOnAccount")
        booleanAdapter.toJson(writer, value_.partialHoldOnAccount)
        writer.name("postOfficeBalanceStatement")
        booleanAdapter.toJson(writer, value_.postOfficeBalanceStatement)
        writer.name("preauth")
        amountAdapter.toJson(writer, value_.preauth)
        writer.name("representativesNames")
        stringListAdapter.toJson(writer, value_.representativesNames)
        writer.name("statutoryRepresentativesNames")
        stringListAdapter.toJson(writer, value_.statutoryRepresentativesNames)
        writer.name("salariedNames")
        stringListAdapter.toJson(writer, value_.salariedNames)
        writer.name("standingOrderAvailable")
        booleanAdapter.toJson(writer, value_.standingOrderAvailable)
        writer.name("startDate")
        dateAdapter.toJson(writer, value_.startDate)
        writer.name("statementConfiguration")
        statementConfigurationAdapter.toJson(writer, value_.statementConfiguration)
        writer.name("transferFees")
        transferFeeListAdapter.toJson(writer, value_.transferFees)
        writer.name("accountType")
        accountTypeAdapter.toJson(writer, value_.accountType)
        writer.name("state")
        accountStateAdapter.toJson(writer, value_.state)
        writer.name("amountThresholdInterests")
        interestThresholdListAdapter.toJson(writer, value_.amountThresholdInterests)
        writer.name("vatAccount")
        vatAccountAdapter.toJson(writer, value_.vatAccount)
        writer.name("accountHolder")
        stringAdapter.toJson(writer, value_.accountHolder)
        writer.name("userRole")
        productRoleAdapter.toJson(writer, value_.userRole)
        writer.endObject()
    }

    /**
     * The capacity 39 equals the output length: 21 characters for "GeneratedJsonAdapter(", 17 for
     * "MoshiWidgetSaving" and 1 for ')'.
     */
    override fun toString(): String = StringBuilder(39)
        .append("GeneratedJsonAdapter(")
        .append("MoshiWidgetSaving")
        .append(')')
        .toString()
}
