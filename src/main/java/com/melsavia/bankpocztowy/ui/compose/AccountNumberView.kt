package com.melsavia.bankpocztowy.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.styles.headerInfoStyle
import com.melsavia.bankpocztowy.utils.Formatter
import pl.envelobank.aplikacja.R

/**
 * An account number with a copy icon. A domestic number is shown in groups; a foreign one as it
 * is. The copy action gets the number as given.
 */
@Composable
fun AccountNumberView(
    accountNumber: String,
    isForeign: Boolean,
    onCopyClick: (String) -> Unit,
) {
    Row(
        modifier = Modifier.padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = if (isForeign) accountNumber else Formatter.formatAccountNumber(accountNumber),
            modifier = Modifier.weight(1f),
            style = headerInfoStyle(),
        )
        Image(
            painter = painterResource(R.drawable.ic_bundle_summary_copy),
            contentDescription = null,
            modifier = Modifier.clickable { onCopyClick(accountNumber) },
        )
    }
}
