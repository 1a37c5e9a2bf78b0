/*
 * Converts between JSON and MoshiPushTopUpTransferOrderRequest. fromJson collects the four fields
 * into nullable locals and uses mask0 to track whether authorizationUsed appeared. It then calls
 * the primary constructor directly, or, when that key was absent, calls Kotlin's default-argument
 * constructor found by reflection and cached in constructorRef. Missing or null order and orderId
 * fail in both paths. toJson writes the four names in a fixed order, passing each value, nulls
 * included, to its field adapter.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "SpreadOperator")
class MoshiPushTopUpTransferOrderRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiPushTopUpTransferOrderRequest>() {

    /**
     * Name indices 0 to 3 match the when branches in fromJson, so the order here must stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "authorizationUsed",
        "order", "orderId", "password"
    )

    private val authorizationUsedAdapter: JsonAdapter<AuthorizationUsed?> =
        moshi.adapter(
            AuthorizationUsed::class.java, emptySet(),
            "authorizationUsed"
        )

    private val orderAdapter: JsonAdapter<MoshiTopUpTransferOrderData> = moshi.adapter(
        MoshiTopUpTransferOrderData::class.java, emptySet(), "order"
    )

    private val orderIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * password is nullable, so branch 3 accepts a JSON null without the unexpectedNull check used
     * for order and orderId.
     */
    private val passwordAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "password")

    /**
     * Volatile makes a constructor looked up on one thread visible to others. Threads that race on
     * the first lookup each store an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MoshiPushTopUpTransferOrderRequest>? = null

    override fun fromJson(reader: JsonReader): MoshiPushTopUpTransferOrderRequest {
        // All bits start set, which means "use the default". Only bit 0 is ever cleared, when
        // authorizationUsed is read.
        var mask0 = -1
        var authorizationUsed: AuthorizationUsed? = null
        var order: MoshiTopUpTransferOrderData? = null
        var orderId: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authorizationUsed = authorizationUsedAdapter.fromJson(reader)
                    // A cleared bit 0 means authorizationUsed was present and its default is not used
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Unlike authorizationUsed and password, a JSON null for order fails immediately.
                1 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "order", "order", reader
                )
                2 -> orderId = orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderId", "orderId", reader
                )
                3 -> password = passwordAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2, with only bit 0 cleared. It means authorizationUsed was present, so
        // every argument is known and the direct call works. For example, JSON lacking
        // "authorizationUsed" leaves mask0 at -1 and takes the reflective branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            MoshiPushTopUpTransferOrderRequest(
                authorizationUsed = authorizationUsed, order = order
                    ?: throw Util.missingProperty("order", "order", reader),
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                password = password
            )
        } else {
            // The lookup uses the four property types plus an int mask and
            // Util.DEFAULT_CONSTRUCTOR_MARKER, the signature Kotlin emits for a constructor with
            // default arguments. The result is cached so the lookup runs once per adapter in the
            // normal case.
            val localConstructor: Constructor<MoshiPushTopUpTransferOrderRequest> =
                this.constructorRef ?: MoshiPushTopUpTransferOrderRequest::class.java.getDeclaredConstructor(
                    AuthorizationUsed::class.java, MoshiTopUpTransferOrderData::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bit 0 still set in mask0 makes the constructor substitute the declared default,
            // null, for authorizationUsed. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                authorizationUsed,
                order ?: throw Util.missingProperty("order", "order", reader),
                orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                password, mask0, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoshiPushTopUpTransferOrderRequest?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorizationUsed")
        authorizationUsedAdapter.toJson(writer, value.authorizationUsed)
        writer.name("order")
        orderAdapter.toJson(writer, value.order)
        writer.name("orderId")
        orderIdAdapter.toJson(writer, value.orderId)
        writer.name("password")
        passwordAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label naming the target class.
        return "GeneratedJsonAdapter(MoshiPushTopUpTransferOrderRequest)"
    }

}
