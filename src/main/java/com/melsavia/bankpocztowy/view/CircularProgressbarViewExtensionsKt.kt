/*
 * Extension that passes a Float progress value to the view's setProgress.
 */
@file:JvmName("CircularProgressbarViewExtensionsKt")

package com.melsavia.bankpocztowy.view

fun CircularProgressbarView.setProgress(progress: Float) {
    setProgress(progress)
}
