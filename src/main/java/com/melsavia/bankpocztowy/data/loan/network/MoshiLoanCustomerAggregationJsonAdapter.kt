/*
 * Converts MoshiLoanCustomerAggregation to and from a JSON object with the keys loanByTypes and
 * productType. Both nested adapters are resolved once from the Moshi instance at construction and
 * reused on every call. Reading walks the object key by key against a prebuilt option table and
 * builds the value only after endObject. Writing emits both keys in a fixed order.
 */
package com.melsavia.bankpocztowy.data.loan.network

import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [MoshiLoanCustomerAggregation].
 */
public class MoshiLoanCustomerAggregationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiLoanCustomerAggregation>() {
  /**
   * The capacity of 50 is the exact length of the result: 21 characters for the prefix, 28 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("MoshiLoanCustomerAggregation").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("loanByTypes", "productType")

  private val loanByTypesAdapter: JsonAdapter<List<MoshiLoanTypeAggregation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiLoanTypeAggregation::class.java),
          emptySet(), "loanByTypes")

  private val productTypeAdapter: JsonAdapter<ProductType> = moshi.adapter(ProductType::class.java,
      emptySet(), "productType")

  public override fun fromJson(reader: JsonReader): MoshiLoanCustomerAggregation {
    var loanByTypes: List<MoshiLoanTypeAggregation>? = null
    var productType: ProductType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          loanByTypes = loanByTypesAdapter.fromJson(reader)
          // A loanByTypes key that is present but null fails here, while an absent key fails later
          // when the value is built.
          if (loanByTypes == null) {
              throw Util.unexpectedNull("loanByTypes", "loanByTypes", reader)
          }
        }
        // productType may be null or missing, and a repeated key keeps the last value read.
        1 -> productType = productTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiLoanCustomerAggregation(
      loanByTypes = loanByTypes ?: throw Util.missingProperty("loanByTypes", "loanByTypes", reader),
      productType = productType
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiLoanCustomerAggregation?): Unit {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loanByTypes")
    loanByTypesAdapter.toJson(writer, value_.loanByTypes)
    writer.name("productType")
    productTypeAdapter.toJson(writer, value_.productType)
    writer.endObject()
  }
}
