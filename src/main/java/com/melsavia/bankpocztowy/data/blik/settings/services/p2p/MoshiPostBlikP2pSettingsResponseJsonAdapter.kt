/*
 * Converts MoshiPostBlikP2pSettingsResponse to and from a JSON object with a nested order object
 * and an authorizationType, both required. The order value goes to the adapter Moshi resolves for
 * MoshiP2pSettingsOrder. For that @JsonClass type, this is MoshiP2pSettingsOrderJsonAdapter, so
 * its own required-field checks run inside this loop.
 */
package com.melsavia.bankpocztowy.data.blik.settings.services.p2p

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MoshiPostBlikP2pSettingsResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<MoshiPostBlikP2pSettingsResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("order", "authorizationType")

	/**
	 * Fetched once in the constructor and reused for every read and write.
	 */
	private val orderAdapter: JsonAdapter<MoshiP2pSettingsOrder> =
			moshi.adapter(MoshiP2pSettingsOrder::class.java, emptySet(), "order")

	private val authorizationTypeAdapter: JsonAdapter<AuthorizationType> =
			moshi.adapter(AuthorizationType::class.java, emptySet(), "authorizationType")

	override fun fromJson(reader: JsonReader): MoshiPostBlikP2pSettingsResponse {
		var order: MoshiP2pSettingsOrder? = null
		var authorizationType: AuthorizationType? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A failure inside the nested order, such as a missing orderId, propagates out of
				// fromJson as soon as the order key is read.
				0 -> order = orderAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("order", "order", reader)
				1 -> authorizationType = authorizationTypeAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("authorizationType", "authorizationType",
								reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Both values are checked only after endObject, so the keys may arrive in either order; a
		// missing one throws missingProperty.
		return MoshiPostBlikP2pSettingsResponse(
				order = order ?: throw Util.missingProperty("order", "order", reader),
				authorizationType = authorizationType ?:
						throw Util.missingProperty("authorizationType", "authorizationType",
								reader))
	}

	override fun toJson(writer: JsonWriter, value_: MoshiPostBlikP2pSettingsResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("order")
		orderAdapter.toJson(writer, value_.order)
		writer.name("authorizationType")
		authorizationTypeAdapter.toJson(writer, value_.authorizationType)
		writer.endObject()
	}

	/**
	 * 54 = 21 + 32 + 1.
	 */
	override fun toString(): String = buildString(54) {
			append("GeneratedJsonAdapter(").append("MoshiPostBlikP2pSettingsResponse").append(')') }
}
