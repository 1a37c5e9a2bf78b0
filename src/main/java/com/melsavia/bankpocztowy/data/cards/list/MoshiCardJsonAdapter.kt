/*
 * Converts between card JSON objects and MoshiCard values by hand, one key at a time. fromJson
 * walks the object using a fixed table of 33 key names. Each matched value goes to a field-typed
 * delegate adapter, and the results collect in local nullable variables. Only after the object is
 * closed does it build MoshiCard, throwing for any required key that never appeared. toJson is the
 * mirror image: it emits every key in the same order through the same delegates. The delegates are
 * fetched once from the Moshi instance in the constructor, are the only state the adapter holds,
 * and are reused across every call.
 */
package com.melsavia.bankpocztowy.data.cards.list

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
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Every delegate below is requested from the given Moshi instance while the adapter is being
 * constructed, so if Moshi cannot supply an adapter for one of these types, the failure surfaces
 * here rather than during the first parse.
 */
class MoshiCardJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiCard>() {
  /**
   * The position of each name is the index selectName returns, and fromJson's when branches are
   * keyed on those indices. Inserting, removing or reordering a name therefore shifts every branch
   * after it; for example, adding a key before "funds" would send funds' value into branch 14 and
   * decode it with the Date delegate meant for issuanceDate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountName",
      "accountNrb", "accountProductId", "activation", "cardGroup", "cardStatus", "cardType",
      "changePin", "clientRole", "code", "currencyCode", "debtBalance", "expireDate", "funds",
      "issuanceDate", "maskCardNumber", "modifyContactless", "modifyLimits", "name", "physicalCard",
      "productId", "productStatus", "productType", "showBlockCard", "showLimits", "showRennoTo",
      "showSecureDetails", "showUnblockCard", "status", "userNik", "userStatus", "userType",
      "virtualCard")

  /**
   * This and stringAdapter are both looked up for String with no qualifiers and differ only in
   * declared nullability. This one serves the fields that may stay null (accountName, code,
   * maskCardNumber, name, userNik), so its results are never checked.
   */
  private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountName")

  /**
   * Serves accountNrb, accountProductId, currencyCode and productId. fromJson still null-checks
   * each result so that a JSON null turns into an unexpected-null error that names the field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNrb")

  /**
   * One Boolean delegate serves all eleven boolean keys; every boolean field is required, so each
   * use in fromJson is followed by a null check.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "activation")

  /**
   * These enum-typed delegates, like the product and user-status ones below, are resolved by class
   * alone with no qualifier annotations; among these four, only cardGroup and cardStatus are
   * required, while cardType and clientRole may be absent.
   */
  private val cardGroupAdapter: JsonAdapter<CardGroup> = moshi.adapter<CardGroup>(CardGroup::class.java,
      emptySet(), "cardGroup")

  private val cardStatusAdapter: JsonAdapter<CardStatus> = moshi.adapter<CardStatus>(CardStatus::class.java,
      emptySet(), "cardStatus")

  private val cardTypeAdapter: JsonAdapter<CardType> = moshi.adapter<CardType>(CardType::class.java,
      emptySet(), "cardType")

  private val clientRoleAdapter: JsonAdapter<ClientRole> = moshi.adapter<ClientRole>(ClientRole::class.java,
      emptySet(), "clientRole")

  /**
   * Shared by debtBalance and funds, both optional, so neither result is checked.
   */
  private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter<MoshiAmount>(MoshiAmount::class.java,
      emptySet(), "debtBalance")

  /**
   * Shared by expireDate and issuanceDate; neither is required, so a missing key simply leaves the
   * field null.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "expireDate")

  /**
   * Shared by productStatus and status, each optional and stored separately.
   */
  private val productStatusAdapter: JsonAdapter<ProductStatus> = moshi.adapter<ProductStatus>(ProductStatus::class.java,
      emptySet(), "productStatus")

  private val productTypeAdapter: JsonAdapter<ProductType> = moshi.adapter<ProductType>(ProductType::class.java,
      emptySet(), "productType")

  /**
   * Shared by userStatus and userType, so both keys decode into CardUserStatus values.
   */
  private val cardUserStatusAdapter: JsonAdapter<CardUserStatus> = moshi.adapter<CardUserStatus>(CardUserStatus::class.java,
      emptySet(), "userStatus")

