/*
 * Draws the consent screen for joining the program from a ConsentState supplied by the caller. It
 * switches between an error view with retry, a full-screen loader and the loaded form. The form is
 * a scrolling column of two cards: the consent list built from ConsentItem elements, and a
 * confirmation card whose mode follows the flow type. The composables hold no consent state of
 * their own. Each checkbox, download and confirm action goes back through callbacks, and the only
 * thing changed directly is an item's expanded flag.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melsavia.bankpocztowy.cards.card.valdaFen.join.composable.JoinValdaFenBanner
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.ConsentItem
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.ConsentState
import com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents.FlowType
import com.melsavia.bankpocztowy.ui.compose.Card
import com.melsavia.bankpocztowy.ui.compose.CheckboxWithoutPadding
import com.melsavia.bankpocztowy.ui.compose.ConfirmationView
import com.melsavia.bankpocztowy.ui.compose.ErrorView
import com.melsavia.bankpocztowy.ui.compose.Loader
import com.melsavia.bankpocztowy.ui.compose.MandatoryField
import com.melsavia.bankpocztowy.ui.compose.clearInputFocusOnClick
import com.melsavia.bankpocztowy.ui.compose.annotatedStringResource
import com.melsavia.bankpocztowy.ui.compose.ubuntuFontFamily
import com.melsavia.bankpocztowy.view.ConfirmationViewType
import pl.envelobank.aplikacja.R
import app.ui.styles.buttonTextStyle
import app.ui.styles.contentTitleStyle
import app.ui.styles.headerStyle
import app.ui.styles.textStyle

/**
 * Entry point that picks one of three views from the state. onRetryClick is used only by the error
 * view; every other callback is passed unchanged to Loaded.
 */
@Composable
fun JoinValdaFen(
    state: ConsentState,
    onRetryClick: () -> Unit,
    onCheckAllRequiredChange: (Boolean) -> Unit,
    onDownloadDocumentClick: (ConsentItem.DownloadLinkItem) -> Unit,
    onCheckClick: (ConsentItem.ConsentCheckboxItem, Boolean) -> Unit,
    onConfirmClick: () -> Unit,
    onPinConfirmClick: (String) -> Unit,
    onFingerprintConfirmClick: () -> Unit,
) {
    // HiddenState shows the error view with a retry button, ShownState shows the loader, and a
    // ConsentsStateHolder shows the form.
    when(state) {
        ConsentState.HiddenState -> ErrorView(onButtonClick = onRetryClick)
        ConsentState.ShownState -> Loader(Modifier.fillMaxSize())
        is ConsentState.ConsentsStateHolder -> Loaded(
            data = state,
            onCheckAllRequiredChange = onCheckAllRequiredChange,
            onDownloadDocumentClick = onDownloadDocumentClick,
            onCheckClick = onCheckClick,
            onConfirmClick = onConfirmClick,
            onPinConfirmClick = onPinConfirmClick,
            onFingerprintConfirmClick = onFingerprintConfirmClick
        )
    }

}

/**
 * Builds the loaded form. The first card lists the elements in their given order and the second
 * card holds the confirmation control. Whether items can be edited and which confirmation mode is
 * used both come from data.flowType.
 */
