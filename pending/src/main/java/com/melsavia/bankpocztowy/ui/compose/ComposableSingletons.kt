/*
 * Holds three shared composable lambdas, each with an empty body that draws nothing: one with a
 * BoxScope receiver, one with a ColumnScope receiver, one with none.
 */
package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.layout.BoxScope as g_2
import androidx.compose.foundation.layout.ColumnScope as l_2
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    internal object CardListItemKt {
        internal val `lambda-1`: @Composable g_2.() -> Unit = {}

        internal val `lambda-2`: @Composable l_2.() -> Unit = {}
    }

    internal object LoaderKt {
        internal val `lambda-1`: @Composable () -> Unit = {}
    }
}
