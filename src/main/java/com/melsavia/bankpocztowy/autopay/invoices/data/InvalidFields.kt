/*
 * Holds three nullable string properties, read and written under their own names.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvalidFields(
    val additionalProp1: String?,
    val additionalProp2: String?,
    val additionalProp3: String?

)
