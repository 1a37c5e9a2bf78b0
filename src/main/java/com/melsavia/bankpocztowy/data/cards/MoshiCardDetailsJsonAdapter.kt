/*
 * Converts between a JSON object describing one card and a MoshiCardDetails value, in both
 * directions, using Moshi. The constructor resolves one delegate adapter per value type from the
 * given Moshi instance. A fixed table of sixty-one JSON key names drives reading: fromJson matches
 * each incoming key to its table position and decodes the value with the matching delegate into a
 * local. It builds the result only after the whole object is consumed, while toJson writes the
 * same keys in the same order through the same delegates. The table, the when branches in fromJson
 * and the writes in toJson must stay in step, and three JSON keys differ from the property names
 * they fill.
 */
package com.melsavia.bankpocztowy.data.cards

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup
import com.melsavia.bankpocztowy.domain.cards.data.CardStatus
import com.melsavia.bankpocztowy.domain.cards.data.CardType
import com.melsavia.bankpocztowy.domain.cards.data.CardUserStatus
import com.melsavia.bankpocztowy.domain.cards.data.ClientRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

/**
 * Keeps no mutable state between calls, because every delegate is resolved once at construction.
 * The Moshi passed in must be able to supply an adapter for every type looked up below, since
 * Moshi's adapter lookup throws at construction when it cannot find one.
 */
class MoshiCardDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiCardDetails>() {

