/*
 * Collects a PIN for the phone number passed in the navigation arguments and turns the view
 * model's order state into navigation. The layout binds to TelekontoPasswordViewModel, which posts
 * loading, success or error into telekontoState. The observer set up in onViewCreated sends
 * success to the success result screen, and sends errors either straight to the fail screen or
 * through apiErrorPresenter. Both result screens are reached through NavigationResultDirections,
 * with a NavigationResultData built from string resources.
 */
package com.melsavia.bankpocztowy.settings.telekonto.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.createResultObserver
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.resultScreens.navigation.NavigationResultData
import com.melsavia.bankpocztowy.utils.Formatter
import app.binding.TelekontoPasswordBinding
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class TelekontoPasswordFragment : BaseFragmentKt() {

    private val viewModel: TelekontoPasswordViewModel by viewModel()
    private val navArgs: TelekontoPasswordFragmentArgs by navArgs()

    // Unknown errors lead to the failure result screen
    private val apiErrorPresenter: ErrorHandler by inject(
        parameters = {
            parametersOf(
                ErrorHandler.Builder(
                    customHandlers = mapOf(
                        (ErrorCode.UNKNOWN_ERROR to ::handleFailPath)
                    )
                )
            )
        }
    )

    /**
     * Builds the fail screen data and navigates there; the ApiError argument is not read, so every
     * caller lands on the same screen. After navigating it calls resetState, which swaps the view
     * model's LiveData instance.
     */
    private fun handleFailPath(e: ApiError) {
        val navData = NavigationResultData(
            isSuccess = false,
            headerText = Formatter.toSpanned(getString(R.string.telekonto_result_fail_title)),
            descriptionText = R.string.telekonto_result_fail_desc,
            buttonText = R.string.telekonto_result_fail_button
        )

        NavigationResultDirections.failPathAction(navData).also(findNavController()::navigate)
        viewModel.resetState()
    }


    private fun showSuccessResult() {
        val navData = NavigationResultData(
            isSuccess = true,
            headerText = Formatter.toSpanned(getString(R.string.telekonto_result_success_title)),
            descriptionText = R.string.telekonto_result_success_desc,
            buttonText = R.string.telekonto_result_success_button
        )

        NavigationResultDirections.successPathAction(navData).also(findNavController()::navigate)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets viewLifecycleOwner so its LiveData expressions follow the view's
        // lifecycle, plus the view model and the phone number to display. The false argument
        // leaves attaching the root to the fragment framework.
        return TelekontoPasswordBinding.inflate(inflater, container, false).run {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@TelekontoPasswordFragment.viewModel
            phoneNumber = navArgs.phoneNumber
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.telekontoState.observe(
            viewLifecycleOwner,
            createResultObserver(
                { showSuccessResult() },
                {
                    // The view model posts FailPushOrderException when the order reply is null or
                    // not SUCCESS; it skips the error handler and goes straight to the fail
                    // screen. Every other throwable goes to apiErrorPresenter, which routes
                    // UNKNOWN_ERROR back to handleFailPath.
                    when (it) {
                        is NetworkResource.FailPushOrderException -> handleFailPath(ApiError(ErrorCode.INVALID_RESPONSE))
                        else -> apiErrorPresenter.handle(requireContext(), it)
                    }
                }
            )
        )
    }

}
