/*
 * A compound view showing a title, a details line and an optional icon, all set up from XML
 * attributes in the only constructor. title, details and icon are exposed for changes at runtime.
 */
package com.melsavia.bankpocztowy.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melsavia.bankpocztowy.StyleableAttrIds
import app.binding.ViewTwoLinesTitleDetailsBinding
import pl.envelobank.aplikacja.R

class TwoLinesTitleDetailsView : ConstraintLayout {

  /**
   * The property initializer runs before the constructor body, so the binding already exists when
   * the fields below are assigned.
   */
  private val binding = ViewTwoLinesTitleDetailsBinding.inflate(LayoutInflater.from(context), this, true)

  val title: TextView
  val icon: ImageView
  val details: TextView

  constructor(
    context: Context,
    attrs: AttributeSet?,
  ) : super(context, attrs) {
    val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrIds.TwoLinesTitleDetailsView)

    title = binding.title
    icon = binding.icon
    details = binding.details

    typedArray.getResourceId(R.styleable.TwoLinesTitleDetailsView_title, 0)
      .takeIf { it != 0 }
      ?.let { title.setText(it) }

    // Details accepts either a resource reference or a literal string. A non-zero id makes let
    // return Unit, which skips the elvis fallback, and only when there is no id is the raw string
    // read.
    typedArray.getResourceId(R.styleable.TwoLinesTitleDetailsView_details, 0)
      .takeIf { it != 0 }
      ?.let { details.setText(it) }
      ?: typedArray.getString(R.styleable.TwoLinesTitleDetailsView_details)?.let { details.text = it }

    // Without an icon attribute the icon is made gone, so it takes up no layout space.
    typedArray.getResourceId(R.styleable.TwoLinesTitleDetailsView_icon, 0)
      .takeIf { it != 0 }
      ?.let {
        icon.setImageResource(it)
        icon.isVisible = true
      } ?: kotlin.run {
        icon.isGone = true
      }

    // A color of 0 is treated as absent, the same as in ShortcutView.
    typedArray.getColor(R.styleable.TwoLinesTitleDetailsView_iconTint, 0).takeIf { it != 0 }?.let {
      icon.imageTintList = ColorStateList.valueOf(it)
    }

    typedArray.recycle()
  }
}
