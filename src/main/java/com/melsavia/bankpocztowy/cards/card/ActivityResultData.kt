/*
 * Bundles one onActivityResult call's request code, result code and optional intent.
 */
package com.melsavia.bankpocztowy.cards.card

import android.content.Intent

data class ActivityResultData(val requestCode: Int, val resultCode: Int, val data: Intent?)
