/*
 * Parses MoshiWidgetInfo and tracks which defaulted constructor parameters appeared in the JSON.
 * When both showSettings and widgetType were read, it calls the constructor normally. Otherwise it
 * passes a bit mask to the Kotlin synthetic default-argument constructor, which is found by
 * reflection once and then cached, so absent members take their declared defaults. Writing emits
 * all three members every time.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.melsavia.bankpocztowy.data.savings.common.MoshiAimSaving
import com.melsavia.bankpocztowy.domain.widget.data.WidgetType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MoshiWidgetInfoJsonAdapter(moshi: Moshi) :
  JsonAdapter<MoshiWidgetInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("aimSavings", "showSettings",
      "widgetType")

  private val aimSavingsAdapter: JsonAdapter<List<MoshiAimSaving>?> =
      moshi.adapter<List<MoshiAimSaving>?>(Types.newParameterizedType(List::class.java,
      MoshiAimSaving::class.java), emptySet(), "aimSavings")

  private val showSettingsAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "showSettings")

  private val widgetTypeAdapter: JsonAdapter<WidgetType?> = moshi.adapter<WidgetType?>(WidgetType::class.java,
      emptySet(), "widgetType")

  @Volatile
  private var constructorRef: Constructor<MoshiWidgetInfo>? = null

  public override fun fromJson(reader: JsonReader): MoshiWidgetInfo {
    var aimSavings: List<MoshiAimSaving>? = null
    // Placeholder passed on when the key is absent; the set mask bit then makes the constructor
    // use the declared default instead.
    var showSettings: Boolean? = false
    var widgetType: WidgetType? = null
    // Each defaulted parameter that was read clears its bit
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // aimSavings has no default, so it owns no mask bit and ends as null whether the key is
          // missing or null.
          aimSavings = aimSavingsAdapter.fromJson(reader)
        }
        1 -> {
          val _showSettings = showSettingsAdapter.fromJson(reader)
          if (_showSettings == null) {
            throw Util.unexpectedNull("showSettings", "showSettings", reader)
          }
          showSettings = _showSettings
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // A JSON null is accepted here and still clears bit 2, so an explicit null and a missing
          // key both end as null but reach it through different constructor paths.
          widgetType = widgetTypeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted parameters present: call the primary constructor directly
    if (mask0 == 0xFFFFFFF9.toInt()) {
      return MoshiWidgetInfo(
          aimSavings = aimSavings,
          showSettings = showSettings as Boolean,
          widgetType = widgetType
      )
    } else {
      // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared. Example: if only showSettings is read, the
      // mask is -1 and not 2, which is 0xFFFFFFFD; bit 2 stays set, so the synthetic constructor
      // substitutes widgetType's default.
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor =
            MoshiWidgetInfo::class.java.getDeclaredConstructor(List::class.java,
            Boolean::class.javaPrimitiveType, WidgetType::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      // The trailing null fills the DefaultConstructorMarker parameter that the synthetic
      // constructor's signature requires.
      return localConstructor.newInstance(aimSavings,
          showSettings,
          widgetType,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MoshiWidgetInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aimSavings")
    aimSavingsAdapter.toJson(writer, value_.aimSavings)
    writer.name("showSettings")
    showSettingsAdapter.toJson(writer, value_.showSettings)
    writer.name("widgetType")
    widgetTypeAdapter.toJson(writer, value_.widgetType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MoshiWidgetInfo").append(')')
    }
}
