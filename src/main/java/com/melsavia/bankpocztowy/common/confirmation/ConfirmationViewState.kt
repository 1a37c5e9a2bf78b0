/*
 * Resource ids for one confirmation screen; the description can come as text or as a string
 * resource.
 */
package com.melsavia.bankpocztowy.common.confirmation

data class ConfirmationViewState(
    val navigationTitle: Int,
    val header: Int,
    val description: String? = null,
    val descriptionRes: Int? = null,
    val buttonTitle: Int,
    val imageResource: Int
)
