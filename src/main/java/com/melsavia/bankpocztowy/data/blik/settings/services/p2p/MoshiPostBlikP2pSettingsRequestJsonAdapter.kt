/*
 * Converts MoshiPostBlikP2pSettingsRequest to and from a JSON object that holds a single required
 * p2pActive flag; any other keys are skipped when reading.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MoshiPostBlikP2pSettingsRequestJsonAdapter(
	moshi: Moshi
) : JsonAdapter<MoshiPostBlikP2pSettingsRequest>() {
	private val options: JsonReader.Options = JsonReader.Options.of("p2pActive")

	private val p2pActiveAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "p2pActive")

	override fun fromJson(reader: JsonReader): MoshiPostBlikP2pSettingsRequest {
		var p2pActive: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for p2pActive throws unexpectedNull; if the key repeats, the last
				// value wins.
				0 -> p2pActive = p2pActiveAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("p2pActive", "p2pActive", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The request is built by position from its single argument, so reading {} throws
		// missingProperty for p2pActive.
		return MoshiPostBlikP2pSettingsRequest(
				p2pActive ?: throw Util.missingProperty("p2pActive", "p2pActive",
						reader))
	}

	/**
	 * Output is always {"p2pActive":<flag>}; a null input throws instead of being written as null.
	 */
	override fun toJson(writer: JsonWriter, value_: MoshiPostBlikP2pSettingsRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("p2pActive")
		p2pActiveAdapter.toJson(writer, value_.p2pActive)
		writer.endObject()
	}

	/**
	 * 53 = 21 + 31 + 1, the lengths of the three appended pieces.
	 */
	override fun toString(): String = buildString(53) {
			append("GeneratedJsonAdapter(").append("MoshiPostBlikP2pSettingsRequest").append(')') }
}
