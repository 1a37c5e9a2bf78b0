/*
 * Converts MoshiP2pSettingsOrder to and from a JSON object whose orderId and p2pActive keys are
 * both required and non-null. fromJson collects the values, skips unknown keys and builds the
 * order after endObject; toJson writes orderId and then p2pActive.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MoshiP2pSettingsOrderJsonAdapter(
	moshi: Moshi
) : JsonAdapter<MoshiP2pSettingsOrder>() {
	/**
	 * Index 0 selects orderId and index 1 selects p2pActive in fromJson's when.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("orderId", "p2pActive")

	private val orderIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"orderId")

	private val p2pActiveAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "p2pActive")

	override fun fromJson(reader: JsonReader): MoshiP2pSettingsOrder {
		var orderId: String? = null
		var p2pActive: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit null throws here, naming the key, before the rest of the object is
				// read.
				0 -> orderId = orderIdAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("orderId", "orderId", reader)
				1 -> p2pActive = p2pActiveAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("p2pActive", "p2pActive", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For the input {"orderId":"a"} the loop ends with p2pActive still null, so
		// missingProperty is thrown for p2pActive.
		return MoshiP2pSettingsOrder(
				orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
				p2pActive = p2pActive ?: throw Util.missingProperty("p2pActive", "p2pActive",
						reader))
	}

	override fun toJson(writer: JsonWriter, value_: MoshiP2pSettingsOrder?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("orderId")
		orderIdAdapter.toJson(writer, value_.orderId)
		writer.name("p2pActive")
		p2pActiveAdapter.toJson(writer, value_.p2pActive)
		writer.endObject()
	}

	/**
	 * 43 = 21 for the prefix + 21 for the class name + 1 for the parenthesis.
	 */
	override fun toString(): String = buildString(43) {
			append("GeneratedJsonAdapter(").append("MoshiP2pSettingsOrder").append(')') }
}
