/*
 * Converts MoshiDebitCard to and from a JSON object. The constructor asks the given Moshi for one
 * delegate adapter per field type. fromJson matches each key to its index in options, hands the
 * value to the matching delegate, and builds the card once the object is closed. toJson writes all
 * 21 keys back in the same order. Only the six Boolean flags are checked: a null or absent flag
 * throws, other fields may stay null, and unknown keys are skipped.
 */
package com.melsavia.bankpocztowy.data.cards.debit

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup
import com.melsavia.bankpocztowy.domain.cards.data.CardStatus
import com.melsavia.bankpocztowy.domain.cards.debit.DebitCardStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class MoshiDebitCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MoshiDebitCard>() {
  /**
   * The position of each name here is the case number in fromJson's when block, so inserting or
   * reordering a name shifts every later branch. For example, "activation" sits at index 9, so
   * selectName returns 9 and case 9 reads it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currencyCode", "name", "productId",
      "productType", "role", "status", "accountName", "accountNrb", "accountProductId", "activation",
      "changePin", "modifyLimits", "modifyContactless", "virtualCard", "physicalCard",
      "debitCardStatus", "cardGroup", "cardStatus", "funds", "maskCardNumber", "expireDate")

  /**
   * One String adapter serves all seven text fields: currencyCode, name, productId, accountName,
   * accountNrb, accountProductId and maskCardNumber.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currencyCode")

  private val productTypeAdapter: JsonAdapter<ProductType?> = moshi.adapter(ProductType::class.java,
      emptySet(), "productType")

  private val productRoleAdapter: JsonAdapter<ProductRole?> = moshi.adapter(ProductRole::class.java,
      emptySet(), "role")

  private val productStatusAdapter: JsonAdapter<ProductStatus?> =
      moshi.adapter(ProductStatus::class.java, emptySet(), "status")

  /**
   * One primitive boolean adapter is reused for all six flags. fromJson stores its results in
   * nullable locals so that an absent flag can be told apart from false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "activation")

  private val debitCardStatusAdapter: JsonAdapter<DebitCardStatus?> =
      moshi.adapter(DebitCardStatus::class.java, emptySet(), "debitCardStatus")

  private val cardGroupAdapter: JsonAdapter<CardGroup?> = moshi.adapter(CardGroup::class.java,
      emptySet(), "cardGroup")

  private val cardStatusAdapter: JsonAdapter<CardStatus?> = moshi.adapter(CardStatus::class.java,
      emptySet(), "cardStatus")

  /**
   * Nested parsing of funds is left entirely to whatever adapter this Moshi instance provides for
   * MoshiAmount.
   */
  private val moshiAmountAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(MoshiAmount::class.java,
      emptySet(), "funds")

  /**
   * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered, or this
   * lookup throws when the adapter is built. The date format is decided by that registered
   * adapter.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "expireDate")

  /**
   * Reads one JSON object. If a key repeats, the later value wins because each branch just
   * reassigns its local. Keys that never appear leave their non-flag fields null.
   */
  public override fun fromJson(reader: JsonReader): MoshiDebitCard {
    var currencyCode: String? = null
    var name: String? = null
    var productId: String? = null
    var productType: ProductType? = null
    var role: ProductRole? = null
    var status: ProductStatus? = null
    var accountName: String? = null
    var accountNrb: String? = null
    var accountProductId: String? = null
    // For the flags, null means "not seen yet". They are checked only after the whole object has
    // been read.
    var activation: Boolean? = null
    var changePin: Boolean? = null
    var modifyLimits: Boolean? = null
    var modifyContactless: Boolean? = null
    var virtualCard: Boolean? = null
    var physicalCard: Boolean? = null
    var debitCardStatus: DebitCardStatus? = null
    var cardGroup: CardGroup? = null
    var cardStatus: CardStatus? = null
    var funds: MoshiAmount? = null
    var maskCardNumber: String? = null
    var expireDate: Date? = null
    // The reader must be positioned at the start of an object. Anything else makes beginObject
    // throw before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name that is not listed.
      when (reader.selectName(this.options)) {
        0 -> currencyCode = this.stringAdapter.fromJson(reader)
        1 -> name = this.stringAdapter.fromJson(reader)
        2 -> productId = this.stringAdapter.fromJson(reader)
        3 -> productType = this.productTypeAdapter.fromJson(reader)
        4 -> role = this.productRoleAdapter.fromJson(reader)
        5 -> status = this.productStatusAdapter.fromJson(reader)
        6 -> accountName = this.stringAdapter.fromJson(reader)
        7 -> accountNrb = this.stringAdapter.fromJson(reader)
        8 -> accountProductId = this.stringAdapter.fromJson(reader)
        9 -> {
          activation = this.booleanAdapter.fromJson(reader)
          // An explicit JSON null for a required flag fails at once. The exception names the field
          // and the reader's current path.
          if (activation == null) {
            throw Util.unexpectedNull("activation", "activation", reader)
          }
        }
        10 -> {
          changePin = this.booleanAdapter.fromJson(reader)
          if (changePin == null) {
            throw Util.unexpectedNull("changePin", "changePin", reader)
          }
        }
        11 -> {
          modifyLimits = this.booleanAdapter.fromJson(reader)
          if (modifyLimits == null) {
            throw Util.unexpectedNull("modifyLimits", "modifyLimits", reader)
          }
        }
        12 -> {
          modifyContactless = this.booleanAdapter.fromJson(reader)
          if (modifyContactless == null) {
            throw Util.unexpectedNull("modifyContactless", "modifyContactless", reader)
          }
        }
        13 -> {
          virtualCard = this.booleanAdapter.fromJson(reader)
          if (virtualCard == null) {
            throw Util.unexpectedNull("virtualCard", "virtualCard", reader)
          }
        }
        14 -> {
          physicalCard = this.booleanAdapter.fromJson(reader)
          if (physicalCard == null) {
            throw Util.unexpectedNull("physicalCard", "physicalCard", reader)
          }
        }
        15 -> debitCardStatus = this.debitCardStatusAdapter.fromJson(reader)
        16 -> cardGroup = this.cardGroupAdapter.fromJson(reader)
        17 -> cardStatus = this.cardStatusAdapter.fromJson(reader)
        18 -> funds = this.moshiAmountAdapter.fromJson(reader)
        19 -> maskCardNumber = this.stringAdapter.fromJson(reader)
        20 -> expireDate = this.dateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the first missing flag is reported. For example, {"activation":true,"changePin":false}
    // passes these first two checks and then throws at the modifyLimits check.
    if (activation == null) {
      throw Util.missingProperty("activation", "activation", reader)
    }
    if (changePin == null) {
      throw Util.missingProperty("changePin", "changePin", reader)
    }
    if (modifyLimits == null) {
      throw Util.missingProperty("modifyLimits", "modifyLimits", reader)
    }
    if (modifyContactless == null) {
      throw Util.missingProperty("modifyContactless", "modifyContactless", reader)
    }
    if (virtualCard == null) {
      throw Util.missingProperty("virtualCard", "virtualCard", reader)
    }
    if (physicalCard == null) {
      throw Util.missingProperty("physicalCard", "physicalCard", reader)
    }
    // The flags can be passed as non-null Boolean here because each of them was null-checked
    // above.
    return MoshiDebitCard(
        currencyCode = currencyCode,
        name = name,
        productId = productId,
        productType = productType,
        role = role,
        status = status,
        accountName = accountName,
        accountNrb = accountNrb,
        accountProductId = accountProductId,
        activation = activation,
        changePin = changePin,
        modifyLimits = modifyLimits,
        modifyContactless = modifyContactless,
        virtualCard = virtualCard,
        physicalCard = physicalCard,
        debitCardStatus = debitCardStatus,
        cardGroup = cardGroup,
        cardStatus = cardStatus,
        funds = funds,
        maskCardNumber = maskCardNumber,
        expireDate = expireDate
    )
  }

  /**
   * The value itself must not be null. Callers who need to write null have to wrap this adapter
   * with nullSafe(), as the message says.
   */
  public override fun toJson(writer: JsonWriter, value: MoshiDebitCard?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options. Whether null fields appear in the output
    // depends on the writer's serializeNulls setting, because the delegates write them as null
    // values.
    writer.name("currencyCode")
    this.stringAdapter.toJson(writer, value.currencyCode)
    writer.name("name")
    this.stringAdapter.toJson(writer, value.name)
    writer.name("productId")
    this.stringAdapter.toJson(writer, value.productId)
    writer.name("productType")
    this.productTypeAdapter.toJson(writer, value.productType)
    writer.name("role")
    this.productRoleAdapter.toJson(writer, value.role)
    writer.name("status")
    this.productStatusAdapter.toJson(writer, value.status)
    writer.name("accountName")
    this.stringAdapter.toJson(writer, value.accountName)
    writer.name("accountNrb")
    this.stringAdapter.toJson(writer, value.accountNrb)
    writer.name("accountProductId")
    this.stringAdapter.toJson(writer, value.accountProductId)
    writer.name("activation")
    this.booleanAdapter.toJson(writer, value.activation)
    writer.name("changePin")
    this.booleanAdapter.toJson(writer, value.changePin)
    writer.name("modifyLimits")
    this.booleanAdapter.toJson(writer, value.modifyLimits)
    writer.name("modifyContactless")
    this.booleanAdapter.toJson(writer, value.modifyContactless)
    writer.name("virtualCard")
    this.booleanAdapter.toJson(writer, value.virtualCard)
    writer.name("physicalCard")
    this.booleanAdapter.toJson(writer, value.physicalCard)
    writer.name("debitCardStatus")
    this.debitCardStatusAdapter.toJson(writer, value.debitCardStatus)
    writer.name("cardGroup")
    this.cardGroupAdapter.toJson(writer, value.cardGroup)
    writer.name("cardStatus")
    this.cardStatusAdapter.toJson(writer, value.cardStatus)
    writer.name("funds")
    this.moshiAmountAdapter.toJson(writer, value.funds)
    writer.name("maskCardNumber")
    this.stringAdapter.toJson(writer, value.maskCardNumber)
    writer.name("expireDate")
    this.dateAdapter.toJson(writer, value.expireDate)
    writer.endObject()
  }

  /**
   * The initial capacity of 36 equals the result's exact length: 21 characters for
   * "GeneratedJsonAdapter(", 14 for "MoshiDebitCard" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MoshiDebitCard").append(')')
  }
}
