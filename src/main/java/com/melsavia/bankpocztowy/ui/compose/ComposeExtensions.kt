/*
 * Small Compose helpers for modifier chaining, font scale, text-unit conversion, focus clearing
 * and obscured-touch filtering. Most read composition locals, so they only work when called during
 * composition.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * The lambda runs on a fresh Modifier, not on this, and its result is appended with then. When
 * condition is false, the receiver is returned unchanged.
 */
@Composable fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) this.then(modifier(Modifier)) else this

@Composable fun fontScale(): Float =
    LocalContext.current.resources.configuration.fontScale

/**
 * The labelled this selects the TextUnit receiver, so the Density conversion runs instead of this
 * function calling itself.
 */
@Composable fun TextUnit.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

// Clears the current input focus when the element is tapped.
@Composable fun Modifier.clearInputFocusOnClick(): Modifier {
    val focusManager = LocalFocusManager.current
    return this.then(
        Modifier.pointerInput(Unit) {
            detectTapGestures(
                onTap = { focusManager.clearFocus() },
            )
        },
    )
}

// Filters touches on the hosting view while it is obscured, for as long as this stays in composition.
@Composable fun SetFilterTouchesWhenObscured() {
    val view = LocalView.current
    // Keyed on Unit, this sets the flag once on entering composition and sets it to false on
    // leaving, whatever its earlier value was.
    DisposableEffect(Unit) {
        view.setFilterTouchesWhenObscured(true)
        onDispose {
            view.setFilterTouchesWhenObscured(false)
        }
    }
}
