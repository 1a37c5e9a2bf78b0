/*
 * Renders the detail screen for one history entry from a DetailsRow state: one state value shows
 * an error view with a retry button, another shows nothing, and a ReadyState shows a card holding
 * a lazy list of DetailItem rows. The public entry point only dispatches on the state, while the
 * private LoadedContent maps each item subtype to its own view. The copy and make-again callbacks
 * are passed down from the caller to the matching row views.
 */
package com.melsavia.bankpocztowy.history.details.view

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.melsavia.bankpocztowy.history.details.DividerItem
import com.melsavia.bankpocztowy.history.details.DetailsRow
import com.melsavia.bankpocztowy.history.details.DetailItem
import com.melsavia.bankpocztowy.history.details.ReadyState
import com.melsavia.bankpocztowy.history.details.SpacerItem
import com.melsavia.bankpocztowy.ui.compose.AccountNumberView
import com.melsavia.bankpocztowy.ui.compose.ErrorView
import com.melsavia.bankpocztowy.ui.compose.SectionTitleView
import com.melsavia.bankpocztowy.ui.compose.SingleCard
import com.melsavia.bankpocztowy.ui.compose.TwoLinesTitleDetailsView

import pl.envelobank.aplikacja.R

@Composable
fun HistoryDetailsContent(
    state: DetailsRow,
    onRetry: () -> Unit,
    onNrbCopy: (String, Context) -> Unit = { _, _ -> },
    onMakeAgainClick: () -> Unit = {},
) {
    // Both singleton states are matched by equality against their INSTANCE objects, while
    // ReadyState is matched by type and smart-cast so its data list can be read.
    when (state) {
        DividerItem.INSTANCE ->
            ErrorContent(onRetry)

        // This state emits no UI at all, so the screen stays blank rather than showing a
        // placeholder.
        SpacerItem.INSTANCE -> {
            /* NO-OP */
        }

        is ReadyState ->
            LoadedContent(
                state.data,
                onNrbCopy,
                onMakeAgainClick
            )
    }
}

@Composable
private fun ErrorContent(onRetry: () -> Unit) {
    // Only this branch uses onRetry; the loaded path never receives it.
    ErrorView(onButtonClick = onRetry)
}

/**
 * The no-op defaults only take effect if a caller omits the callbacks; HistoryDetailsContent
 * always passes both.
 */
@Composable
private fun LoadedContent(
    data: List<DetailItem>,
    onNrbCopy: (String, Context) -> Unit = { _, _ -> },
    onMakeAgainClick: () -> Unit = {}
) {
    // The context is read here during composition because a CompositionLocal cannot be read inside
    // the click lambda; the copy callback captures this value.
    val context = LocalContext.current
    SingleCard {
        // Content padding is 16 scaled dp on both sides, 12 on top and 14 on the bottom, so it
        // also scrolls with the list.
        LazyColumn(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                start = dimensionResource(R.dimen.scaled_16dp),
                end = dimensionResource(R.dimen.scaled_16dp),
                top = dimensionResource(R.dimen.scaled_12dp),
                bottom = dimensionResource(R.dimen.scaled_14dp)
            )
        ) {
            // The Java class is the content type, so a slot is reused only for an item of the same
            // subtype, for example one Detail row for another. No key is given, so rows are
            // identified by position.
            items(
                items = data,
                contentType = { item -> item.javaClass }) { detailsItem ->
                when (detailsItem) {
                    is DetailItem.AccountNumber ->
                        AccountNumberView(
                            accountNumber = detailsItem.number,
                            isForeign = detailsItem.isForeign,
                            onCopyClick = {
                                onNrbCopy(it, context)
                            },
                        )
                    is DetailItem.Detail -> DetailView(text = detailsItem.text)
                    // Divider is matched by equality like an object, unlike the subtypes above
                    // that carry data and need is-checks.
                    DetailItem.Divider -> DividerView()
                    is DetailItem.Name -> NameView(text = detailsItem.text)
                    is DetailItem.SectionTitle ->
                        SectionTitleView(
                            text = stringResource(id = detailsItem.text)
                        )
                    is DetailItem.TwoLineTitleDetail ->
                        TwoLinesTitleDetailsView(
                            modifier = Modifier.padding(
                                top = dimensionResource(R.dimen.scaled_12dp)
                            ),
                            title = stringResource(id = detailsItem.title),
                            detail = detailsItem.detail,
                            detailTextColor = detailsItem.detailTextColor
                        )

                    is DetailItem.TwoLineTitleDetailRes ->
                        TwoLinesTitleDetailsView(
                            modifier = Modifier.padding(
                                top = dimensionResource(R.dimen.scaled_12dp)
                            ),
                            title = stringResource(id = detailsItem.title),
                            detail = stringResource(id = detailsItem.detailRes),
                            detailTextColor = detailsItem.detailTextColor
                        )

                    // The click is wrapped in a new lambda that calls onMakeAgainClick with no
                    // arguments.
                    DetailItem.MakeAgainButton ->
                        MakeAgainButtonView(onClick = { onMakeAgainClick() })
                }
            }
        }
    }
}
