/*
 * Shows the outcome of a statement-agreement change: an accept or negative icon and a matching
 * message, chosen by the boolean navigation argument. The fragment hosts a Compose view that
 * renders this content. The close button and the system back press both go through onNavigateBack.
 * That method posts an empty fragment result under a reload key and then navigates up.
 */
package com.melsavia.bankpocztowy.settings.statements.modifyAgreement.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.ui.compose.AppFonts
import com.melsavia.bankpocztowy.ui.compose.InformationScreen
import com.melsavia.bankpocztowy.ui.compose.annotatedStringResource
import pl.envelobank.aplikacja.R

class ModifyStatementAgreementsConfirmationFragment : BaseFragmentKt() {

    /**
     * Read lazily from the fragment arguments through fromBundle, which throws if "success" is
     * absent, so the first access to args.success fails on a missing argument.
     */
    private val args by navArgs<ModifyStatementAgreementsConfirmationFragmentArgs>()

    /**
     * This is the exit path for both the close button and back press, so the reload result is sent
     * however the user leaves. The bundle is empty, so only the key carries meaning to any
     * listener registered for it.
     */
    private fun onNavigateBack() {
        setFragmentResult(
            "STATEMENTS_RELOAD_RESULT_KEY",
            Bundle()
        )
        // The result is set before navigating up, so it is already stored under its key when this
        // screen leaves the back stack.
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detach, so the UI lives as long as the fragment's view does.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ModifyStatementAgreementsConfirmationView(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(R.dimen.scaled_16dp))
                        .verticalScroll(rememberScrollState()),
                    success = args.success,
                    onCloseClick = ::onNavigateBack,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed.
        // While active, it replaces the default back handling so the reload result is also sent on
        // back press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onNavigateBack()
        }
    }
}

@Composable
private fun ModifyStatementAgreementsConfirmationView(
    modifier: Modifier = Modifier,
    success: Boolean,
    onCloseClick: () -> Unit = {},
) {
    // With success true this shows ic_accept and the success text. With false it shows
    // ic_confirmation_negative and the failure text. The close button is the same in both cases.
    InformationScreen(
        modifier = modifier,
        infoIconRes = if (success) R.drawable.ic_accept else R.drawable.ic_confirmation_negative,
        primaryButtonText = stringResource(R.string.close),
        onPrimaryButtonClick = onCloseClick,
        primaryText = {
            Text(
                text = annotatedStringResource(
                    if (success) R.string.pref_statements_confirmation_success
                    else R.string.pref_statements_confirmation_failure
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.scaled_16dp)),
                color = colorResource(R.color.colorPrimaryDark),
                fontSize = dimensionResource(id = R.dimen.font_size_header_huge).value.sp,
                fontFamily = AppFonts.ubuntuFontFamily,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    )
}
