/*
 * Reads and writes MoshiCounterparty as JSON. fromJson walks the object key by key, matches each
 * name against a fixed option list and hands the value to a nested adapter held in a field, while
 * a bit mask records which of the three defaulted flags were present. After the object ends, the
 * mask picks either the plain constructor or Kotlin's synthetic defaults constructor, which is
 * looked up reflectively once and cached. toJson emits all 24 keys in declaration order.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.melsavia.bankpocztowy.domain.counterparty.data.CounterpartyType
import com.melsavia.bankpocztowy.domain.counterparty.data.CustomerIdType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The constructor fetches every nested adapter from the given Moshi up front, so fromJson and
 * toJson only delegate to the fields below.
 */
internal class MoshiCounterpartyJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiCounterparty>() {
  /**
   * The position of each name is the index selectName returns, so the when branches 0 to 23 must
   * keep this exact order, and inserting a key means renumbering every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fullName", "defaultAccount",
      "type", "address", "id", "channel", "countryCode", "customerIdType", "defaultAccountBankName",
      "defaultCurrency", "defaultTitle", "idNumber", "key", "nip", "operator", "phoneNumber",
      "shortName", "swiftCode", "userId", "operatorName", "defaultAccountBankAddress", "bim",
      "isTrusted", "telekonto")

  /**
   * One adapter serves all 18 string properties, not only fullName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullName")

  private val counterpartyTypeAdapter: JsonAdapter<CounterpartyType?> =
      moshi.adapter(CounterpartyType::class.java, emptySet(), "type")

  private val customerIdTypeAdapter: JsonAdapter<CustomerIdType?> =
      moshi.adapter(CustomerIdType::class.java, emptySet(), "customerIdType")

  private val evneZaAddressAdapter: JsonAdapter<MoshiEvneZaAddress?> =
      moshi.adapter(MoshiEvneZaAddress::class.java, emptySet(), "defaultAccountBankAddress")

  /**
   * Shared by bim, isTrusted and telekonto.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "bim")

  @Volatile
  private var constructorRef: Constructor<MoshiCounterparty>? = null

  override fun fromJson(reader: JsonReader): MoshiCounterparty {
    // Bits stay set for parameters that fall back to their default value
    var mask0: Int = -1
    var fullName: String? = null
    var defaultAccount: String? = null
    var type: CounterpartyType? = null
    var address: String? = null
    var id: String? = null
    var channel: String? = null
    var countryCode: String? = null
    var customerIdType: CustomerIdType? = null
    var defaultAccountBankName: String? = null
    var defaultCurrency: String? = null
    var defaultTitle: String? = null
    var idNumber: String? = null
    var key: String? = null
    var nip: String? = null
    var operator: String? = null
    var phoneNumber: String? = null
    var shortName: String? = null
    var swiftCode: String? = null
    var userId: String? = null
    var operatorName: String? = null
    var defaultAccountBankAddress: MoshiEvneZaAddress? = null
    // These start at false only to match the defaults; mask0, not these values, records whether a
    // key was seen.
    var bim: Boolean? = false
    var isTrusted: Boolean? = false
    var telekonto: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order, a repeated key overwrites the earlier value, and a key that
      // never appears leaves its variable null or false.
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options are skipped together with their whole value, so unknown keys do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> fullName = stringAdapter.fromJson(reader)
        1 -> defaultAccount = stringAdapter.fromJson(reader)
        2 -> type = counterpartyTypeAdapter.fromJson(reader)
        3 -> address = stringAdapter.fromJson(reader)
        4 -> id = stringAdapter.fromJson(reader)
        5 -> channel = stringAdapter.fromJson(reader)
        6 -> countryCode = stringAdapter.fromJson(reader)
        7 -> customerIdType = customerIdTypeAdapter.fromJson(reader)
        8 -> defaultAccountBankName = stringAdapter.fromJson(reader)
        9 -> defaultCurrency = stringAdapter.fromJson(reader)
        10 -> defaultTitle = stringAdapter.fromJson(reader)
        11 -> idNumber = stringAdapter.fromJson(reader)
        12 -> key = stringAdapter.fromJson(reader)
        13 -> nip = stringAdapter.fromJson(reader)
        14 -> operator = stringAdapter.fromJson(reader)
        15 -> phoneNumber = stringAdapter.fromJson(reader)
        16 -> shortName = stringAdapter.fromJson(reader)
        17 -> swiftCode = stringAdapter.fromJson(reader)
        18 -> userId = stringAdapter.fromJson(reader)
        19 -> operatorName = stringAdapter.fromJson(reader)
        20 -> defaultAccountBankAddress = evneZaAddressAdapter.fromJson(reader)
        21 -> {
          // A JSON null for a flag is rejected through Util.unexpectedNull rather than read as
          // false, even though the key itself is optional.
          bim = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bim", "bim",
              reader)
          // Clears bit 21 (0x00200000), the parameter index of bim, marking it as given so it is
          // not defaulted.
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          isTrusted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTrusted",
              "isTrusted", reader)
          // Clears bit 22 (0x00400000) for isTrusted.
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          telekonto = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telekonto",
              "telekonto", reader)
          // Clears bit 23 (0x00800000) for telekonto.
          mask0 = mask0 and 0xff7fffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xff1fffff is -1 with bits 21 to 23 cleared, meaning all three flags were read; the other
    // bits stay set but belong to parameters without defaults. For example, a body holding only
    // "bim": true leaves mask0 at 0xffdfffff, so the else branch runs and isTrusted and telekonto
    // get their default false.
    if (mask0 == 0xff1fffff.toInt()) {
      // On this path each !! holds, because every flag was assigned from a non-null read.
      return MoshiCounterparty(
        fullName = fullName,
        defaultAccount = defaultAccount,
        type = type,
        address = address,
        id = id,
        channel = channel,
        countryCode = countryCode,
        customerIdType = customerIdType,
        defaultAccountBankName = defaultAccountBankName,
        defaultCurrency = defaultCurrency,
        defaultTitle = defaultTitle,
        idNumber = idNumber,
        key = key,
        nip = nip,
        operator = operator,
        phoneNumber = phoneNumber,
        shortName = shortName,
        swiftCode = swiftCode,
        userId = userId,
        operatorName = operatorName,
        defaultAccountBankAddress = defaultAccountBankAddress,
        bim = bim!!,
        isTrusted = isTrusted!!,
        telekonto = telekonto!!
      )
    } else {
      // The synthetic constructor takes the 24 declared parameters, then the Int mask and a
      // DEFAULT_CONSTRUCTOR_MARKER slot. It is looked up on the first object that lacks a flag and
      // then kept in constructorRef.
      val localConstructor: Constructor<MoshiCounterparty> = this.constructorRef ?:
          MoshiCounterparty::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          CounterpartyType::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, CustomerIdType::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java,
          MoshiEvneZaAddress::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 make the constructor use each flagged parameter's default instead of the
      // passed false, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
          fullName,
          defaultAccount,
          type,
          address,
          id,
          channel,
          countryCode,
          customerIdType,
          defaultAccountBankName,
          defaultCurrency,
          defaultTitle,
          idNumber,
          key,
          nip,
          operator,
          phoneNumber,
          shortName,
          swiftCode,
          userId,
          operatorName,
          defaultAccountBankAddress,
          bim,
          isTrusted,
          telekonto,
          mask0,
          null
      )
    }
  }

  /**
   * Only non-null values are accepted; wrapping the adapter with nullSafe() handles nullable use.
   */
  override fun toJson(writer: JsonWriter, value_: MoshiCounterparty?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Calls name for all 24 keys in declaration order; how a null property comes out is left to
    // the nested adapter and the writer's settings.
    writer.beginObject()
    writer.name("fullName")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("defaultAccount")
    stringAdapter.toJson(writer, value_.defaultAccount)
    writer.name("type")
    counterpartyTypeAdapter.toJson(writer, value_.type)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("customerIdType")
    customerIdTypeAdapter.toJson(writer, value_.customerIdType)
    writer.name("defaultAccountBankName")
    stringAdapter.toJson(writer, value_.defaultAccountBankName)
    writer.name("defaultCurrency")
    stringAdapter.toJson(writer, value_.defaultCurrency)
    writer.name("defaultTitle")
    stringAdapter.toJson(writer, value_.defaultTitle)
    writer.name("idNumber")
    stringAdapter.toJson(writer, value_.idNumber)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("nip")
    stringAdapter.toJson(writer, value_.nip)
    writer.name("operator")
    stringAdapter.toJson(writer, value_.operator)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("shortName")
    stringAdapter.toJson(writer, value_.shortName)
    writer.name("swiftCode")
    stringAdapter.toJson(writer, value_.swiftCode)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("operatorName")
    stringAdapter.toJson(writer, value_.operatorName)
    writer.name("defaultAccountBankAddress")
    evneZaAddressAdapter.toJson(writer, value_.defaultAccountBankAddress)
    writer.name("bim")
    booleanAdapter.toJson(writer, value_.bim)
    writer.name("isTrusted")
    booleanAdapter.toJson(writer, value_.isTrusted)
    writer.name("telekonto")
    booleanAdapter.toJson(writer, value_.telekonto)
    writer.endObject()
  }

  /**
   * The capacity 39 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 17 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MoshiCounterparty").append(')') }
}
