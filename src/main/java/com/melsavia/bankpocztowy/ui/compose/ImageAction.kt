package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.ui.graphics.painter.Painter

/**
 * One image button of an ImageActionButtonsRow (the footer of an InformationScreen).
 */
data class ImageAction(
    val painter: Painter,
    val contentDescription: String?,
    val onClick: () -> Unit,
)
