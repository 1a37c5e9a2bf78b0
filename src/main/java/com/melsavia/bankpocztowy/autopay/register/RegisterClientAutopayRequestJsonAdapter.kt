/*
 * Converts RegisterClientAutopayRequest to and from JSON with Moshi, mapping its five properties
 * to the keys token, email, OswiadczeniaBP, OswiadczeniaBM and jezykKomunikacji. fromJson reads
 * keys in any order into locals and records in a bit mask which of token and jezykKomunikacji
 * appeared. It then calls the constructor directly or, through reflection, the synthetic defaults
 * constructor, so that absent values take their defaults. toJson writes all five keys in a fixed
 * order.
 */
package com.melsavia.bankpocztowy.autopay.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterClientAutopayRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterClientAutopayRequest>() {
  /**
   * The position of each key here is the index selectName returns, matched by the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "email", "OswiadczeniaBP",
      "OswiadczeniaBM", "jezykKomunikacji")

  /**
   * Nullable, so an explicit JSON null for token is accepted instead of rejected.
   */
  private val tokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Non-null String adapter, also used to read and write jezykKomunikacji.
   */
  private val clientEmailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "clientEmail")

  private val declarationBPRequestAdapter: JsonAdapter<List<DeclarationBPrequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeclarationBPrequest::class.java),
      emptySet(), "declarationBPRequest")

  private val declarationBMRequestAdapter: JsonAdapter<DeclarationBMrequest> =
      moshi.adapter(DeclarationBMrequest::class.java, emptySet(), "declarationBMRequest")

  /**
   * Defaults constructor looked up by reflection and cached after the first lookup; Volatile makes
   * the cached reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<RegisterClientAutopayRequest>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RegisterClientAutopayRequest").append(')') }

  override fun fromJson(reader: JsonReader): RegisterClientAutopayRequest? {
    var token: String? = null
    var clientEmail: String? = null
    var declarationBPRequest: List<DeclarationBPrequest>? = null
    var declarationBMRequest: DeclarationBMrequest? = null
    var communicationLanguage: String? = null
    // Starts with all bits set; bit 0 is cleared when token is read and bit 4 when
    // jezykKomunikacji is read, and a bit still set tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = tokenAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        // Email, both declaration fields and the language reject an explicit JSON null with
        // unexpectedNull; a key that is absent is reported after the loop with missingProperty
        // instead.
        1 -> clientEmail = clientEmailAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientEmail", "email", reader)

        2 -> declarationBPRequest = declarationBPRequestAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("declarationBPRequest", "OswiadczeniaBP", reader)

        3 -> declarationBMRequest = declarationBMRequestAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("declarationBMRequest", "OswiadczeniaBM", reader)

        4 -> {
          communicationLanguage = clientEmailAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("communicationLanguage", "jezykKomunikacji", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both token and jezykKomunikacji present, -1 with bits 0 and 4 cleared gives
    // 0xffffffee and the direct call runs; without token the mask is 0xffffffef, and the
    // reflective path fills token's default.
    if (mask0 == 0xffffffee.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RegisterClientAutopayRequest(
        token = token,
        clientEmail = clientEmail ?: throw Util.missingProperty("clientEmail", "email", reader),
        declarationBPRequest = declarationBPRequest ?: throw
            Util.missingProperty("declarationBPRequest", "OswiadczeniaBP", reader),
        declarationBMRequest = declarationBMRequest ?: throw
            Util.missingProperty("declarationBMRequest", "OswiadczeniaBM", reader),
        communicationLanguage = communicationLanguage as String
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<RegisterClientAutopayRequest> =
        this.constructorRef ?:
        RegisterClientAutopayRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, List::class.java, DeclarationBMrequest::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, and mask0 passes which
    // defaulted arguments were absent.
    return localConstructor.newInstance(
        token,
        clientEmail ?: throw Util.missingProperty("clientEmail", "email", reader),
        declarationBPRequest ?: throw Util.missingProperty("declarationBPRequest",
            "OswiadczeniaBP", reader),
        declarationBMRequest ?: throw Util.missingProperty("declarationBMRequest",
            "OswiadczeniaBM", reader),
        communicationLanguage,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterClientAutopayRequest?) {
    // Writing a null request requires wrapping this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The token name is written and its value passed to the writer even when the token is null.
    writer.name("token")
    tokenAdapter.toJson(writer, value_.token)
    writer.name("email")
    clientEmailAdapter.toJson(writer, value_.clientEmail)
    writer.name("OswiadczeniaBP")
    declarationBPRequestAdapter.toJson(writer, value_.declarationBPRequest)
    writer.name("OswiadczeniaBM")
    declarationBMRequestAdapter.toJson(writer, value_.declarationBMRequest)
    writer.name("jezykKomunikacji")
    clientEmailAdapter.toJson(writer, value_.communicationLanguage)
    writer.endObject()
  }
}
