/*
 * Reads and writes MoshiGetRequestsResponse as a JSON object with three required, non-null keys.
 * The request list goes through a list adapter built from a parameterized type. That adapter in
 * turn uses the Moshi adapter for MoshiCustomerRequest, so each element enforces that class's own
 * required keys. As in the other adapters, values are gathered into nullable locals, unknown keys
 * are skipped, and absence is checked only after the closing brace.
 */
package com.melsavia.bankpocztowy.data.requestor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class MoshiGetRequestsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiGetRequestsResponse>() {
  /**
   * Index order here (canIgnore 0, customerRequests 1, branchLocatorUrl 2) must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("canIgnore", "customerRequests",
      "branchLocatorUrl")

  private val canIgnoreAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "canIgnore")

  /**
   * The list type is described with Types.newParameterizedType so that Moshi receives the element
   * type MoshiCustomerRequest at runtime and can pick the matching element adapter.
   */
  private val customerRequestsAdapter: JsonAdapter<List<MoshiCustomerRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MoshiCustomerRequest::class.java),
      emptySet(), "customerRequests")

  private val branchLocatorUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "branchLocatorUrl")

  override fun fromJson(reader: JsonReader): MoshiGetRequestsResponse {
    var canIgnore: Boolean? = null
    var customerRequests: List<MoshiCustomerRequest>? = null
    var branchLocatorUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> canIgnore = canIgnoreAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("canIgnore", "canIgnore", reader)
        // A null list fails here, but an empty array is accepted and produces an empty list.
        1 -> customerRequests = customerRequestsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customerRequests", "customerRequests", reader)
        2 -> branchLocatorUrl = branchLocatorUrlAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("branchLocatorUrl", "branchLocatorUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiGetRequestsResponse(
        canIgnore = canIgnore ?: throw Util.missingProperty("canIgnore", "canIgnore", reader),
        customerRequests = customerRequests ?: throw Util.missingProperty("customerRequests",
            "customerRequests", reader),
        branchLocatorUrl = branchLocatorUrl ?: throw Util.missingProperty("branchLocatorUrl",
            "branchLocatorUrl", reader)
    )
  }

  /**
   * Writes the keys in a fixed order, and each element of customerRequests is written by the
   * element adapter.
   */
  override fun toJson(writer: JsonWriter, value_: MoshiGetRequestsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canIgnore")
    canIgnoreAdapter.toJson(writer, value_.canIgnore)
    writer.name("customerRequests")
    customerRequestsAdapter.toJson(writer, value_.customerRequests)
    writer.name("branchLocatorUrl")
    branchLocatorUrlAdapter.toJson(writer, value_.branchLocatorUrl)
    writer.endObject()
  }

  /**
   * 46 is 21 for the prefix, 24 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MoshiGetRequestsResponse").append(')')
  }
}
