/*
 * Converts AutopayOperator to and from a JSON object with eight keys, each named like its
 * property. The five strings share one adapter. Status and the two lists use adapters resolved
 * from the Moshi instance, the lists through parameterized List types. fromJson collects values
 * into nullable locals and builds the object only after the whole JSON object is read, so every
 * key is required and none may be null; unknown keys are skipped. toJson writes the keys in the
 * same order as the options.
 */
package com.melsavia.bankpocztowy.autopay.vehicleDetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AutopayOperatorJsonAdapter(moshi: Moshi) : JsonAdapter<AutopayOperator>() {
  /**
   * The position of each name is the index selectName returns, matching when branches 0 to 7.
   * Reordering one without the other would put values into the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "shortName", "name",
      "description", "type", "status", "vehicleCountries", "vehicleCategories")

  /**
   * One String adapter serves code, shortName, name, description and type. The name passed here is
   * only that of the first of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val statusAdapter: JsonAdapter<AutopayOperatorStatus> =
      moshi.adapter(AutopayOperatorStatus::class.java, emptySet(), "status")

  /**
   * newParameterizedType builds the List<VehicleCountry> type at runtime, because a class literal
   * alone does not carry the element type.
   */
  private val vehicleCountriesAdapter: JsonAdapter<List<VehicleCountry>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, VehicleCountry::class.java), emptySet(),
      "vehicleCountries")

  private val vehicleCategoriesAdapter: JsonAdapter<List<VehicleCategory>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, VehicleCategory::class.java), emptySet(),
      "vehicleCategories")

  override fun toString(): String = "GeneratedJsonAdapter(AutopayOperator)"

  override fun fromJson(reader: JsonReader): AutopayOperator {
    var code: String? = null
    var shortName: String? = null
    var name: String? = null
    var description: String? = null
    var type: String? = null
    var status: AutopayOperatorStatus? = null
    var vehicleCountries: List<VehicleCountry>? = null
    var vehicleCategories: List<VehicleCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // In every branch, an explicit JSON null throws unexpectedNull at once, naming the property
      // and reader path. A repeated key overwrites its local, so the last value wins.
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
              ?:
                  throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          shortName = stringAdapter.fromJson(reader)
              ?:
                  throw Util.unexpectedNull("shortName", "shortName", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
              ?:
                  throw Util.unexpectedNull("name", "name", reader)
        }
        3 -> {
          description = stringAdapter.fromJson(reader)
              ?:
                  throw Util.unexpectedNull("description", "description", reader)
        }
        4 -> {
          type = stringAdapter.fromJson(reader)
              ?:
                  throw Util.unexpectedNull("type", "type", reader)
        }
        5 -> {
          status = statusAdapter.fromJson(reader)
              ?:
                  throw Util.unexpectedNull("status", "status", reader)
        }
        6 -> {
          vehicleCountries = vehicleCountriesAdapter.fromJson(reader)
              ?:
                  throw Util.unexpectedNull("vehicleCountries", "vehicleCountries", reader)
        }
        7 -> {
          vehicleCategories = vehicleCategoriesAdapter.fromJson(reader)
              ?:
                  throw Util.unexpectedNull("vehicleCategories", "vehicleCategories", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null. missingProperty then throws for the first
    // such property in declaration order. Example: an object lacking both name and type fails on
    // name.
    return AutopayOperator(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        shortName = shortName ?:
            throw Util.missingProperty("shortName", "shortName", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?:
            throw Util.missingProperty("description", "description", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        vehicleCountries = vehicleCountries ?:
            throw Util.missingProperty("vehicleCountries", "vehicleCountries", reader),
        vehicleCategories = vehicleCategories ?:
            throw Util.missingProperty("vehicleCategories", "vehicleCategories", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AutopayOperator?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nested values go through the same adapters used for reading, so status and the list elements
    // round-trip in the form their own adapters define.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("shortName")
    stringAdapter.toJson(writer, value.shortName)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("vehicleCountries")
    vehicleCountriesAdapter.toJson(writer, value.vehicleCountries)
    writer.name("vehicleCategories")
    vehicleCategoriesAdapter.toJson(writer, value.vehicleCategories)
    writer.endObject()
  }
}
