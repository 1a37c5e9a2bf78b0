/*
 * Reads and writes a MoshiTransferParty as a JSON object with two nullable string keys, address
 * and name. fromJson walks the object once and fills a local variable for each key it recognises.
 * toJson writes both keys in a fixed order, and one string adapter serves both of them.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoshiTransferPartyJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<MoshiTransferParty>() {
	private val options: JsonReader.Options = JsonReader.Options.of("address", "name")
	private val stringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "address")

	override fun fromJson(reader: JsonReader): MoshiTransferParty {
		var address: String? = null
		var name: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// The index follows the order in options: 0 is address, 1 is name, and -1 is any other
			// key, whose name and value are skipped. If a key appears twice, the later value
			// overwrites the earlier one.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> address = stringAdapter.fromJson(reader)
				1 -> name = stringAdapter.fromJson(reader)
				else -> {}
			}
		}
		reader.endObject()
		return MoshiTransferParty(
			address = address,
			name = name,
		)
	}

	override fun toJson(writer: JsonWriter, value_: MoshiTransferParty?) {
		if (value_ == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}
		writer.beginObject()
		writer.name("address")
		stringAdapter.toJson(writer, value_.address)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString(40) {
			append("GeneratedJsonAdapter(").append("MoshiTransferParty").append(')')
		}
	}
}
