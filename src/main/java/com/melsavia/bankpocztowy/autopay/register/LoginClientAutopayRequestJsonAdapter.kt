/*
 * Reads and writes LoginClientAutopayRequest as a JSON object with the keys token, email,
 * OswiadczeniaBP and jezykKomunikacji. While reading, the bitmask mask0 records which defaulted
 * parameters actually appeared. If both token and jezykKomunikacji were present, the primary
 * constructor is called; otherwise a reflectively found defaults constructor fills in the missing
 * ones. That constructor is looked up once and then kept in constructorRef. Reading requires email
 * and OswiadczeniaBP, and writing emits all four keys.
 */
package com.melsavia.bankpocztowy.autopay.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginClientAutopayRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginClientAutopayRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "email", "OswiadczeniaBP",
      "jezykKomunikacji")

  private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

  /**
   * Shared by email and jezykKomunikacji, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientEmail")

  private val declarationBPRequestAdapter: JsonAdapter<List<DeclarationBPrequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeclarationBPrequest::class.java), emptySet(),
      "declarationBPRequest")

  /**
   * A reference stored by one thread becomes visible to other threads, and concurrent first reads
   * may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LoginClientAutopayRequest>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LoginClientAutopayRequest").append(')')
    }

  public override fun fromJson(reader: JsonReader): LoginClientAutopayRequest {
    var token: String? = null
    var clientEmail: String? = null
    var declarationBPRequest: List<DeclarationBPrequest>? = null
    var communicationLanguage: String? = null
    reader.beginObject()
    // Each set bit marks a parameter still left to its default, following parameter order: bit 0
    // for token and bit 3 for communicationLanguage.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is accepted here and still clears bit 0, so the token becomes null rather
          // than the empty default.
          token = tokenAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> clientEmail = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientEmail", "email", reader)
        2 -> declarationBPRequest =
              declarationBPRequestAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("declarationBPRequest", "OswiadczeniaBP", reader)
        3 -> {
          communicationLanguage = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("communicationLanguage",
              "jezykKomunikacji", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
          }
      }
    }
    reader.endObject()
    // 0xfffffff6 is -1 with bits 0 and 3 cleared, so both defaulted keys were read. The cast below
    // cannot fail because bit 3 is only cleared after a non-null language is stored.
    if (mask0 == 0xfffffff6.toInt()) {
      // All parameters with defaults were read, so the primary constructor can be called directly
      return LoginClientAutopayRequest (
          clientEmail = clientEmail ?: throw Util.missingProperty("clientEmail", "email", reader),
          declarationBPRequest = declarationBPRequest ?: throw Util.missingProperty("declarationBPRequest",
              "OswiadczeniaBP", reader),
          token = token,
          communicationLanguage = communicationLanguage as String
      )
    }

    val localConstructorRef = this.constructorRef
    val constructor: Constructor<LoginClientAutopayRequest> =
        if (localConstructorRef == null) {
      val newConstructorRef = LoginClientAutopayRequest::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, List::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = newConstructorRef
      newConstructorRef
    } else {
        localConstructorRef
    }
    // Kotlin's defaults constructor substitutes "" or "pl" for each argument whose mask bit is
    // still set. For example, with only jezykKomunikacji read, mask0 is 0xfffffff7 and token gets
    // "".
    return constructor.newInstance(
        token,
        clientEmail ?: throw Util.missingProperty("clientEmail", "email", reader),
        declarationBPRequest ?: throw Util.missingProperty("declarationBPRequest", "OswiadczeniaBP", reader),
        communicationLanguage,
        mask0,
         /* DefaultConstructorMarker */
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoginClientAutopayRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    this.tokenAdapter.toJson(writer, value_.token)
    writer.name("email")
    stringAdapter.toJson(writer, value_.clientEmail)
    writer.name("OswiadczeniaBP")
    declarationBPRequestAdapter.toJson(writer, value_.declarationBPRequest)
    writer.name("jezykKomunikacji")
    stringAdapter.toJson(writer, value_.communicationLanguage)
    writer.endObject()
  }
}
