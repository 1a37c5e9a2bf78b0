/*
 * Puts declaration text into a TextView, cutting labels of more than ten words and appending a
 * tappable details string that swaps in the full label. truncateDeclaration decides the cut,
 * buildClickableText wraps the details string in the span from createClickSpan, and
 * setDeclarationText joins both and turns on link handling.
 */
package com.melsavia.bankpocztowy.autopay.register

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.melsavia.bankpocztowy.utils.removeUnderlineFromLinks
import com.melsavia.bankpocztowy.utils.toSpanned

object DeclarationTextHelper {
  private const val numberOfWordsToExpand = 10

  private fun createClickSpan(view: TextView, text: String) = object : ClickableSpan() {
    override fun onClick(widget: View) {
      // Replaces the whole text with the full label, so the shortened part and the details link
      // are gone after one tap.
      view.text = text.toSpanned()
      view.removeUnderlineFromLinks()
    }

    override fun updateDrawState(ds: TextPaint) {
      // Styles the details link as plain black text with no underline.
      ds.isUnderlineText = false
      ds.color = Color.BLACK
    }
  }

  private fun buildClickableText(view: TextView, text: String, details: String): SpannableStringBuilder {
    val sb = SpannableStringBuilder()
    sb.append(text)
    // The span covers the full appended string, so every character of the details text responds to
    // taps.
    sb.setSpan(
      createClickSpan(view, details),
      0,
      sb.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return sb
  }

  fun truncateDeclaration(declaration: String): String {
    val sb = SpannableStringBuilder()
    // Splits on single spaces only, so runs of spaces yield empty words that still count toward
    // the limit.
    val words: Array<String> = declaration.trim().split(" ").toTypedArray()
    // Short input is returned untrimmed; a 12-word label instead becomes its first ten words, each
    // followed by a space, then "(...).".
    if (words.count() <= numberOfWordsToExpand) return declaration
    for (i in 0 until numberOfWordsToExpand) {
      sb.append(words[i]).append(" ")
    }
    sb.append("(...).")
    return sb.toString()
  }

  // Long labels are shortened and followed by a link that shows the full text.
  fun TextView.setDeclarationText(label: String, stringDetails: Int) {
    // The two differ only when the trimmed label has more than ten words, which selects the
    // shortened form with the details link.
    val declaration: CharSequence = if (label.trim() != truncateDeclaration(label.trim())) {
      TextUtils.concat(
        truncateDeclaration(label).toSpanned(),
        buildClickableText(
          this,
          this.context.getString(stringDetails),
          label.trim()
        )
      )
    } else {
      label.trim().toSpanned()
    }
    text = declaration
    // ClickableSpan receives taps only when this movement method is set.
    movementMethod = LinkMovementMethod.getInstance()
    removeUnderlineFromLinks()
  }
}
