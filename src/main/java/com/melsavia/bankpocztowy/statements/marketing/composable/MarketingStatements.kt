/*
 * Renders a marketing-consents screen from a ViewState: an error view with retry, a full-size
 * loader, or the loaded list of consent statements. In the loaded case, a select-all row and one
 * checkbox row per statement report toggles upward through callbacks. These composables keep no
 * consent state of their own, so a checkbox changes only when the caller supplies a new state. A
 * bottom card shows a confirmation control whose mode follows the state's flow type, enabled only
 * while allChecked is true.
 */
package com.melsavia.bankpocztowy.statements.marketing.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melsavia.bankpocztowy.statements.marketing.FlowType
import com.melsavia.bankpocztowy.statements.marketing.StatementsViewData
import com.melsavia.bankpocztowy.statements.marketing.ViewState
import com.melsavia.bankpocztowy.ui.compose.Card
import com.melsavia.bankpocztowy.ui.compose.CheckboxWithoutPadding
import com.melsavia.bankpocztowy.ui.compose.ErrorView
import com.melsavia.bankpocztowy.ui.compose.Loader
import com.melsavia.bankpocztowy.ui.compose.MandatoryField
import com.melsavia.bankpocztowy.ui.compose.ConfirmationView
import com.melsavia.bankpocztowy.ui.compose.ubuntuFontFamily
import com.melsavia.bankpocztowy.view.ConfirmationViewType

import pl.envelobank.aplikacja.R

import app.ui.styles.headerInfoStyle
import app.ui.styles.textStyle

/**
 * Chooses the content by state. The check and confirm callbacks are passed only to the loaded
 * content, and onRetryClick only to the error view.
 */
@Composable
fun MarketingStatements(
  state: ViewState,
  onRetryClick: () -> Unit,
  onCheckAllClick: (Boolean) -> Unit,
  onConfirmClick: () -> Unit,
  onPinConfirmClick: (String) -> Unit,
  onFingerprintConfirmClick: () -> Unit,
  onStatementCheckChange: (StatementsViewData, Boolean) -> Unit,
) {
  when (state) {
    ViewState.Error -> ErrorView(
      modifier = Modifier.fillMaxSize(),
      onButtonClick = onRetryClick
    )

    is ViewState.Loaded -> Loaded(
        state = state, onCheckAllClick = onCheckAllClick,
        onConfirmClick = onConfirmClick, onPinConfirmClick = onPinConfirmClick, onFingerprintConfirmClick = onFingerprintConfirmClick,
        onStatementCheckChange = onStatementCheckChange
    )

    ViewState.Loading -> Loader(Modifier.fillMaxSize())
  }
}

/**
 * Lays out the loaded consents in two cards: the statement checkboxes on top and the confirmation
 * control below.
 */
@Composable
private fun Loaded(
  state: ViewState.Loaded,
  onCheckAllClick: (Boolean) -> Unit,
  onConfirmClick: () -> Unit,
  onPinConfirmClick: (String) -> Unit,
  onFingerprintConfirmClick: () -> Unit,
  onStatementCheckChange: (StatementsViewData, Boolean) -> Unit,
) {
  // Resolved once and shared by every checkbox. Checked and unchecked use the same colour, so a
  // box's state is shown by its white checkmark.
  val primaryColor = colorResource(R.color.txt_primary_color)
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState()),
  ) {
    Card {
      Text(
        text = stringResource(R.string.marketing_consents_info),
        textAlign = TextAlign.Center,
        style = headerInfoStyle())

      // Clicking anywhere on the row sends the inverse of the current flag: with allChecked false
      // it calls onCheckAllClick(true). The checkbox passes its own new value, so both paths send
      // the same argument.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 12.dp)
          .clickable { onCheckAllClick(!state.allChecked) },
        verticalAlignment = Alignment.CenterVertically
      ) {
        CheckboxWithoutPadding(
          checked = state.allChecked,
          onCheckedChange = onCheckAllClick,
          colors = CheckboxDefaults.colors(
            checkedColor = primaryColor,
            uncheckedColor = primaryColor,
            checkmarkColor = Color.White
          )
        )

        Text(
          modifier = Modifier
            .padding(start = 8.dp),
          text = stringResource(R.string.select_all),
          fontSize = 14.5.sp,
          fontFamily = ubuntuFontFamily,
          fontWeight = FontWeight.W700,
          color = colorResource(R.color.darker_gray)
        )
      }

      // Each statement gets a divider above it, including the first, which separates it from the
      // select-all row. An empty list leaves only the select-all row and MandatoryField in this
      // card.
      state.statements.forEach {
        Divider(modifier = Modifier.padding(vertical = 8.dp))
        // A row click sends the item's inverted checked value, matching what its checkbox reports
        // when tapped.
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .clickable { onStatementCheckChange(it, !it.checked) },
          verticalAlignment = Alignment.Top
        ) {
          CheckboxWithoutPadding(
            checked = it.checked,
            onCheckedChange = { checked ->
              onStatementCheckChange(it, checked)
            },
            colors = CheckboxDefaults.colors(
              checkedColor = primaryColor,
              uncheckedColor = primaryColor,
              checkmarkColor = Color.White
            )
          )

          Text(
            modifier = Modifier
              .padding(start = 8.dp),
            text = buildAnnotatedString {
              append(it.statement.text)
              // Required statements end with a red asterisk: text "A" with required true renders
              // as "A*".
              if (it.statement.required) {
                withStyle(style = SpanStyle(color = colorResource(R.color.red))) {
                  append("*")
                }
              }
            },
            textAlign = TextAlign.Justify,
            style = textStyle()
          )
        }
      }

      MandatoryField()
    }

    Spacer(modifier = Modifier.weight(1f, true))

    Card {
      // This heading appears only in the PIN approval flow; the other flows show the confirmation
      // control alone.
      if (state.flowType == FlowType.APPROVAL_PIN)
        Text(text = stringResource(R.string.accept_consents), style = headerInfoStyle())
      ConfirmationView(
          modifier = Modifier.fillMaxWidth(),
          buttonText = null,
          type = when(state.flowType) {
            FlowType.NORMAL -> ConfirmationViewType.NONE
            FlowType.APPROVAL_PIN -> ConfirmationViewType.PIN
            FlowType.APPROVAL_FINGERPRINT -> ConfirmationViewType.FINGERPRINT
          },
          enabled = state.allChecked,
          onConfirm = onPinConfirmClick,
          onButtonClick = onConfirmClick,
        onFingerprintClick = onFingerprintConfirmClick
      )
    }
  }
}
