/*
 * Reads and writes a DeclarationBPrequest as a JSON object with the keys idOswiadczenia and
 * zgodaOswiadczenia. Each value is handed to an Int or Boolean adapter taken from the supplied
 * Moshi instance. Reading accepts the keys in any order, skips unknown keys, and needs both keys
 * with non-null values. Writing emits both keys every time.
 */
package com.melsavia.bankpocztowy.autopay.register

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeclarationBPrequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeclarationBPrequest>() {
  /**
   * The position of each key sets what selectName returns: 0 for idOswiadczenia, 1 for
   * zgodaOswiadczenia, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idOswiadczenia", "zgodaOswiadczenia")

  private val declarationIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "declarationId")

  private val isDeclarationCheckedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDeclarationChecked")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DeclarationBPrequest").append(')')
    }

  public override fun fromJson(reader: JsonReader): DeclarationBPrequest {
    var declarationId: Int? = null
    var isDeclarationChecked: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here at once, and a repeated key simply overwrites the
        // earlier value.
        0 -> declarationId = declarationIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("declarationId", "idOswiadczenia", reader)
        1 -> isDeclarationChecked = isDeclarationCheckedAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isDeclarationChecked", "zgodaOswiadczenia", reader)
      }
    }
    reader.endObject()
    // An absent key is only detected at this point, so {"idOswiadczenia":5} fails on
    // zgodaOswiadczenia.
    return DeclarationBPrequest(
        declarationId ?: throw Util.missingProperty("declarationId", "idOswiadczenia", reader),
        isDeclarationChecked ?: throw Util.missingProperty("isDeclarationChecked", "zgodaOswiadczenia", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeclarationBPrequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idOswiadczenia")
    declarationIdAdapter.toJson(writer, value_.declarationId)
    writer.name("zgodaOswiadczenia")
    isDeclarationCheckedAdapter.toJson(writer, value_.isDeclarationChecked)
    writer.endObject()
  }
}