  /**
   * Returns a MoshiCard or throws; the result is never null despite the nullable signature. Each
   * local starts as null, so at the end null means the key was never seen or, for optional fields,
   * was seen holding null.
   */
  override fun fromJson(reader: JsonReader): MoshiCard? {

      reader.beginObject()
      var accountName: String? = null
      var accountNrb: String? = null
      var accountProductId: String? = null
      var activation: Boolean? = null
      var cardGroup: CardGroup? = null
      var cardStatus: CardStatus? = null
      var cardType: CardType? = null
      var changePin: Boolean? = null
      var clientRole: ClientRole? = null
      var code: String? = null
      var currencyCode: String? = null
      var debtBalance: MoshiAmount? = null
      var expireDate: Date? = null
      var funds: MoshiAmount? = null
      var issuanceDate: Date? = null
      var maskCardNumber: String? = null
      var modifyContactless: Boolean? = null
      var modifyLimits: Boolean? = null
      var name: String? = null
      var physicalCard: Boolean? = null
      var productId: String? = null
      var productStatus: ProductStatus? = null
      var productType: ProductType? = null
      var showBlockCard: Boolean? = null
      var showLimits: Boolean? = null
      var showRennoTo: Boolean? = null
      var showSecureDetails: Boolean? = null
      var showUnblockCard: Boolean? = null
      var status: ProductStatus? = null
      var userNik: String? = null
      var userStatus: CardUserStatus? = null
      var userType: CardUserStatus? = null
      var virtualCard: Boolean? = null
      // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier one
      // because every branch is a plain assignment.
      while (reader.hasNext()) {
        // selectName matches the next key against options and returns its index, or -1 when the
        // key is not in the table.
        when (reader.selectName(this.options)) {
          -1 -> { // Unknown name, skip it.
              // Both the name and its entire value, including any nested object or array, must be
              // consumed so the loop resumes at the next key.
              reader.skipName()
              reader.skipValue()
          }
          0 -> accountName = this.optionalStringAdapter.fromJson(reader)
          1 -> {
              // Required-field pattern used from here on: a present key holding JSON null fails
              // immediately with unexpectedNull, while an absent key is caught later by
              // missingProperty when MoshiCard is built.
              accountNrb = this.stringAdapter.fromJson(reader)
              if (accountNrb == null) {
                  throw Util.unexpectedNull("accountNrb", "accountNrb", reader)
              }
          }
          2 -> {
              accountProductId = this.stringAdapter.fromJson(reader)
              if (accountProductId == null) {
                  throw Util.unexpectedNull("accountProductId", "accountProductId", reader)
              }
          }
          3 -> {
              activation = this.booleanAdapter.fromJson(reader)
              if (activation == null) {
                  throw Util.unexpectedNull("activation", "activation", reader)
              }
          }
          4 -> {
              cardGroup = this.cardGroupAdapter.fromJson(reader)
              if (cardGroup == null) {
                  throw Util.unexpectedNull("cardGroup", "cardGroup", reader)
              }
          }
          5 -> {
              cardStatus = this.cardStatusAdapter.fromJson(reader)
              if (cardStatus == null) {
                  throw Util.unexpectedNull("cardStatus", "cardStatus", reader)
              }
          }
          // cardType is optional: it gets no null check here and no missingProperty check during
          // construction.
          6 -> cardType = this.cardTypeAdapter.fromJson(reader)
          7 -> {
              changePin = this.booleanAdapter.fromJson(reader)
              if (changePin == null) {
                  throw Util.unexpectedNull("changePin", "changePin", reader)
              }
          }
          // clientRole is likewise optional and passed through unchecked.
          8 -> clientRole = this.clientRoleAdapter.fromJson(reader)
          9 -> code = this.optionalStringAdapter.fromJson(reader)
          10 -> {
              currencyCode = this.stringAdapter.fromJson(reader)
              if (currencyCode == null) {
                  throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
              }
          }
          11 -> debtBalance = this.amountAdapter.fromJson(reader)
          12 -> expireDate = this.dateAdapter.fromJson(reader)
          13 -> funds = this.amountAdapter.fromJson(reader)
          14 -> issuanceDate = this.dateAdapter.fromJson(reader)
          15 -> maskCardNumber = this.optionalStringAdapter.fromJson(reader)
          16 -> {
              modifyContactless = this.booleanAdapter.fromJson(reader)
              if (modifyContactless == null) {
                  throw Util.unexpectedNull("modifyContactless", "modifyContactless", reader)
              }
          }
          17 -> {
              modifyLimits = this.booleanAdapter.fromJson(reader)
              if (modifyLimits == null) {
                  throw Util.unexpectedNull("modifyLimits", "modifyLimits", reader)
              }
          }
          18 -> name = this.optionalStringAdapter.fromJson(reader)
          19 -> {
              physicalCard = this.booleanAdapter.fromJson(reader)
              if (physicalCard == null) {
                  throw Util.unexpectedNull("physicalCard", "physicalCard", reader)
              }
          }
          20 -> {
              productId = this.stringAdapter.fromJson(reader)
              if (productId == null) {
                  throw Util.unexpectedNull("productId", "productId", reader)
              }
          }
          21 -> productStatus = this.productStatusAdapter.fromJson(reader)
          22 -> {
              productType = this.productTypeAdapter.fromJson(reader)
              if (productType == null) {
                  throw Util.unexpectedNull("productType", "productType", reader)
              }
          }
          23 -> {
              showBlockCard = this.booleanAdapter.fromJson(reader)
              if (showBlockCard == null) {
                  throw Util.unexpectedNull("showBlockCard", "showBlockCard", reader)
              }
          }
          24 -> {
              showLimits = this.booleanAdapter.fromJson(reader)
              if (showLimits == null) {
                  throw Util.unexpectedNull("showLimits", "showLimits", reader)
              }
          }
          25 -> {
              showRennoTo = this.booleanAdapter.fromJson(reader)
              if (showRennoTo == null) {
                  throw Util.unexpectedNull("showRennoTo", "showRennoTo", reader)
              }
          }
          26 -> {
              showSecureDetails = this.booleanAdapter.fromJson(reader)
              if (showSecureDetails == null) {
                  throw Util.unexpectedNull("showSecureDetails", "showSecureDetails", reader)
              }
          }
          27 -> {
              showUnblockCard = this.booleanAdapter.fromJson(reader)
              if (showUnblockCard == null) {
                  throw Util.unexpectedNull("showUnblockCard", "showUnblockCard", reader)
              }
          }
          // status decodes with the same delegate as productStatus at index 21, but the two values
          // are kept in separate fields.
          28 -> status = this.productStatusAdapter.fromJson(reader)
          29 -> userNik = this.optionalStringAdapter.fromJson(reader)
          30 -> userStatus = this.cardUserStatusAdapter.fromJson(reader)
          // userType reuses the CardUserStatus delegate, the same one used for userStatus.
          31 -> userType = this.cardUserStatusAdapter.fromJson(reader)
          32 -> {
              virtualCard = this.booleanAdapter.fromJson(reader)
              if (virtualCard == null) {
                  throw Util.unexpectedNull("virtualCard", "virtualCard", reader)
              }
          }
        }
      }
      // The object is closed before validation, so the missingProperty errors below carry the
      // reader's path after the whole object has been consumed, not the position of any particular
      // key.
      reader.endObject()
      // Each required local is unwrapped with ?:, and named arguments are evaluated in the order
      // written. The first absent required key in this list therefore raises missingProperty; for
      // example, an object lacking both currencyCode and virtualCard reports currencyCode.
      // Optional locals pass through as they are.
      return MoshiCard(
          accountName = accountName,
          accountNrb = accountNrb ?: throw Util.missingProperty("accountNrb", "accountNrb", reader),
          accountProductId = accountProductId ?: throw Util.missingProperty("accountProductId",
              "accountProductId", reader),
          activation = activation ?: throw Util.missingProperty("activation", "activation", reader),
          cardGroup = cardGroup ?: throw Util.missingProperty("cardGroup", "cardGroup", reader),
          cardStatus = cardStatus ?: throw Util.missingProperty("cardStatus", "cardStatus", reader),
          cardType = cardType,
          changePin = changePin ?: throw Util.missingProperty("changePin", "changePin", reader),
          clientRole = clientRole,
          code = code,
          currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode",
              reader),
          debtBalance = debtBalance,
          expireDate = expireDate,
          funds = funds,
          issuanceDate = issuanceDate,
          maskCardNumber = maskCardNumber,
          modifyContactless = modifyContactless ?: throw Util.missingProperty("modifyContactless",
              "modifyContactless", reader),
          modifyLimits = modifyLimits ?: throw Util.missingProperty("modifyLimits", "modifyLimits",
              reader),
          name = name,
          physicalCard = physicalCard ?: throw Util.missingProperty("physicalCard", "physicalCard",
              reader),
          productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
          productStatus = productStatus,
          productType = productType ?: throw Util.missingProperty("productType", "productType",
              reader),
          showBlockCard = showBlockCard ?: throw Util.missingProperty("showBlockCard",
              "showBlockCard", reader),
          showLimits = showLimits ?: throw Util.missingProperty("showLimits", "showLimits", reader),
          showRennoTo = showRennoTo ?: throw Util.missingProperty("showRennoTo",
              "showRennoTo", reader),
          showSecureDetails = showSecureDetails ?: throw Util.missingProperty("showSecureDetails",
              "showSecureDetails", reader),
          showUnblockCard = showUnblockCard ?: throw Util.missingProperty("showUnblockCard",
              "showUnblockCard", reader),
          status = status,
          userNik = userNik,
          userStatus = userStatus,
          userType = userType,
          virtualCard = virtualCard ?: throw Util.missingProperty("virtualCard", "virtualCard",
              reader)
      )
  }

  /**
   * Writes all 33 keys, optional ones included, in the same order as the options table. Absent
   * optional values are handed to their delegate as null, and the delegate decides how they are
   * written.
   */
  override fun toJson(writer: JsonWriter, value: MoshiCard?) {
      // A null card is rejected here rather than written as JSON null; writing a nullable card
      // requires wrapping this adapter with nullSafe().
      if (value == null)
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("accountName")
      this.optionalStringAdapter.toJson(writer, value.accountName)
      writer.name("accountNrb")
      this.stringAdapter.toJson(writer, value.accountNrb)
      writer.name("accountProductId")
      this.stringAdapter.toJson(writer, value.accountProductId)
      writer.name("activation")
      this.booleanAdapter.toJson(writer, value.activation)
      writer.name("cardGroup")
      this.cardGroupAdapter.toJson(writer, value.cardGroup)
      writer.name("cardStatus")
      this.cardStatusAdapter.toJson(writer, value.cardStatus)
      writer.name("cardType")
      this.cardTypeAdapter.toJson(writer, value.cardType)
      writer.name("changePin")
      this.booleanAdapter.toJson(writer, value.changePin)
      writer.name("clientRole")
      this.clientRoleAdapter.toJson(writer, value.clientRole)
      writer.name("code")
      this.optionalStringAdapter.toJson(writer, value.code)
      writer.name("currencyCode")
      this.stringAdapter.toJson(writer, value.currencyCode)
      writer.name("debtBalance")
      this.amountAdapter.toJson(writer, value.debtBalance)
      writer.name("expireDate")
      this.dateAdapter.toJson(writer, value.expireDate)
      writer.name("funds")
      this.amountAdapter.toJson(writer, value.funds)
      writer.name("issuanceDate")
      this.dateAdapter.toJson(writer, value.issuanceDate)
      writer.name("maskCardNumber")
      this.optionalStringAdapter.toJson(writer, value.maskCardNumber)
      writer.name("modifyContactless")
      this.booleanAdapter.toJson(writer, value.modifyContactless)
      writer.name("modifyLimits")
      this.booleanAdapter.toJson(writer, value.modifyLimits)
      writer.name("name")
      this.optionalStringAdapter.toJson(writer, value.name)
      writer.name("physicalCard")
      this.booleanAdapter.toJson(writer, value.physicalCard)
      writer.name("productId")
      this.stringAdapter.toJson(writer, value.productId)
      writer.name("productStatus")
      this.productStatusAdapter.toJson(writer, value.productStatus)
      writer.name("productType")
      this.productTypeAdapter.toJson(writer, value.productType)
      writer.name("showBlockCard")
      this.booleanAdapter.toJson(writer, value.showBlockCard)
      writer.name("showLimits")
      this.booleanAdapter.toJson(writer, value.showLimits)
      writer.name("showRennoTo")
      this.booleanAdapter.toJson(writer, value.showRennoTo)
      writer.name("showSecureDetails")
      this.booleanAdapter.toJson(writer, value.showSecureDetails)
      writer.name("showUnblockCard")
      this.booleanAdapter.toJson(writer, value.showUnblockCard)
      writer.name("status")
      // status and productStatus go through the same delegate but are written from their own
      // fields.
      this.productStatusAdapter.toJson(writer, value.status)
      writer.name("userNik")
      this.optionalStringAdapter.toJson(writer, value.userNik)
      writer.name("userStatus")
      this.cardUserStatusAdapter.toJson(writer, value.userStatus)
      writer.name("userType")
      this.cardUserStatusAdapter.toJson(writer, value.userType)
      writer.name("virtualCard")
      this.booleanAdapter.toJson(writer, value.virtualCard)
      writer.endObject()
  }

  /**
   * Gives the adapter a readable name when it is printed.
   */
  override fun toString(): String {
      // Capacity 31 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
      // 9 for "MoshiCard" and 1 for the closing parenthesis, so the builder never has to grow.
      val sb = StringBuilder(31)
      sb.append("GeneratedJsonAdapter(").append("MoshiCard").append(')')
      return sb.toString()
  }
}
