/*
 * Lays out the call-info confirmation screen: a scrolling column with an info icon, a title and
 * three label/value rows, followed by a card holding the confirm button. The view keeps no state
 * of its own. The consultant name, date-time text, loader state and click callback all come from
 * the caller, and the loader is drawn only when the caller passes VISIBLE.
 */
package com.melsavia.bankpocztowy.contact.callinfo.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.ui.styles.headerStyle
import com.melsavia.bankpocztowy.history.details.view.DividerView
import com.melsavia.bankpocztowy.ui.compose.Card
import com.melsavia.bankpocztowy.ui.compose.Loader
import com.melsavia.bankpocztowy.ui.compose.LoaderState
import com.melsavia.bankpocztowy.ui.compose.RoundedTextButton
import com.melsavia.bankpocztowy.ui.compose.SectionTitleView
import com.melsavia.bankpocztowy.ui.compose.TwoLinesTitleDetailsView
import pl.envelobank.aplikacja.R

/**
 * consultantName and dateTime are shown as given, with no formatting. loaderState does not disable
 * the button, so onConfirmClick is wired to every tap.
 */
@Composable
fun CallInfoView(
    consultantName: String,
    dateTime: String,
    loaderState: LoaderState,
    onConfirmClick: () -> Unit
) {
    // fillMaxSize together with verticalScroll lets the details scroll when they are taller than
    // the available height.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card {
            // The size is applied before the padding, so the 16 scaled dp of top padding sits
            // inside the 64 scaled dp box and the vector is fitted into an area 64 wide by 48
            // high.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_info_new),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.scaled_64dp))
                    .padding(top = dimensionResource(R.dimen.scaled_16dp))
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(R.string.call_info_confirmation_title),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.scaled_16dp))
                    .align(Alignment.CenterHorizontally),
                style = headerStyle(),
            )
            DividerView()
            SectionTitleView(stringResource(R.string.title_details))
            // Each row gets 16 scaled dp of top padding to space it from the element above. The
            // labels come from string resources, while the values are the parameters.
            TwoLinesTitleDetailsView(
                Modifier
                    .padding(top = dimensionResource(R.dimen.scaled_16dp)),
                stringResource(R.string.consultant_name),
                consultantName
            )
            // The workplace value is the fixed bank_name resource, not a parameter, so this row
            // reads the same for every call.
            TwoLinesTitleDetailsView(
                Modifier
                    .padding(top = dimensionResource(R.dimen.scaled_16dp)),
                stringResource(R.string.consultant_workplace),
                stringResource(R.string.bank_name)
            )
            TwoLinesTitleDetailsView(
                Modifier
                    .padding(top = dimensionResource(R.dimen.scaled_16dp)),
                stringResource(R.string.date_and_time),
                dateTime
            )
        }
        // The weight lets this spacer take the column's leftover height, which pushes the button
        // card below the details.
        Spacer(modifier = Modifier.weight(1f))
        Card(Modifier) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box spans the card width so that align(Alignment.Center) can center the
                // button horizontally; the child's own alignment overrides the Box's TopStart
                // default.
                RoundedTextButton(
                    text = stringResource(R.string.confirm_button),
                    modifier = Modifier
                        .align(Alignment.Center),
                    onClick = onConfirmClick
                )
            }
        }
    }
    // Drawn over the whole content, outside of the scrolling column
    if (loaderState == LoaderState.VISIBLE) {
        // Only VISIBLE shows the loader; GONE and any other LoaderState value draw nothing over
        // the content.
        Loader(Modifier.fillMaxSize())
    }
}
