/*
 * Converts AmountCardLimit objects to and from JSON objects with keys name, code, modify,
 * parentCode, amount and amountMax, passing each value to a per-type adapter obtained from the
 * Moshi instance at construction. fromJson reads keys in any order into local nullables and then
 * builds the object, failing if a required key was absent. toJson writes all six keys in a fixed
 * order.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AmountCardLimitJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AmountCardLimit>() {
  /**
   * The position of each name here matches a when branch in fromJson: "name" gives 0, "amountMax"
   * gives 5, and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code", "modify",
      "parentCode", "amount", "amountMax")

  /**
   * Also used to read and write code, since both values are non-null strings.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val modifyAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "modify")

  private val parentCodeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "parentCode")

  private val amountAdapter: JsonAdapter<MoshiAmount> = moshi.adapter<MoshiAmount>(MoshiAmount::class.java,
      emptySet(), "amount")

  private val amountMaxAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter<MoshiAmount?>(MoshiAmount::class.java,
      emptySet(), "amountMax")

  override fun fromJson(reader: JsonReader): AmountCardLimit {
    reader.beginObject()
    var name: String? = null
    var code: String? = null
    var modify: Boolean? = null
    var parentCode: String? = null
    var amount: MoshiAmount? = null
    var amountMax: MoshiAmount? = null
    // Keys may arrive in any order, and a repeated key overwrites the value read earlier.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once through unexpectedNull, while
        // parentCode and amountMax accept null.
        0 -> name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        1 -> code = nameAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        2 -> modify = modifyAdapter.fromJson(reader) ?: throw unexpectedNull("modify", "modify", reader)
        3 -> parentCode = parentCodeAdapter.fromJson(reader)
        4 -> amount = amountAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount", reader)
        5 -> amountMax = amountMaxAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is still null here and is reported through
    // missingProperty. An absent parentCode or amountMax simply becomes null.
    return AmountCardLimit(
        name = name ?: throw missingProperty("name", "name", reader),
        code = code ?: throw missingProperty("code", "code", reader),
        modify = modify ?: throw missingProperty("modify", "modify", reader),
        parentCode = parentCode,
        amount = amount ?: throw missingProperty("amount", "amount", reader),
        amountMax = amountMax)
  }

  override fun toJson(writer: JsonWriter, value: AmountCardLimit?) {
    // A null object cannot be written directly; a caller that needs this must wrap the adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("code")
    nameAdapter.toJson(writer, value.code)
    writer.name("modify")
    modifyAdapter.toJson(writer, value.modify)
    writer.name("parentCode")
    parentCodeAdapter.toJson(writer, value.parentCode)
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("amountMax")
    amountMaxAdapter.toJson(writer, value.amountMax)
    writer.endObject()
  }

  /**
   * The capacity of 37 is the exact length of the result: a 21-character prefix, the 15-character
   * type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("AmountCardLimit").append(')') }
}
