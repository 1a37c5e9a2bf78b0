/*
 * Converts a styled string resource into a Compose AnnotatedString. It copies the plain text, then
 * reapplies the bold, italic, bold-italic and underline spans at the same offsets.
 */
package com.melsavia.bankpocztowy.ui.compose

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** A string resource with its bold, italic and underlined parts kept. */
@Composable
fun annotatedStringResource(@StringRes id: Int): AnnotatedString {
    val text = LocalContext.current.resources.getText(id)
    return buildAnnotatedString {
        // The plain text goes in first and styles are added afterwards by index. The offsets match
        // because the characters are identical.
        append(text.toString())
        if (text is Spanned) {
            // Any::class.java collects every span, and kinds not matched below, such as colour or
            // link spans, are dropped.
            text.getSpans(0, text.length, Any::class.java).forEach { span ->
                val style = when {
                    span is StyleSpan && span.style == Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    span is StyleSpan && span.style == Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    span is StyleSpan && span.style == Typeface.BOLD_ITALIC ->
                        SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    span is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                    else -> null
                }
                // Start and end are character offsets into text. For example, a bold span over
                // characters 4 to 9 styles the same range here.
                style?.let { addStyle(it, text.getSpanStart(span), text.getSpanEnd(span)) }
            }
        }
    }
}