@Composable
private fun Loaded(
    data: ConsentState.ConsentsStateHolder,
    onCheckAllRequiredChange: (Boolean) -> Unit,
    onDownloadDocumentClick: (ConsentItem.DownloadLinkItem) -> Unit,
    onCheckClick: (ConsentItem.ConsentCheckboxItem, Boolean) -> Unit,
    onConfirmClick: () -> Unit,
    onPinConfirmClick: (String) -> Unit,
    onFingerprintConfirmClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .clearInputFocusOnClick(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The banner and the program description always come first, above the list of elements.
        Card(modifier = Modifier) {
            JoinValdaFenBanner(
                modifier = Modifier.fillMaxWidth()
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                style = textStyle(),
                text = annotatedStringResource(R.string.priceless_specials_join_program_description),
                textAlign = TextAlign.Justify
            )
            // Checkboxes can only be edited in the NORMAL flow. In the PIN and fingerprint
            // approval flows the same list is shown locked, so the user can only confirm what was
            // already chosen.
            val checked = data.flowType == FlowType.NORMAL
            for (item in data.elements) {
                // The gap is added before every element, the first one too, so the list starts 8dp
                // below the description.
                Spacer(modifier = Modifier.height(8.dp))
                // Each element type maps to its own composable; a Separator becomes a plain
                // divider.
                when (item) {
                    ConsentItem.Separator -> Divider()
                    is ConsentItem.ExpandableTextItem -> AdditionalInfo(
                        data = item
                    )
                    is ConsentItem.DownloadLinkItem -> DownloadableDocument(
                        data = item,
                        onClick = onDownloadDocumentClick
                    )
                    is ConsentItem.ConsentCheckboxItem -> Statement(
                        data = item,
                        canModify = checked,
                        onCheckClick = onCheckClick
                    )
                    is ConsentItem.CheckedItem -> CheckAllRequired(
                        checked = data.allRequiredChecked, canModify = checked, onCheckChange = onCheckAllRequiredChange
                    )
                }
            }
            MandatoryField()
        }
        Spacer(modifier = Modifier.weight(1f, true))
        Card(modifier = Modifier, content = {
            ConfirmationView(
                modifier = Modifier.fillMaxWidth(),
                buttonText = if (data.flowType != FlowType.NORMAL) {
                    stringResource(id = R.string.accept_consents)
                } else null,
                type = when (data.flowType) {
                    FlowType.NORMAL -> ConfirmationViewType.NONE
                    FlowType.APPROVAL_PIN -> ConfirmationViewType.PIN
                    FlowType.APPROVAL_FINGERPRINT -> ConfirmationViewType.FINGERPRINT
                },
                enabled = data.allRequiredChecked,
                onConfirm = onPinConfirmClick,
                onButtonClick = onConfirmClick,
                onFingerprintClick = onFingerprintConfirmClick
            )
        })
    }
}

/**
 * One consent row: a checkbox next to the text, an optional italic note, and a bottom line that
 * can hold a warning and a more/less toggle. Checking goes through onCheckClick, which receives
 * the item and the wanted new value. The row does not change data.checked itself.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Statement(
    data: ConsentItem.ConsentCheckboxItem,
    canModify: Boolean,
    onCheckClick: (ConsentItem.ConsentCheckboxItem, Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top
    ) {
        // The checkbox passes the new value it reports, and it is greyed out when canModify is
        // false.
        Checkbox(checked = data.checked, enabled = canModify, onCheckedChange = {
            onCheckClick(data, it)
        })
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                style = textStyle(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = canModify) {
                        // Tapping the text works like tapping the box: it asks for the opposite of
                        // the current value, so a checked item sends false.
                        onCheckClick(data, !data.checked)
                    },
                text = buildAnnotatedString {
                    // While collapsed with collapsedChars above zero, only the first
                    // collapsedChars characters are shown, followed by "...". For example, with 20
                    // and a 60-character text, characters 1–20 appear and then the ellipsis. The
                    // asterisk for a required item is appended after that shortened text.
                    append(abbreviateText(stringResource(id = data.text), data.collapsedChars, data.expanded))
                    // Required statements are marked with a red asterisk
                    if (data.required) {
                        withStyle(SpanStyle(color = colorResource(id = R.color.red))) {
                            append("*")
                        }
                    }
                },
                textAlign = TextAlign.Justify
            )
            // The note is shown only when the item has an additionalText resource.
            if (data.additionalText != null) {
                Text(
                    style = textStyle(),
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(id = data.additionalText),
                    textAlign = TextAlign.Justify,
                    fontStyle = FontStyle.Italic
                )
            }
            // The warning and the more/less toggle share one flow row aligned to the end, so the
            // toggle sits at the right edge.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 0.dp),
                verticalArrangement = Arrangement.Center,
                horizontalArrangement = Arrangement.End,
            ) {
                // The warning asks the user to read the required documents, and it appears only
                // when warningVisible is set.
                if (data.warningVisible) {
                    Text(
                        modifier = Modifier.padding(top = 8.dp),
                        style = contentTitleStyle(),
                        fontSize = 12.sp,
                        text = stringResource(R.string.priceless_specials_read_required_documents)
                    )
                    // When the warning is present, this weighted spacer takes the remaining width
                    // and keeps the toggle at the right.
                    Spacer(modifier = Modifier.weight(1f, true))
                }
                if (data.expandable) {
                    Text(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .clickable {
                                // Flips the item's own expanded flag. Both the shortened text
                                // above and this label read that flag.
                                data.expanded = !data.expanded
                            },
                        style = headerStyle(),
                        text = stringResource(
                            when(data.expanded) {
                                // The label names the action that will happen: "less" while the
                                // text is expanded, "more" while it is collapsed.
                                true -> R.string.less
                                false -> R.string.more
                            }
                        ),
                        fontWeight = FontWeight.W600,
                    )
                }
            }
        }
    }
}

/**
 * A block of explanatory text with no checkbox. It uses the same collapse rule as Statement and
 * aligns its toggle to the end.
 */
