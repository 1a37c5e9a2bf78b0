/*
 * A thin wrapper draws a Material 3 Checkbox with the caller's state, callback, colors and enabled
 * flag.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

// Disables the minimum touch target so the checkbox is drawn without extra padding.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckboxWithoutPadding(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    colors: CheckboxColors = CheckboxDefaults.colors(),
    enabled: Boolean = true,
) {
    // The override reaches only composables inside this lambda, so the rest of the screen keeps
    // the minimum-size rule.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // If onCheckedChange is null, the checkbox only shows its state and does not respond to
        // taps.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            enabled = enabled,
            colors = colors,
        )
    }
}
