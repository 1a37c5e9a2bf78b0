/*
 * Screen content for adding a card to Google Pay inside the app. It shows a logo and description
 * card, then a statement row, then, only once the statement is checked, an embedded PIN
 * confirmation view. The caller owns all state: this composable renders statementChecked and
 * confirmationViewType and passes checking, PIN entry and fingerprint confirmation back out
 * through the three callbacks.
 */
package com.melsavia.bankpocztowy.cards.wallet.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.melsavia.bankpocztowy.ui.compose.Card
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import com.melsavia.bankpocztowy.view.PinConfirmView
import pl.envelobank.aplikacja.R
import app.ui.styles.textStyle

@Composable
fun InAppAddToWallet(
  statementChecked: Boolean,
  confirmationViewType: ConfirmationViewType,
  onCheckClick: (Boolean) -> Unit,
  onPinConfirm: (String) -> Unit,
  onFingerprintConfirm: () -> Unit,
) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
  ) {
    Card(modifier = Modifier) {
      // Height 120dp includes the 24dp padding on every side, leaving 72dp for the logo.
      // FillHeight scales the logo to that height and keeps its aspect ratio.
      Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.googlepay_primary_logo),
        contentDescription = "",
        modifier = Modifier
          .height(120.dp)
          .fillMaxWidth()
          .padding(24.dp),
        contentScale = ContentScale.FillHeight,
      )
      Text(
        text = stringResource(id = R.string.add_to_wallet_description),
        modifier = Modifier.fillMaxWidth(),
        style = textStyle(R.dimen.font_size_normal),
      )
    }
    // The new checked value reaches this screen only when the caller recomposes it with an updated
    // statementChecked.
    InAppStatement(
      statementChecked,
      onCheckClick,
    )
    Spacer(modifier = Modifier.weight(1f))
    // Unchecking removes the PIN view from composition, and checking again builds a fresh one
    // through the factory.
    if (statementChecked) {
      ElevatedCard(
        shape = RoundedCornerShape(2.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp),
        modifier = Modifier
          .fillMaxWidth()
          .padding(
            horizontal = dimensionResource(id = R.dimen.scaled_8dp),
            vertical = dimensionResource(id = R.dimen.scaled_4dp),
          ),
      ) {
        Column(
          modifier = Modifier.fillMaxWidth(),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          // The factory runs once each time this view enters composition, so the title and button
          // listeners are set a single time. Update runs after creation and on each recomposition,
          // keeping the confirm type in step with confirmationViewType.
          AndroidView(
            factory = { context ->
              PinConfirmView(context).apply {
                title.setText(R.string.add_card_pin_title)
                setupButtonListeners(
                  onPinConfirm,
                  onFingerprintConfirm,
                )
              }
            },
            modifier = Modifier.fillMaxWidth(),
            update = { confirmationView ->
              confirmationView.setConfirmType(confirmationViewType)
            },
          )
        }
      }
    }
  }
}
