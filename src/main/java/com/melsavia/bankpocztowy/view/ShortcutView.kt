/*
 * A compound view that inflates a title and an icon and applies the optional title text, icon
 * image and icon tint from XML attributes. A missing attribute leaves the layout's default value
 * in place. title and icon are exposed so callers can change them at runtime.
 */
package com.melsavia.bankpocztowy.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melsavia.bankpocztowy.StyleableAttrIds
import app.binding.ShortcutBinding
import pl.envelobank.aplikacja.R

class ShortcutView constructor(
  context: Context,
  attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

  val title: TextView
  val icon: ImageView
  private val binding = ShortcutBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.ShortcutView)

    title = binding.title
    icon = binding.icon

    typedArray.getResourceId(R.styleable.ShortcutView_title, 0)
      .takeIf { it != 0 }
      ?.let { title.setText(it) }

    typedArray.getResourceId(R.styleable.ShortcutView_icon, 0)
      .takeIf { it != 0 }
      ?.let { icon.setImageResource(it) }

    // A tint of 0 counts as unset, so a fully transparent color value cannot be applied through
    // XML.
    typedArray.getColor(R.styleable.ShortcutView_iconTint, 0).takeIf { it != 0 }?.let {
      icon.imageTintList = ColorStateList.valueOf(it)
    }

    typedArray.recycle()
  }
}
