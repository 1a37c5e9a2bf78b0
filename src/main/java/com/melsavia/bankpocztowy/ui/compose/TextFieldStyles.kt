@file:JvmName("TextFieldStyles")

package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import pl.envelobank.aplikacja.R

@Composable
fun selectionColors(): TextSelectionColors = TextSelectionColors(
    handleColor = colorResource(R.color.red),
    backgroundColor = colorResource(R.color.red).copy(alpha = 0.4f)
)

@Composable
fun textFieldColors(): TextFieldColors = TextFieldDefaults.colors(
    focusedTextColor = colorResource(R.color.txt_primary_color),
    unfocusedTextColor = colorResource(R.color.txt_primary_color),
    focusedContainerColor = Color.Transparent,
    unfocusedContainerColor = Color.Transparent,
    disabledContainerColor = Color.Transparent,
    errorContainerColor = Color.Transparent,
    cursorColor = colorResource(R.color.red),
    errorCursorColor = colorResource(R.color.red),
    selectionColors = selectionColors(),
    focusedIndicatorColor = colorResource(R.color.text_gray),
    unfocusedIndicatorColor = colorResource(R.color.text_gray),
    disabledIndicatorColor = colorResource(R.color.text_gray),
    errorIndicatorColor = colorResource(R.color.text_gray),
    focusedLabelColor = colorResource(R.color.text_gray),
    unfocusedLabelColor = colorResource(R.color.text_gray),
    disabledLabelColor = colorResource(R.color.text_gray),
    errorLabelColor = colorResource(R.color.text_gray),
)
