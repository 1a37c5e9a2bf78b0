/*
 * Builds the display name by appending the settlement description to the account name, with no
 * separator, only for accounts with the SETTLEMENT role.
 */
package com.melsavia.bankpocztowy.accounts.common.model

import android.content.Context
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import pl.envelobank.aplikacja.R

internal fun Context.formatAccountName(model: AccountPresentationModel): String {
    return StringBuilder().apply {
        append(model.account.name)
        if (model.account.role == ProductRole.SETTLEMENT) {
            append(getString(R.string.settlementDesc))
        }
    }.toString()
}
