/*
 * Reads and writes MoshiPushTransaction3DSOrderRequest as a JSON object with two required and two
 * optional fields, each handled by its own adapter from Moshi. fromJson records in a bit mask
 * which optional keys appeared. If both appeared it calls the normal constructor; if either was
 * absent it calls the Kotlin defaults constructor, found by reflection and cached. toJson writes
 * all four names in a fixed order.
 */
package com.melsavia.bankpocztowy.data.prisaren

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.Volatile
import java.lang.reflect.Constructor

class MoshiPushTransaction3DSOrderRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiPushTransaction3DSOrderRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "order",
            "orderId",
            "authorizationUsed",
            "password",
        )

    private val orderAdapter: JsonAdapter<MoshiTransaction3DSOrderData> =
        moshi.adapter(
            MoshiTransaction3DSOrderData::class.java,
            emptySet(),
            "order",
        )

    private val orderIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orderId",
        )

    /**
     * Typed nullable, so an explicit JSON null for authorizationUsed or password is stored instead
     * of failing, unlike order and orderId.
     */
    private val authorizationUsedAdapter: JsonAdapter<AuthorizationUsed?> =
        moshi.adapter(
            AuthorizationUsed::class.java,
            emptySet(),
            "authorizationUsed",
        )

    private val passwordAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "password",
        )

    /**
     * Caches the defaults constructor across calls. Volatile makes a lookup done on one thread
     * visible to the others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MoshiPushTransaction3DSOrderRequest>? = null

    override fun toString(): String =
        StringBuilder(57)
            .append("GeneratedJsonAdapter(")
            .append("MoshiPushTransaction3DSOrderRequest")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): MoshiPushTransaction3DSOrderRequest {
        reader.beginObject()
        var order: MoshiTransaction3DSOrderData? = null
        var orderId: String? = null
        var authorizationUsed: AuthorizationUsed? = null
        var password: String? = null
        // Starts with every bit set. Bits 4 and 8 map to constructor parameters 2 and 3, and a bit
        // still set later tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> order =
                    orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order",
                        "order",
                        reader,
                    )
                1 -> orderId =
                    orderIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderId",
                        "orderId",
                        reader,
                    )
                2 -> {
                    authorizationUsed = authorizationUsedAdapter.fromJson(reader)
                    // Clearing the bit marks the key as seen even when its value is JSON null, so
                    // that null is passed on rather than the default.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    password = passwordAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF3 is -1 with bits 4 and 8 cleared, meaning both optional keys appeared. With
        // only password present, mask0 is 0xFFFFFFF7, so the test fails and the reflective path
        // leaves authorizationUsed to its default.
        if (mask0 == 0xFFFFFFF3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("INACCESSIBLE_TYPE")
            return MoshiPushTransaction3DSOrderRequest(
                order = order ?: throw Util.missingProperty("order", "order", reader),
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                authorizationUsed = authorizationUsed,
                password = password
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MoshiPushTransaction3DSOrderRequest> = this.constructorRef ?:
            MoshiPushTransaction3DSOrderRequest::class.java.getDeclaredConstructor(MoshiTransaction3DSOrderData::class.java,
            String::class.java, AuthorizationUsed::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the synthetic signature looked up above: the four fields, then the
            // mask as an int, then null for the marker parameter. order and orderId are still
            // checked before the call.
            return localConstructor.newInstance(
                order ?: throw Util.missingProperty("order", "order", reader),
                orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                authorizationUsed,
                password,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, request: MoshiPushTransaction3DSOrderRequest?) {
        if (request == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, request.order)
        writer.name("orderId")
        orderIdAdapter.toJson(writer, request.orderId)
        // Optional fields are written even when null, with the null handed to their adapters.
        writer.name("authorizationUsed")
        authorizationUsedAdapter.toJson(writer, request.authorizationUsed)
        writer.name("password")
        passwordAdapter.toJson(writer, request.password)
        writer.endObject()
    }
}
