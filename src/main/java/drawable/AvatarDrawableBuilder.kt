package drawable

import android.graphics.drawable.Drawable
import avatar.AvatarDrawable

/**
 * Builds a round avatar with short text in its middle, drawn by avatar.AvatarDrawable.
 */
class AvatarDrawableBuilder private constructor() {

    private val builder = AvatarDrawable.builder().beginConfig()

    fun bold() = apply { builder.bold() }

    fun textSize(size: Int) = apply { builder.fontSize(size) }

    // AvatarDrawable always draws its text centred, with its own defaults for the rest.
    fun centered() = this

    fun withDefaults() = this

    fun build(text: String, color: Int): Drawable = builder.endConfig().buildRound(text, color)

    companion object {
        @JvmStatic
        fun create() = AvatarDrawableBuilder()
    }
}
