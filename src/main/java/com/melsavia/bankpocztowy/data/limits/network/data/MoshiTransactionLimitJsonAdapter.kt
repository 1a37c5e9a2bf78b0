/*
 * Reads and writes MoshiTransactionLimit as a JSON object with keys amount, left, limit, type and
 * channel; amount, left and limit share one MoshiAmount adapter. Every field accepts null, so no
 * key is required. fromJson records in mask1 which defaulted parameters (left, limit) were
 * present. When either is absent, it builds the object through Kotlin's synthetic
 * default-arguments constructor, found by reflection and cached in constructorRef.
 */
package com.melsavia.bankpocztowy.data.limits.network.data

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimitChannel
import com.melsavia.bankpocztowy.domain.limits.data.TransactionLimitPeriod
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MoshiTransactionLimitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTransactionLimit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "left", "limit",
            "type", "channel")

    private val amountAdapter: JsonAdapter<MoshiAmount?> = moshi.adapter(MoshiAmount::class.java,
            emptySet(), "amount")

    private val typeAdapter: JsonAdapter<TransactionLimitPeriod?> =
            moshi.adapter(TransactionLimitPeriod::class.java, emptySet(), "type")

    private val channelAdapter: JsonAdapter<TransactionLimitChannel?> =
            moshi.adapter(TransactionLimitChannel::class.java, emptySet(), "channel")

    @Volatile
    private var constructorRef: Constructor<MoshiTransactionLimit>? = null

    override fun fromJson(reader: JsonReader): MoshiTransactionLimit {
        var amount: MoshiAmount? = null
        var left: MoshiAmount? = null
        var limit: MoshiAmount? = null
        var type: TransactionLimitPeriod? = null
        var channel: TransactionLimitChannel? = null
        // All bits start set; a bit is cleared when its parameter is read, bit 1 for left and bit
        // 2 for limit, matching their constructor positions.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> {
                    left = amountAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                2 -> {
                    limit = amountAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                3 -> type = typeAdapter.fromJson(reader)
                4 -> channel = channelAdapter.fromJson(reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both left and limit were present, so
        // the plain constructor can be called. Example: JSON with left but no limit gives
        // 0xfffffffd, which takes the reflective path below.
        return if (mask1 == 0xfffffff9.toInt()) {
            MoshiTransactionLimit(
                    amount = amount,
                    left = left,
                    limit = limit,
                    type = type,
                    channel = channel
            )
        } else {
            // The synthetic constructor takes the five fields, the mask and a
            // DefaultConstructorMarker; for each set bit belonging to a parameter with a default
            // it uses that default instead of the passed value, so an absent limit becomes its
            // declared default null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MoshiTransactionLimit> =
                    constructorRef ?: MoshiTransactionLimit::class.java.getDeclaredConstructor(
                    MoshiAmount::class.java, MoshiAmount::class.java, MoshiAmount::class.java,
                            TransactionLimitPeriod::class.java, TransactionLimitChannel::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                    amount,
                    left,
                    limit,
                    type,
                    channel,
                    mask1,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, limit: MoshiTransactionLimit?) {
        if (limit == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, limit.amount)
        writer.name("left")
        amountAdapter.toJson(writer, limit.left)
        writer.name("limit")
        amountAdapter.toJson(writer, limit.limit)
        writer.name("type")
        typeAdapter.toJson(writer, limit.type)
        writer.name("channel")
        channelAdapter.toJson(writer, limit.channel)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("MoshiTransactionLimit").append(')')
        }
}
