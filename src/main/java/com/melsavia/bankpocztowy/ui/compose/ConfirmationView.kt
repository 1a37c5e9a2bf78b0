package com.melsavia.bankpocztowy.ui.compose

import android.widget.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import com.melsavia.bankpocztowy.view.PinConfirmView
import pl.envelobank.aplikacja.R

/**
 * A PinConfirmView in the given mode: its button hands the PIN to onConfirm, starts the
 * fingerprint prompt, or calls onButtonClick when no input is asked for.
 */
@Composable
fun ConfirmationView(
    modifier: Modifier = Modifier,
    buttonText: String?,
    type: ConfirmationViewType,
    enabled: Boolean,
    onConfirm: (String) -> Unit,
    onButtonClick: () -> Unit,
    onFingerprintClick: () -> Unit,
) {
    AndroidView(
        modifier = modifier,
        factory = { PinConfirmView(it) },
        update = { view ->
            view.setConfirmType(type)
            view.setupButtonListeners(onConfirm, onFingerprintClick, onButtonClick)
            view.findViewById<Button>(R.id.confirm_button)?.apply {
                isEnabled = enabled
                buttonText?.let { text = it }
            }
        },
    )
}
