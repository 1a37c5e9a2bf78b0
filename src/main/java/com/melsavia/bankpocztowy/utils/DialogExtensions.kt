/*
 * Exposes DialogUtils.showStringOkDialog as a top-level Kotlin function and passes all four
 * arguments through unchanged.
 */
package com.melsavia.bankpocztowy.utils

import android.content.Context
import android.content.DialogInterface

fun showStringOkDialog(context: Context, message: String, ok: Int, okListener: DialogInterface.OnClickListener?) =
    DialogUtils.showStringOkDialog(context, message, ok, okListener)