@Composable
private fun AdditionalInfo(
    data: ConsentItem.ExpandableTextItem
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        Text(
            style = textStyle(),
            text = abbreviateText(stringResource(data.text), data.collapsedChars, data.expanded),
            textAlign = TextAlign.Justify
        )
        // The more/less toggle appears only for items marked expandable.
        if (data.expandable) {
            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable {
                        // Toggles expansion on the item itself, the same way Statement does.
                        data.expanded = !data.expanded
                    },
                style = buttonTextStyle(),
                text = stringResource(
                    when(data.expanded) {
                        true -> R.string.less
                        false -> R.string.more
                    }
                ),
                color = colorResource(id = R.color.txt_primary_color)
            )
        }
    }

}

/**
 * A tappable document link. The tap is reported to the caller together with the item, and the
 * colour shows whether the document has already been downloaded.
 */
@Composable
private fun DownloadableDocument(
    data: ConsentItem.DownloadLinkItem,
    onClick: (ConsentItem.DownloadLinkItem) -> Unit
) {
    // The whole row, icon and label together, is the click target. The row's height is its tallest
    // child, so the icon's fillMaxHeight lines up with the text.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .padding(vertical = 4.dp)
            .padding(start = 2.dp)
            .clickable { onClick(data) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.fillMaxHeight(),
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_download),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                color = colorResource(
                    id = when(data.downloaded) {
                        // Once downloaded, the icon is tinted grey; before that it uses the
                        // primary colour, the same rule the label below follows.
                        true -> R.color.text_gray
                        false -> R.color.txt_primary_color
                    }
                )
            )
        )
        // Long names are cut off with an ellipsis instead of pushing the row wider.
        Text(
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(
                id = when(data.downloaded) {
                    true -> R.color.text_gray
                    false -> R.color.txt_primary_color
                }
            ),
            style = headerStyle(),
            text = stringResource(data.text),
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * The "select all required" row. It shows the combined checked value and reports the requested
 * value through onCheckChange.
 */
@Composable
private fun CheckAllRequired(
    checked: Boolean,
    canModify: Boolean,
    onCheckChange: (Boolean) -> Unit
) {
    // The whole row is one toggleable with the checkbox role, so a tap anywhere sends the inverse
    // of checked, and it is blocked when canModify is false.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(
                value = checked,
                onValueChange = onCheckChange,
                role = Role.Checkbox,
                enabled = canModify
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Passing null for onCheckedChange makes this checkbox display-only, so taps reach the
        // row's toggleable rather than being consumed here.
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            enabled = canModify
        )
        Text(
            text = stringResource(R.string.select_all_required),
            color = colorResource(id = R.color.darker_gray),
            fontSize = 14.5.sp,
            fontWeight = FontWeight.W700,
            fontFamily = ubuntuFontFamily
        )
    }
}

/**
 * Shared checkbox used by Statement and CheckAllRequired, with zero start padding, an 8dp gap
 * before the text, and fixed colours.
 */
@Composable
private fun Checkbox(
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?
) {
    // The disabled colours are the same primary colour as the enabled ones. Locked checkboxes in
    // the approval flows therefore look the same as editable ones, and the difference shows only
    // in whether they respond.
    CheckboxWithoutPadding(modifier = Modifier.padding(start = 0.dp, end = 8.dp),
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = CheckboxDefaults.colors(
            checkedColor = colorResource(id = R.color.txt_primary_color),
            uncheckedColor = colorResource(id = R.color.txt_primary_color),
            checkmarkColor = Color.White,
            disabledCheckedColor = colorResource(id = R.color.txt_primary_color),
            disabledUncheckedColor = colorResource(id = R.color.txt_primary_color),
        ),
        enabled = enabled
    )
}

// Shortens the text to the given number of characters while it is collapsed
private fun abbreviateText(
    text: String,
    charsAmount: Int,
    show: Boolean
) = if(charsAmount > 0 && !show) "${text.take(charsAmount)}..." else text
