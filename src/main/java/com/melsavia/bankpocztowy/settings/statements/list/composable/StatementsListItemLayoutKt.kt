/*
 * Renders one statement row with four parts: the statement text, an Expand/Collapse link, an
 * optional last-change date, and an acceptance switch. The row keeps no accepted or expanded state
 * of its own. It reads both from the StatementListItem and reports taps through onAcceptedChange
 * and onToggleExpanded, so the caller must pass an updated item back for the switch or the line
 * limit to change. The only local state is whether the link is shown, which is derived from the
 * text layout.
 */
package com.melsavia.bankpocztowy.settings.statements.list.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.melsavia.bankpocztowy.settings.statements.list.StatementListItem
import com.melsavia.bankpocztowy.ui.compose.AppFonts
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import pl.envelobank.aplikacja.R
import java.util.Locale

@Composable
fun StatementListItemLayout(
    modifier: Modifier = Modifier,
    statement: StatementListItem,
    onAcceptedChange: (Boolean) -> Unit = {},
    onToggleExpanded: () -> Unit = {},
) {
    Row(modifier = modifier) {
        // used to determine whether toggle button is visible
        var toggleExpandedVisible by rememberSaveable(statement) { mutableStateOf(false) }

        // The weight gives the text column whatever width is left after the spacer and the switch,
        // so long text wraps instead of pushing the switch out.
        Column(modifier = Modifier.weight(1f)) {
            // Accepted statements are drawn bold in the primary colour; the others are drawn
            // normal weight in gray.
            Text(
                text = statement.text,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(
                    if (statement.accepted) {
                        R.color.txt_primary_color
                    } else {
                        R.color.darker_gray
                    }
                ),
                fontWeight = if (statement.accepted) {
                    FontWeight.Bold
                } else {
                    FontWeight.Normal
                },
                fontFamily = AppFonts.ubuntuFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (statement.expanded) Int.MAX_VALUE else 4,
                onTextLayout = { textLayoutResult ->
                    toggleExpandedVisible =
                        (statement.expanded && textLayoutResult.lineCount > 4) || textLayoutResult.hasVisualOverflow
                },
            )

            // The click handler and padding sit on the animated container, so the padding enlarges
            // the touch area around the label.
            AnimatedVisibility(
                visible = toggleExpandedVisible,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(),
                        onClick = onToggleExpanded,
                    )
                    .padding(dimensionResource(R.dimen.scaled_2dp)),
            ) {
                // The label follows statement.expanded, not the local flag, so it flips only after
                // the caller supplies the toggled item.
                Text(
                    text = stringResource(if (statement.expanded) R.string.collapse else R.string.expand),
                    color = colorResource(R.color.colorAccent),
                    fontFamily = AppFonts.ubuntuFontFamily,
                )
            }

            // The spacer and the date line are both skipped when there is no change date.
            if (statement.changeDate != null) {
                Spacer(Modifier.height(dimensionResource(R.dimen.scaled_8dp)))

                // Locale.ROOT keeps the uppercasing independent of the device locale. The colour
                // mirrors the accepted styling of the main text.
                Text(
                    text = stringResource(R.string.pref_statements_last_change_date, DateFormatter.formatDMY(statement.changeDate))
                        .uppercase(Locale.ROOT),
                    color = colorResource(
                        if (statement.accepted) {
                            R.color.txt_primary_color
                        } else {
                            R.color.darker_gray
                        }
                    ),
                    fontSize = dimensionResource(R.dimen.font_size_small).value.sp,
                    fontFamily = AppFonts.ubuntuFontFamily,
                )
            }
        }

        Spacer(Modifier.width(dimensionResource(R.dimen.scaled_8dp)))

        // The checked state comes only from statement.accepted; a tap just passes the requested
        // value to onAcceptedChange.
        Switch(
            checked = statement.accepted,
            onCheckedChange = onAcceptedChange,
            colors = SwitchDefaults.colors(checkedTrackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f)),
        )
    }
}
