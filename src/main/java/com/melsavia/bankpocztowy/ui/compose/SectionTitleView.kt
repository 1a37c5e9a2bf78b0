/*
 * Shows a section heading as plain Text styled by contentTitleStyle.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.styles.contentTitleStyle

@Composable
fun SectionTitleView(text: String) {
    Text(text = text, style = contentTitleStyle())
}
