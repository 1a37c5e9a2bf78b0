/*
 * Reads and writes MoshiGetBlikP2pSettingsResponse as a JSON object. Only p2pActive is required;
 * accountNumber and phoneNumber may be null or absent. Each key goes to the Moshi adapter fetched
 * for its type in the constructor, chosen by its index in options, and unknown keys are skipped.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p

import com.melsavia.bankpocztowy.data.transfer.blik.p2p.MoshiBlikP2pPhoneNumber
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MoshiGetBlikP2pSettingsResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<MoshiGetBlikP2pSettingsResponse>() {
	/**
	 * Indices 0 to 2 here match the branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("p2pActive", "accountNumber",
			"phoneNumber")

	private val p2pActiveAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "p2pActive")

	private val accountNumberAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "accountNumber")

	private val phoneNumberAdapter: JsonAdapter<MoshiBlikP2pPhoneNumber> =
			moshi.adapter(MoshiBlikP2pPhoneNumber::class.java, emptySet(), "phoneNumber")

	override fun fromJson(reader: JsonReader): MoshiGetBlikP2pSettingsResponse {
		var p2pActive: Boolean? = null
		var accountNumber: String? = null
		var phoneNumber: MoshiBlikP2pPhoneNumber? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> p2pActive = p2pActiveAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("p2pActive", "p2pActive", reader)
				// There is no null check here, so an explicit null and a missing key both leave
				// accountNumber null; the same holds for phoneNumber below.
				1 -> accountNumber = accountNumberAdapter.fromJson(reader)
				2 -> phoneNumber = phoneNumberAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Only p2pActive is checked after the loop, so {"p2pActive":true} alone yields a response
		// with both optional fields null.
		return MoshiGetBlikP2pSettingsResponse(
				p2pActive = p2pActive ?: throw Util.missingProperty("p2pActive", "p2pActive",
						reader), accountNumber = accountNumber, phoneNumber = phoneNumber)
	}

	override fun toJson(writer: JsonWriter, value_: MoshiGetBlikP2pSettingsResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("p2pActive")
		p2pActiveAdapter.toJson(writer, value_.p2pActive)
		// Nullable fields are passed to their delegates as they are, so a null accountNumber or
		// phoneNumber still goes to accountNumberAdapter or phoneNumberAdapter.
		writer.name("accountNumber")
		accountNumberAdapter.toJson(writer, value_.accountNumber)
		writer.name("phoneNumber")
		phoneNumberAdapter.toJson(writer, value_.phoneNumber)
		writer.endObject()
	}

	override fun toString(): String = buildString(53) {
			append("GeneratedJsonAdapter(").append("MoshiGetBlikP2pSettingsResponse").append(')') }
}
