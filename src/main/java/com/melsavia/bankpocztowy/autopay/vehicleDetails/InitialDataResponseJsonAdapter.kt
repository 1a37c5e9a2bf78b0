/*
 * Converts JSON objects to and from InitialDataResponse. Each key is matched by its position in
 * options. Its value is decoded by a delegate adapter fetched from Moshi when this adapter is
 * built, and held in a nullable local until the object closes. Afterwards every property except
 * rsStatus must have been seen, or reading fails; a key given as JSON null fails at once instead.
 * Writing emits all six keys in one fixed order.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.melsavia.bankpocztowy.autopay.autopayMain.RsStatusResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InitialDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InitialDataResponse>() {
  /**
   * The position of each name here is the index that selectName returns and the when branches
   * match on. Reordering this list needs the same change to those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rsStatus", "dictionaryVersion",
      "vehicleCategories", "vehicleCountries", "operatorTypes", "operators")

  private val nullableRsStatusResponseAdapter: JsonAdapter<RsStatusResponse?> =
      moshi.adapter<RsStatusResponse?>(RsStatusResponse::class.java, emptySet(), "rsStatus")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "dictionaryVersion")

  /**
   * MutableList::class.java is java.util.List on the JVM, so this asks Moshi for an adapter of
   * List<VehicleCategory>. The same holds for the other list adapters below.
   */
  private val listOfVehicleCategoryAdapter: JsonAdapter<List<VehicleCategory>> =
      moshi.adapter<List<VehicleCategory>>(Types.newParameterizedType(MutableList::class.java,
      VehicleCategory::class.java), emptySet(), "vehicleCategories")

  private val listOfVehicleCountryAdapter: JsonAdapter<List<VehicleCountry>> =
      moshi.adapter<List<VehicleCountry>>(Types.newParameterizedType(MutableList::class.java,
      VehicleCountry::class.java), emptySet(), "vehicleCountries")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "operatorTypes")

  private val listOfAutopayOperatorAdapter: JsonAdapter<List<AutopayOperator>> =
      moshi.adapter<List<AutopayOperator>>(Types.newParameterizedType(MutableList::class.java,
      AutopayOperator::class.java), emptySet(), "operators")

  override fun fromJson(reader: JsonReader): InitialDataResponse {
    var rsStatus: RsStatusResponse? = null
    // Boxed so that null can mean the key never appeared, which a plain Int could not express.
    var dictionaryVersion: Int? = null
    var vehicleCategories: List<VehicleCategory>? = null
    var vehicleCountries: List<VehicleCountry>? = null
    var operatorTypes: List<String>? = null
    var operators: List<AutopayOperator>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options are skipped together with their values. A repeated key simply
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // rsStatus is the one property allowed to be null, so a JSON null here is kept and no
          // check follows.
          rsStatus = nullableRsStatusResponseAdapter.fromJson(reader)
        }
        1 -> {
          dictionaryVersion = intAdapter.fromJson(reader)
          // A key that is present but null is reported here with unexpectedNull. A key that is
          // absent altogether is caught after the loop with missingProperty, so the two cases give
          // different errors.
          if (dictionaryVersion == null) {
            throw Util.unexpectedNull("dictionaryVersion", "dictionaryVersion", reader)
          }
        }
        2 -> {
          vehicleCategories = listOfVehicleCategoryAdapter.fromJson(reader)
          if (vehicleCategories == null) {
            throw Util.unexpectedNull("vehicleCategories", "vehicleCategories", reader)
          }
        }
        3 -> {
          vehicleCountries = listOfVehicleCountryAdapter.fromJson(reader)
          if (vehicleCountries == null) {
            throw Util.unexpectedNull("vehicleCountries", "vehicleCountries", reader)
          }
        }
        4 -> {
          operatorTypes = listOfStringAdapter.fromJson(reader)
          if (operatorTypes == null) {
            throw Util.unexpectedNull("operatorTypes", "operatorTypes", reader)
          }
        }
        5 -> {
          operators = listOfAutopayOperatorAdapter.fromJson(reader)
          if (operators == null) {
            throw Util.unexpectedNull("operators", "operators", reader)
          }
        }
      }
    }
    reader.endObject()
    // Required properties are checked in constructor order: dictionaryVersion, then
    // vehicleCategories, and so on. When several are absent, only the first is named in the thrown
    // error.
    if (dictionaryVersion == null) {
      throw Util.missingProperty("dictionaryVersion", "dictionaryVersion", reader)
    } else {
      val dictionaryVersion_ = dictionaryVersion
      if (vehicleCategories == null) {
        throw Util.missingProperty("vehicleCategories", "vehicleCategories", reader)
      } else {
        if (vehicleCountries == null) {
          throw Util.missingProperty("vehicleCountries", "vehicleCountries", reader)
        } else {
          if (operatorTypes == null) {
            throw Util.missingProperty("operatorTypes", "operatorTypes", reader)
          } else {
            if (operators == null) {
              throw Util.missingProperty("operators", "operators", reader)
            } else {
              return InitialDataResponse(
                  rsStatus = rsStatus,
                  dictionaryVersion = dictionaryVersion_,
                  vehicleCategories = vehicleCategories,
                  vehicleCountries = vehicleCountries,
                  operatorTypes = operatorTypes,
                  operators = operators
              )
            }
          }
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: InitialDataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rsStatus")
    // A null rsStatus goes through the nullable adapter and reaches the writer as null instead of
    // throwing.
    nullableRsStatusResponseAdapter.toJson(writer, value.rsStatus)
    writer.name("dictionaryVersion")
    intAdapter.toJson(writer, value.dictionaryVersion)
    writer.name("vehicleCategories")
    listOfVehicleCategoryAdapter.toJson(writer, value.vehicleCategories)
    writer.name("vehicleCountries")
    listOfVehicleCountryAdapter.toJson(writer, value.vehicleCountries)
    writer.name("operatorTypes")
    listOfStringAdapter.toJson(writer, value.operatorTypes)
    writer.name("operators")
    listOfAutopayOperatorAdapter.toJson(writer, value.operators)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InitialDataResponse)"
}
