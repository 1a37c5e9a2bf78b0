/*
 * Converts MoshiLoan to and from a JSON object with 21 keys, one per constructor parameter. An
 * adapter for each distinct value type is resolved once from the Moshi instance in the constructor
 * and then shared, so two String adapters, one Date adapter and one MoshiAmount adapter each serve
 * several fields. fromJson gathers values into locals while walking the object, then checks the
 * three required fields and calls the constructor. toJson writes all 21 keys in one fixed order.
 */
package com.melsavia.bankpocztowy.data.loan.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.history.network.MoshiOperationData
import com.melsavia.bankpocztowy.data.product.network.MoshiProductDetails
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
import java.util.Date

/**
 * A `JsonAdapter` for [MoshiLoan].
 */
public class MoshiLoanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiLoan>() {
  /**
   * The capacity of 31 is the exact length of the result: 21 characters for the prefix, 9 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MoshiLoan").append(')') }

  /**
   * selectName returns a position in this list, so each when branch below must use its key's
   * position here, and inserting a key shifts every later index. For example, nrb is the sixteenth
   * key, which is why it is branch 15.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currencyCode", "name", "productId", "productType",
      "role", "status", "amount", "arrears", "capitalLeft", "closeDate", "details",
      "latestOperations", "loanType", "nextInstallment", "nextInstallmentDate", "nrb", "repaid",
      "agreementNo", "installmentArrears", "offerId", "features")

  /**
   * Serves every nullable String field: currencyCode, loanType, agreementNo and offerId.
   */
  private val currencyCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "currencyCode")

  /**
   * Serves the three required String fields name, productId and nrb, and each read through it is
   * checked for null.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val productTypeAdapter: JsonAdapter<ProductType> = moshi.adapter(ProductType::class.java,
      emptySet(), "productType")

  private val roleAdapter: JsonAdapter<ProductRole> = moshi.adapter(ProductRole::class.java,
      emptySet(), "role")

  private val statusAdapter: JsonAdapter<ProductStatus> = moshi.adapter(ProductStatus::class.java,
      emptySet(), "status")

  /**
   * Shared by amount, arrears, capitalLeft, nextInstallment, repaid and installmentArrears.
   */
  private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter(MoshiAmount::class.java,
      emptySet(), "amount")

  /**
   * Used for both closeDate and nextInstallmentDate, so both dates are parsed by whatever Date
   * adapter the Moshi instance supplies.
   */
  private val closeDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "closeDate")

  private val detailsAdapter: JsonAdapter<MoshiProductDetails> =
      moshi.adapter(MoshiProductDetails::class.java, emptySet(), "details")

  private val latestOperationsAdapter: JsonAdapter<List<MoshiOperationData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiOperationData::class.java),
      emptySet(), "latestOperations")

  private val featuresAdapter: JsonAdapter<List<AttributeFeature>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttributeFeature::class.java),
      emptySet(), "features")

  /**
   * Keys may arrive in any order and any of them may be missing, because required fields are
   * checked only after the whole object has been consumed. A key seen twice overwrites the earlier
   * value: name "A" followed by name "B" yields "B".
   */
  public override fun fromJson(reader: JsonReader): MoshiLoan {
    // Every local starts as null, and for the optional fields null is also the final value when
    // the key never appears.
    var currencyCode: String? = null
    var name: String? = null
    var productId: String? = null
    var productType: ProductType? = null
    var role: ProductRole? = null
    var status: ProductStatus? = null
    var amount: MoshiAmount? = null
    var arrears: MoshiAmount? = null
    var capitalLeft: MoshiAmount? = null
    var closeDate: Date? = null
    var details: MoshiProductDetails? = null
    var latestOperations: List<MoshiOperationData>? = null
    var loanType: String? = null
    var nextInstallment: MoshiAmount? = null
    var nextInstallmentDate: Date? = null
    var nrb: String? = null
    var repaid: MoshiAmount? = null
    var agreementNo: String? = null
    var installmentArrears: MoshiAmount? = null
    var offerId: String? = null
    var features: List<AttributeFeature>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 when the key matches none of them.
      when (reader.selectName(options)) {
        0 -> currencyCode = currencyCodeAdapter.fromJson(reader)

        1 -> {
          name = nameAdapter.fromJson(reader)
          if (name == null) {
              // Thrown when the key is present with a null value, which stops the read before the
              // rest of the object.
              throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
            // productId reuses nameAdapter because it is also a required String, and it gets the
            // same explicit null check.
            productId = nameAdapter.fromJson(reader)
            if (productId == null) {
                throw Util.unexpectedNull("productId", "productId", reader)
            }
        }
        3 -> productType = productTypeAdapter.fromJson(reader)

        4 -> role = roleAdapter.fromJson(reader)

        5 -> status = statusAdapter.fromJson(reader)

        6 -> amount = amountAdapter.fromJson(reader)

        7 -> arrears = amountAdapter.fromJson(reader)

        8 -> capitalLeft = amountAdapter.fromJson(reader)

        9 -> closeDate = closeDateAdapter.fromJson(reader)

        10 -> details = detailsAdapter.fromJson(reader)

        11 -> latestOperations = latestOperationsAdapter.fromJson(reader)

        12 -> loanType = currencyCodeAdapter.fromJson(reader)

        13 -> nextInstallment = amountAdapter.fromJson(reader)

        14 -> nextInstallmentDate = closeDateAdapter.fromJson(reader)

        15 -> {
            nrb = nameAdapter.fromJson(reader)
            if (nrb == null) {
                throw Util.unexpectedNull("nrb", "nrb", reader)
            }
        }
        16 -> repaid = amountAdapter.fromJson(reader)

        17 -> agreementNo = currencyCodeAdapter.fromJson(reader)

        18 -> installmentArrears = amountAdapter.fromJson(reader)

        19 -> offerId = currencyCodeAdapter.fromJson(reader)

        20 -> features = featuresAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value in the stream, so skipValue drops it, together with
          // any nested object or array, and the next hasNext then sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys fail here with missingProperty, and arguments are evaluated in order.
    // For example, {"name":"Loan","productId":"1"} passes name and productId and then throws at
    // the nrb argument.
    return MoshiLoan(
      currencyCode = currencyCode,
      name = name ?: throw Util.missingProperty("name", "name", reader),
      productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
      productType = productType,
      role = role,
      status = status,
      amount = amount,
      arrears = arrears,
      capitalLeft = capitalLeft,
      closeDate = closeDate,
      details = details,
      latestOperations = latestOperations,
      loanType = loanType,
      nextInstallment = nextInstallment,
      nextInstallmentDate = nextInstallmentDate,
      nrb = nrb ?: throw Util.missingProperty("nrb", "nrb", reader),
      repaid = repaid,
      agreementNo = agreementNo,
      installmentArrears = installmentArrears,
      offerId = offerId,
      features = features
    )
  }

  /**
   * Keys are written in the same order as options, and the nullable fields go to their adapters
   * unchanged, so an absent value reaches the writer as null rather than being left out at this
   * level.
   */
  public override fun toJson(writer: JsonWriter, value_: MoshiLoan?): Unit {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currencyCode")
    currencyCodeAdapter.toJson(writer, value_.currencyCode)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("productId")
    nameAdapter.toJson(writer, value_.productId)
    writer.name("productType")
    productTypeAdapter.toJson(writer, value_.productType)
    writer.name("role")
    roleAdapter.toJson(writer, value_.role)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("arrears")
    amountAdapter.toJson(writer, value_.arrears)
    writer.name("capitalLeft")
    amountAdapter.toJson(writer, value_.capitalLeft)
    writer.name("closeDate")
    closeDateAdapter.toJson(writer, value_.closeDate)
    writer.name("details")
    detailsAdapter.toJson(writer, value_.details)
    writer.name("latestOperations")
    latestOperationsAdapter.toJson(writer, value_.latestOperations)
    writer.name("loanType")
    currencyCodeAdapter.toJson(writer, value_.loanType)
    writer.name("nextInstallment")
    amountAdapter.toJson(writer, value_.nextInstallment)
    writer.name("nextInstallmentDate")
    closeDateAdapter.toJson(writer, value_.nextInstallmentDate)
    writer.name("nrb")
    nameAdapter.toJson(writer, value_.nrb)
    writer.name("repaid")
    amountAdapter.toJson(writer, value_.repaid)
    writer.name("agreementNo")
    currencyCodeAdapter.toJson(writer, value_.agreementNo)
    writer.name("installmentArrears")
    amountAdapter.toJson(writer, value_.installmentArrears)
    writer.name("offerId")
    currencyCodeAdapter.toJson(writer, value_.offerId)
    writer.name("features")
    featuresAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}
