/*
 * Defines a static composition local for a nullable ImageLoader that throws when read without a
 * provider.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

val LocalImageLoader: ProvidableCompositionLocal<ImageLoader?> = staticCompositionLocalOf<ImageLoader?> {
    error("ImageLoader not provided")
}
