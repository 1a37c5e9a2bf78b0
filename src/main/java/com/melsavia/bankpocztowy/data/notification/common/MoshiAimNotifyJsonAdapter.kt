/*
 * Reads and writes notification settings as a JSON object whose three properties are all optional.
 * fromJson leaves a property null both when its name is absent and when its value is JSON null, so
 * it makes no missing-property or null checks. toJson writes each name followed by its value and
 * leaves the handling of null values to the writer's settings. Unknown names are skipped along
 * with their values.
 */
package com.melsavia.bankpocztowy.data.notification.common

import com.melsavia.bankpocztowy.domain.notification.AimNotifyTrigger
import com.melsavia.bankpocztowy.domain.notification.NotificationChannel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoshiAimNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiAimNotify>() {

    /**
     * selectName maps "channels", "triggers" and "withOutNotify" to 0, 1 and 2, and any other name
     * to -1.
     */
    private val options: Options = Options.of("channels", "triggers", "withOutNotify")

    /**
     * Types.newParameterizedType describes List<NotificationChannel>, so Moshi supplies a list
     * adapter that decodes each element with the NotificationChannel adapter.
     */
    private val channelsAdapter: JsonAdapter<List<NotificationChannel>?> =
        moshi.adapter<List<NotificationChannel>?>(Types.newParameterizedType(List::class.java,
            NotificationChannel::class.java), emptySet(), "channels")

    private val triggersAdapter: JsonAdapter<List<AimNotifyTrigger>?> =
        moshi.adapter<List<AimNotifyTrigger>?>(Types.newParameterizedType(List::class.java,
            AimNotifyTrigger::class.java), emptySet(), "triggers")

    /**
     * javaObjectType is the boxed java.lang.Boolean, so the flag can hold null, unlike the
     * primitive type used for required flags.
     */
    private val withOutNotifyAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "withOutNotify")

    override fun fromJson(reader: JsonReader): MoshiAimNotify {

        var channels: List<NotificationChannel>? = null

        var triggers: List<AimNotifyTrigger>? = null

        var withOutNotify: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check follows, so a JSON null and a missing name both leave the property
                // null; a repeated name keeps the last value.
                0 -> channels = channelsAdapter.fromJson(reader)
                1 -> triggers = triggersAdapter.fromJson(reader)
                2 -> withOutNotify = withOutNotifyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"withOutNotify":true} the result has channels = null, triggers = null and
        // withOutNotify = true; an empty object gives all three null.
        return MoshiAimNotify(
            channels = channels,
            triggers = triggers,
            withOutNotify = withOutNotify)
    }

    override fun toJson(writer: JsonWriter, value_: MoshiAimNotify?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        channelsAdapter.toJson(writer, value_.channels)
        writer.name("triggers")
        triggersAdapter.toJson(writer, value_.triggers)
        writer.name("withOutNotify")
        withOutNotifyAdapter.toJson(writer, value_.withOutNotify)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length of "GeneratedJsonAdapter(MoshiAimNotify)".
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("MoshiAimNotify").append(')')
        return sb.toString()
    }
}