    /**
     * selectName returns the zero-based position of a key in this table, or -1 when the key is
     * absent, and the when in fromJson dispatches on that number. For example "cardType" is the
     * ninth entry, so it arrives as 8. The order is not strictly alphabetical ("currencyCode" is
     * 13, "creditLimit" is 14). Adding or removing an entry anywhere but the end therefore shifts
     * every later index, and the branches must be renumbered to match.
     */
    private val options = JsonReader.Options.of(
        "accountName",
        "accountNrb",
        "accountProductId",
        "activation",
        "arrears",
        "availableFunds",
        "cardGroup",
        "cardStatus",
        "cardType",
        "changePin",
        "clientRole",
        "code",
        "contactlessTransStatus",
        "currencyCode",
        "creditLimit",
        "debtBalance",
        "excessPayment",
        "expireDate",
        "extractDate",
        "funds",
        "holdSum",
        "imageLink",
        "indebtedness",
        "interest",
        "internalStatus",
        "issuanceDate",
        "kind",
        "latestHolds",
        "latestOperations",
        "maskCardNumber",
        "minimumRepaymentAmount",
        "modifyContactless",
        "modifyLimits",
        "name",
        "ownerNames",
        "owners",
        "pastAueAmount",
        "paymentDeadlineDate",
        "physicalCard",
        "productId",
        "productStatus",
        "productType",
        "quantitativeLimit",
        "quantitativeLimitName",
        "quotaLimit",
        "quotaLimitName",
        "showBlockCard",
        "showCard",
        "showLimits",
        "showRennoTo",
        "showSecureDetails",
        "showUnblockCard",
        "status",
        "totalIndebtedness",
        "unblockClient",
        "user",
        "userName",
        "userNik",
        "userStatus",
        "userType",
        "virtualCard"
    )
    /**
     * Nullable String delegate shared by all optional text keys. The third argument only names the
     * field in Moshi's error message if the lookup fails, so reusing this delegate for other keys
     * does not change parsing.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "accountName")
    /**
     * Same String lookup with a non-null type argument. Kotlin erases that argument at runtime,
     * and Moshi's built-in String adapter returns null for a JSON null, so required text keys
     * depend on the explicit throw after each read.
     */
    private val requiredStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "accountNumber"
    )
    /**
     * Kotlin's Boolean::class.java is the primitive boolean class, and Moshi's built-in adapter
     * for it does not accept JSON null. A null on these keys therefore fails inside the delegate,
     * before the unexpectedNull check is reached.
     */
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "activation")
    /**
     * Shared by every optional money key, such as arrears, creditLimit, debtBalance and
     * totalIndebtedness; a JSON null is stored as null without complaint.
     */
    private val amountAdapter = moshi.adapter<MoshiAmount?>(
        MoshiAmount::class.java,
        emptySet(),
        "arrears"
    )
    /**
     * Only cardGroup uses this delegate, and fromJson rejects a null result from it.
     */
    private val cardGroupAdapter =
        moshi.adapter<CardGroup>(CardGroup::class.java, emptySet(), "cardGroup")
    /**
     * Decodes the required cardStatus key; productStatus also yields a CardStatus, but through its
     * own delegate further down.
     */
    private val cardStatusAdapter =
        moshi.adapter<CardStatus>(CardStatus::class.java, emptySet(), "cardStatus")
    /**
     * cardType is optional, so its result is stored without a check.
     */
    private val cardTypeAdapter = moshi.adapter<CardType?>(
        CardType::class.java,
        emptySet(),
        "cardType"
    )
    /**
     * fromJson stores this delegate's result with no null check, which makes clientRole optional
     * despite the non-null type argument.
     */
    private val clientRoleAdapter =
        moshi.adapter<ClientRole>(ClientRole::class.java, emptySet(), "clientRole")
    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must provide one. This delegate
     * is shared by expireDate, extractDate, issuanceDate and paymentDeadlineDate.
     */
    private val dateAdapter =
        moshi.adapter<Date?>(Date::class.java, emptySet(), "expireDate")
    /**
     * Second MoshiAmount lookup, used only for the required funds and holdSum keys. It differs
     * from amountAdapter only in declared nullability, which is not checked at runtime.
     */
    private val fundsAdapter = moshi.adapter<MoshiAmount>(
        MoshiAmount::class.java,
        emptySet(),
        "funds"
    )
    /**
     * Uses the boxed Double class so that a JSON null yields null instead of failing in the
     * delegate.
     */
    private val doubleAdapter =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "interest")
    /**
     * Types.newParameterizedType keeps the element type, which a plain List class would lose to
     * erasure, so the delegate can decode each element as a MoshiCardHold.
     */
    private val latestHoldsAdapter = moshi.adapter<List<MoshiCardHold>?>(
        Types.newParameterizedType(List::class.java, MoshiCardHold::class.java),
        emptySet(),
        "latestHolds"
    )
    private val latestOperationsAdapter = moshi.adapter<List<MoshiCardLastOperation>?>(
        Types.newParameterizedType(List::class.java, MoshiCardLastOperation::class.java),
        emptySet(),
        "latestOperations"
    )
    /**
     * Decodes both ownerNames and owners as lists of strings.
     */
    private val stringListAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "ownerNames"
    )
    /**
     * Boxed Boolean, unlike booleanAdapter, so physicalCard and showCard may be JSON null and
     * simply stay null.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "physicalCard")
    /**
     * Reads the productStatus key as a CardStatus, not a ProductStatus. The status key is the one
     * decoded with productStatusAdapter.
     */
    private val cardStatusProductAdapter =
        moshi.adapter<CardStatus?>(CardStatus::class.java, emptySet(), "productStatus")
    /**
     * Its result is stored without a null check, so productType is optional in fromJson.
     */
    private val productTypeAdapter =
        moshi.adapter<ProductType>(ProductType::class.java, emptySet(), "productType")
    /**
     * In Kotlin, Integer::class.java is the boxed java.lang.Integer, so a JSON null is accepted
     * here.
     */
    private val integerAdapter =
        moshi.adapter<Int?>(Integer::class.java, emptySet(), "quantitativeLimit")
    /**
     * Decodes the required status key; fromJson throws if it is null or absent.
     */
    private val productStatusAdapter =
        moshi.adapter<ProductStatus>(ProductStatus::class.java, emptySet(), "status")
    /**
     * Decodes both userStatus and userType, neither of which is checked for null.
     */
    private val cardUserStatusAdapter =
        moshi.adapter<CardUserStatus?>(CardUserStatus::class.java, emptySet(), "userStatus")

    /**
     * Returns a fixed label naming the target type, for logs and debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"MoshiCardDetails"})"

    /**
     * Reads one JSON object; unknown keys are ignored. It throws if any of these keys is absent or
     * null: accountNrb, accountProductId, activation, cardGroup, cardStatus, changePin,
     * contactlessTransStatus, funds, holdSum, maskCardNumber, modifyContactless, modifyLimits,
     * name, productId, showBlockCard, showLimits, showRennoTo, showSecureDetails,
     * showUnblockCard, status, unblockClient and virtualCard.
     */
    override fun fromJson(reader: JsonReader): MoshiCardDetails {
        // Consumes the opening brace. If the next token is not an object, including a top-level
        // JSON null, the reader throws, so this adapter does not accept null input by itself.
        reader.beginObject()
        // Each local starts as null, meaning "not seen yet". Required ones are checked only after
        // the loop, so keys may arrive in any order.
        var accountName: String? = null
        var accountNumber: String? = null
        var accountProductId: String? = null
        var activation: Boolean? = null
        var arrears: MoshiAmount? = null
        var availableFunds: MoshiAmount? = null
        var cardGroup: CardGroup? = null
        var cardStatus: CardStatus? = null
        var cardType: CardType? = null
        var changePin: Boolean? = null
        var clientRole: ClientRole? = null
        var code: String? = null
        var contactless: Boolean? = null
        var currencyCode: String? = null
        var creditLimit: MoshiAmount? = null
        var debtBalance: MoshiAmount? = null
        var excessPayment: MoshiAmount? = null
        var expireDate: Date? = null
        var extractDate: Date? = null
        var funds: MoshiAmount? = null
        var holdSummary: MoshiAmount? = null
        var imageLink: String? = null
        var indebtedness: MoshiAmount? = null
        var interest: Double? = null
        var internalStatus: String? = null
        var issuanceDate: Date? = null
        var kind: String? = null
        var latestHolds: List<MoshiCardHold>? = null
        var latestOperations: List<MoshiCardLastOperation>? = null
        var maskCardNumber: String? = null
        var minimumRepaymentAmount: MoshiAmount? = null
        var modifyContactless: Boolean? = null
        var modifyLimits: Boolean? = null
        var name: String? = null
        var ownerNames: List<String>? = null
        var owners: List<String>? = null
        var pastAueAmount: MoshiAmount? = null
        var paymentDeadlineDate: Date? = null
        var physicalCard: Boolean? = null
        var productId: String? = null
        var productStatus: CardStatus? = null
        var productType: ProductType? = null
        var quantitativeLimit: Int? = null
        var quantitativeLimitName: String? = null
        var quotaLimit: MoshiAmount? = null
        var quotaLimitName: String? = null
        var showBlockCard: Boolean? = null
        var showCard: Boolean? = null
        var showLimits: Boolean? = null
        var showRennoTo: Boolean? = null
        var showSecureDetails: Boolean? = null
        var showUnblockCard: Boolean? = null
        var status: ProductStatus? = null
        var totalIndebtedness: MoshiAmount? = null
        var unblockClient: Boolean? = null
        var user: String? = null
        var userName: String? = null
        var userNik: String? = null
        var userStatus: CardUserStatus? = null
        var userType: CardUserStatus? = null
        var virtualCard: Boolean? = null
        // Runs until the closing brace. A key that appears twice is read twice and the later value
        // wins; for an optional key, a later JSON null clears an earlier value.
        while (reader.hasNext()) {
            // When the key matches an entry in options, selectName consumes it. On -1 the name is
            // still pending, which is why that branch skips the name before the value.
            when (reader.selectName(options)) {
                0 -> accountName = stringAdapter.fromJson(reader)
                // A required key fails in one of two ways. If it is present as JSON null,
                // unexpectedNull throws here; if it never appears, missingProperty throws when the
                // result is built. Both calls receive the Kotlin property name first and the JSON
                // key second, here accountNumber and accountNrb.
                1 -> accountNumber = requiredStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "accountNumber",
                    "accountNrb",
                    reader
                )
                2 -> accountProductId =
                    requiredStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "accountProductId",
                        "accountProductId",
                        reader
                    )
                3 -> activation = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "activation",
                    "activation",
                    reader
                )
                // Optional keys store whatever the delegate returns, null included, with no check.
                4 -> arrears = amountAdapter.fromJson(reader)
                5 -> availableFunds = amountAdapter.fromJson(reader)
                6 -> cardGroup = cardGroupAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "cardGroup",
                    "cardGroup",
                    reader
                )
                7 -> cardStatus = cardStatusAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "cardStatus",
                    "cardStatus",
                    reader
                )
                8 -> cardType = cardTypeAdapter.fromJson(reader)
                9 -> changePin =
                    booleanAdapter.fromJson(reader) ?: throw unexpectedNull("changePin", "changePin", reader)
                // No null check here, so clientRole stays optional.
                10 -> clientRole = clientRoleAdapter.fromJson(reader)
                11 -> code = stringAdapter.fromJson(reader)
                // The JSON key contactlessTransStatus fills the property isContactless, and the
                // error message carries both names.
                12 -> contactless = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "isContactless",
                    "contactlessTransStatus",
                    reader
                )
                13 -> currencyCode = stringAdapter.fromJson(reader)
                14 -> creditLimit = amountAdapter.fromJson(reader)
                15 -> debtBalance = amountAdapter.fromJson(reader)
                16 -> excessPayment = amountAdapter.fromJson(reader)
                17 -> expireDate = dateAdapter.fromJson(reader)
                18 -> extractDate = dateAdapter.fromJson(reader)
                // funds and holdSum share fundsAdapter, and both are required.
                19 -> funds = fundsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "funds",
                    "funds",
                    reader
                )
                // holdSum fills the property holdSummary.
                20 -> holdSummary = fundsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "holdSummary",
                    "holdSum",
                    reader
                )
                21 -> imageLink = stringAdapter.fromJson(reader)
                22 -> indebtedness = amountAdapter.fromJson(reader)
                23 -> interest = doubleAdapter.fromJson(reader)
                24 -> internalStatus = stringAdapter.fromJson(reader)
                25 -> issuanceDate = dateAdapter.fromJson(reader)
                26 -> kind = stringAdapter.fromJson(reader)
                27 -> latestHolds = latestHoldsAdapter.fromJson(reader)
                28 -> latestOperations = latestOperationsAdapter.fromJson(reader)
                29 -> maskCardNumber = requiredStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "maskCardNumber",
                    "maskCardNumber",
                    reader
                )
                30 -> minimumRepaymentAmount = amountAdapter.fromJson(reader)
                31 -> modifyContactless =
                    booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "modifyContactless",
                        "modifyContactless",
                        reader
                    )
                32 -> modifyLimits = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "modifyLimits",
                    "modifyLimits",
                    reader
                )
                33 -> name = requiredStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                34 -> ownerNames = stringListAdapter.fromJson(reader)
                35 -> owners = stringListAdapter.fromJson(reader)
                36 -> pastAueAmount = amountAdapter.fromJson(reader)
                37 -> paymentDeadlineDate = dateAdapter.fromJson(reader)
                // physicalCard uses the boxed Boolean delegate and stays optional; showCard at
                // index 47 is handled the same way.
                38 -> physicalCard = nullableBooleanAdapter.fromJson(reader)
                39 -> productId = requiredStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "productId",
                    "productId",
                    reader
                )
                // productStatus is optional and holds a CardStatus value.
                40 -> productStatus = cardStatusProductAdapter.fromJson(reader)
                // productType has no null check, so a missing or null key leaves it null.
                41 -> productType = productTypeAdapter.fromJson(reader)
                42 -> quantitativeLimit = integerAdapter.fromJson(reader)
                43 -> quantitativeLimitName = stringAdapter.fromJson(reader)
                44 -> quotaLimit = amountAdapter.fromJson(reader)
                45 -> quotaLimitName = stringAdapter.fromJson(reader)
                // The show-flags at 46 and 48 to 51 are all required; only showCard, at 47, may be
                // null or absent.
                46 -> showBlockCard = booleanAdapter.fromJson(reader)
                ?: throw unexpectedNull(
                    "showBlockCard",
                    "showBlockCard",
                    reader
                )
                47 -> showCard = nullableBooleanAdapter.fromJson(reader)
                48 -> showLimits =
                    booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "showLimits",
                        "showLimits",
                        reader
                    )
                49 -> showRennoTo = booleanAdapter.fromJson(reader)
                ?: throw unexpectedNull(
                    "showRennoTo",
                    "showRennoTo",
                    reader
                )
                50 -> showSecureDetails = booleanAdapter.fromJson(reader)
                ?: throw unexpectedNull(
                    "showSecureDetails",
                    "showSecureDetails",
                    reader
                )
                51 -> showUnblockCard = booleanAdapter.fromJson(reader)
                ?: throw unexpectedNull(
                    "showUnblockCard",
                    "showUnblockCard",
                    reader
                )
                52 -> status =
                    productStatusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                53 -> totalIndebtedness = amountAdapter.fromJson(reader)
                54 -> unblockClient =
                    booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "unblockClient",
                        "unblockClient",
                        reader
                    )
                55 -> user = stringAdapter.fromJson(reader)
                56 -> userName = stringAdapter.fromJson(reader)
                57 -> userNik = stringAdapter.fromJson(reader)
                58 -> userStatus = cardUserStatusAdapter.fromJson(reader)
                59 -> userType = cardUserStatusAdapter.fromJson(reader)
                60 -> virtualCard =
                    booleanAdapter.fromJson(reader) ?: throw unexpectedNull("virtualCard", "virtualCard", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays or objects, so
                    // an unknown key never leaves the reader mid-structure.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that the caller's reader sits just after this object.
        // Because the result is built only afterwards, a missing key is reported only after the
        // whole object has been read.
        reader.endObject()
        // Each required local is checked again here, and a non-null local means its key was
        // present with a non-null value. For example, a body that lacks "holdSum" throws
        // missingProperty naming holdSummary and holdSum, even if every other key is valid.
        return MoshiCardDetails(
            accountName = accountName,
            accountNumber = accountNumber ?: throw missingProperty(
                "accountNumber",
                "accountNrb",
                reader
            ),
            accountProductId = accountProductId
                ?: throw missingProperty("accountProductId", "accountProductId", reader),
            activation = activation ?: throw missingProperty("activation", "activation", reader),
            arrears = arrears,
            availableFunds = availableFunds,
            cardGroup = cardGroup ?: throw missingProperty("cardGroup", "cardGroup", reader),
            cardStatus = cardStatus ?: throw missingProperty("cardStatus", "cardStatus", reader),
            cardType = cardType,
            changePin = changePin ?: throw missingProperty("changePin", "changePin", reader),
            clientRole = clientRole,
            code = code,
            isContactless = contactless
                ?: throw missingProperty("isContactless", "contactlessTransStatus", reader),
            currencyCode = currencyCode,
            creditLimit = creditLimit,
            debtBalance = debtBalance,
            excessPayment = excessPayment,
            expireDate = expireDate,
            extractDate = extractDate,
            funds = funds ?: throw missingProperty("funds", "funds", reader),
            holdSummary = holdSummary ?: throw missingProperty("holdSummary", "holdSum", reader),
            imageLink = imageLink,
            indebtedness = indebtedness,
            interest = interest,
            internalStatus = internalStatus,
            issuanceDate = issuanceDate,
            kind = kind,
            latestHolds = latestHolds,
            latestOperations = latestOperations,
            maskCardNumber = maskCardNumber ?: throw missingProperty(
                "maskCardNumber",
                "maskCardNumber",
                reader
            ),
            minimumRepaymentAmount = minimumRepaymentAmount,
            modifyContactless = modifyContactless
                ?: throw missingProperty("modifyContactless", "modifyContactless", reader),
            modifyLimits =
                modifyLimits ?: throw missingProperty("modifyLimits", "modifyLimits", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            ownerNames = ownerNames,
            owners = owners,
            pastAueAmount = pastAueAmount,
            paymentDeadlineDate = paymentDeadlineDate,
            physicalCard = physicalCard,
            productId = productId ?: throw missingProperty("productId", "productId", reader),
            productStatus = productStatus,
            productType = productType,
            quantitativeLimit = quantitativeLimit,
            quantitativeLimitName = quantitativeLimitName,
            quotaLimit = quotaLimit,
            quotaLimitName = quotaLimitName,
            showBlockCard =
                showBlockCard ?: throw missingProperty("showBlockCard", "showBlockCard", reader),
            showCard = showCard,
            showLimits = showLimits ?: throw missingProperty("showLimits", "showLimits", reader),
            showRennoTo = showRennoTo
                ?: throw missingProperty("showRennoTo", "showRennoTo", reader),
            showSecureDetails = showSecureDetails
                ?: throw missingProperty("showSecureDetails", "showSecureDetails", reader),
            showUnblockCard = showUnblockCard
                ?: throw missingProperty("showUnblockCard", "showUnblockCard", reader),
            status = status ?: throw missingProperty("status", "status", reader),
            totalIndebtedness = totalIndebtedness,
            unblockClient =
                unblockClient ?: throw missingProperty("unblockClient", "unblockClient", reader),
            user = user,
            userName = userName,
            userNik = userNik,
            userStatus = userStatus,
            userType = userType,
            virtualCard = virtualCard ?: throw missingProperty("virtualCard", "virtualCard", reader)
        )
    }

    /**
     * Writes one object with all sixty-one keys, in the same order as options and with the same
     * JSON names, so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiCardDetails?) {
        // Rejects a null top-level value before anything is written, so the writer is left
        // untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Opens the object, which endObject closes after the last key.
        writer.beginObject()
        // Optional properties are written even when null: the name is emitted and the delegate
        // writes a null value. Moshi's JsonWriter drops such a pair unless serializeNulls is
        // enabled, which it is not by default.
        writer.name("accountName")
        stringAdapter.toJson(writer, value_.accountName)
        writer.name("accountNrb")
        // The property accountNumber goes back out under accountNrb, the key fromJson reads.
        requiredStringAdapter.toJson(writer, value_.accountNumber)
        writer.name("accountProductId")
        requiredStringAdapter.toJson(writer, value_.accountProductId)
        writer.name("activation")
        booleanAdapter.toJson(writer, value_.activation)
        writer.name("arrears")
        amountAdapter.toJson(writer, value_.arrears)
        writer.name("availableFunds")
        amountAdapter.toJson(writer, value_.availableFunds)
        writer.name("cardGroup")
        cardGroupAdapter.toJson(writer, value_.cardGroup)
        writer.name("cardStatus")
        cardStatusAdapter.toJson(writer, value_.cardStatus)
        writer.name("cardType")
        cardTypeAdapter.toJson(writer, value_.cardType)
        writer.name("changePin")
        booleanAdapter.toJson(writer, value_.changePin)
        writer.name("clientRole")
        clientRoleAdapter.toJson(writer, value_.clientRole)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("contactlessTransStatus")
        // isContactless is written under contactlessTransStatus.
        booleanAdapter.toJson(writer, value_.isContactless)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("creditLimit")
        amountAdapter.toJson(writer, value_.creditLimit)
        writer.name("debtBalance")
        amountAdapter.toJson(writer, value_.debtBalance)
        writer.name("excessPayment")
        amountAdapter.toJson(writer, value_.excessPayment)
        writer.name("expireDate")
        dateAdapter.toJson(writer, value_.expireDate)
        writer.name("extractDate")
        dateAdapter.toJson(writer, value_.extractDate)
        writer.name("funds")
        fundsAdapter.toJson(writer, value_.funds)
        writer.name("holdSum")
        // holdSummary is written under holdSum through the funds delegate.
        fundsAdapter.toJson(writer, value_.holdSummary)
        writer.name("imageLink")
        stringAdapter.toJson(writer, value_.imageLink)
        writer.name("indebtedness")
        amountAdapter.toJson(writer, value_.indebtedness)
        writer.name("interest")
        doubleAdapter.toJson(writer, value_.interest)
        writer.name("internalStatus")
        stringAdapter.toJson(writer, value_.internalStatus)
        writer.name("issuanceDate")
        dateAdapter.toJson(writer, value_.issuanceDate)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("latestHolds")
        latestHoldsAdapter.toJson(writer, value_.latestHolds)
        writer.name("latestOperations")
        latestOperationsAdapter.toJson(writer, value_.latestOperations)
        writer.name("maskCardNumber")
        requiredStringAdapter.toJson(writer, value_.maskCardNumber)
        writer.name("minimumRepaymentAmount")
        amountAdapter.toJson(writer, value_.minimumRepaymentAmount)
        writer.name("modifyContactless")
        booleanAdapter.toJson(writer, value_.modifyContactless)
        writer.name("modifyLimits")
        booleanAdapter.toJson(writer, value_.modifyLimits)
        writer.name("name")
        requiredStringAdapter.toJson(writer, value_.name)
        writer.name("ownerNames")
        stringListAdapter.toJson(writer, value_.ownerNames)
        writer.name("owners")
        stringListAdapter.toJson(writer, value_.owners)
        writer.name("pastAueAmount")
        amountAdapter.toJson(writer, value_.pastAueAmount)
        writer.name("paymentDeadlineDate")
        dateAdapter.toJson(writer, value_.paymentDeadlineDate)
        writer.name("physicalCard")
        nullableBooleanAdapter.toJson(writer, value_.physicalCard)
        writer.name("productId")
        requiredStringAdapter.toJson(writer, value_.productId)
        writer.name("productStatus")
        // productStatus is written as a CardStatus, mirroring how fromJson reads it.
        cardStatusProductAdapter.toJson(writer, value_.productStatus)
        writer.name("productType")
        productTypeAdapter.toJson(writer, value_.productType)
        writer.name("quantitativeLimit")
        integerAdapter.toJson(writer, value_.quantitativeLimit)
        writer.name("quantitativeLimitName")
        stringAdapter.toJson(writer, value_.quantitativeLimitName)
        writer.name("quotaLimit")
        amountAdapter.toJson(writer, value_.quotaLimit)
        writer.name("quotaLimitName")
        stringAdapter.toJson(writer, value_.quotaLimitName)
        writer.name("showBlockCard")
        booleanAdapter.toJson(writer, value_.showBlockCard)
        writer.name("showCard")
        // showCard goes through the boxed Boolean delegate, so a null value is written as null
        // rather than failing.
        nullableBooleanAdapter.toJson(writer, value_.showCard)
        writer.name("showLimits")
        booleanAdapter.toJson(writer, value_.showLimits)
        writer.name("showRennoTo")
        booleanAdapter.toJson(writer, value_.showRennoTo)
        writer.name("showSecureDetails")
        booleanAdapter.toJson(writer, value_.showSecureDetails)
        writer.name("showUnblockCard")
        booleanAdapter.toJson(writer, value_.showUnblockCard)
        writer.name("status")
        productStatusAdapter.toJson(writer, value_.status)
        writer.name("totalIndebtedness")
        amountAdapter.toJson(writer, value_.totalIndebtedness)
        writer.name("unblockClient")
        booleanAdapter.toJson(writer, value_.unblockClient)
        writer.name("user")
        stringAdapter.toJson(writer, value_.user)
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("userNik")
        stringAdapter.toJson(writer, value_.userNik)
        writer.name("userStatus")
        cardUserStatusAdapter.toJson(writer, value_.userStatus)
        writer.name("userType")
        cardUserStatusAdapter.toJson(writer, value_.userType)
        writer.name("virtualCard")
        booleanAdapter.toJson(writer, value_.virtualCard)
        // Closes the object. Every name above is followed by exactly one value, which JsonWriter
        // requires before endObject.
        writer.endObject()
    }
}
