/*
 * Reads and writes PushOrderRequestData as JSON through Moshi, delegating each property to an
 * adapter obtained once in the constructor. fromJson tracks in a bit mask which of the two
 * defaulted properties were present. When both were present, it calls the primary constructor.
 * Otherwise it calls the Kotlin default-arguments constructor, found by reflection, so that absent
 * fields take their declared defaults. That reflected constructor is cached in constructorRef
 * after the first lookup.
 */
package com.melsavia.bankpocztowy.data.order.network

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.order.data.Order
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushOrderRequestDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PushOrderRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order", "orderId",
        "authorizationUsed", "password")

    private val orderAdapter: JsonAdapter<Order> = moshi.adapter(Order::class.java, emptySet(),
        "order")

    private val orderIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderId")

    private val authorizationUsedAdapter: JsonAdapter<AuthorizationUsed?> =
        moshi.adapter(AuthorizationUsed::class.java, emptySet(), "authorizationUsed")

    private val passwordAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "password")

    /**
     * Volatile, so a constructor cached by one thread is seen by others. If two threads race, both
     * may look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PushOrderRequestData>? = null

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("PushOrderRequestData").append(')')
        }

    override fun fromJson(reader: JsonReader): PushOrderRequestData {
        var order: Order? = null
        var orderId: String? = null
        var authorizationUsed: AuthorizationUsed? = null
        var password: String? = null
        // Every bit starts set, meaning "use the default". Reading a defaulted property clears its
        // bit: bit 2 for authorizationUsed and bit 3 for password, by parameter position.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    order = this.orderAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                1 -> {
                    orderId = this.orderIdAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                }
                2 -> {
                    authorizationUsed = this.authorizationUsedAdapter.fromJson(reader)
                    // 4.inv() clears bit 2. Starting from -1 this gives 0xfffffffb, so
                    // authorizationUsed keeps the value read even when that value is null.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    password = this.passwordAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both optional properties were read: the primary constructor can be used directly.
        if (mask0 == 0xfffffff3.toInt()) {
            return PushOrderRequestData(
                order = order ?: throw Util.missingProperty("order", "order", reader),
                orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                authorizationUsed = authorizationUsed,
                password = password
            )
        } else {
            // The constructor that takes the four properties plus an int mask and a marker is the
            // one Kotlin provides for default arguments. It is looked up once and stored for later
            // calls.
            val localConstructor = this.constructorRef ?:
            @Suppress("RemoveRedundantQualifierName")
            PushOrderRequestData::class.java.getDeclaredConstructor(Order::class.java,
                String::class.java, AuthorizationUsed::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
            // Example: with only password present, mask0 is -1 and ~8, which gives 0xfffffff7. Bit
            // 2 is still set, so authorizationUsed takes its default null. The final null fills
            // the marker slot.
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

    /**
     * All four properties are written, null optional ones included, and each is passed as it
     * stands to its adapter.
     */
    override fun toJson(writer: JsonWriter, value: PushOrderRequestData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        this.orderAdapter.toJson(writer, value.order)
        writer.name("orderId")
        this.orderIdAdapter.toJson(writer, value.orderId)
        writer.name("authorizationUsed")
        this.authorizationUsedAdapter.toJson(writer, value.authorizationUsed)
        writer.name("password")
        this.passwordAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
