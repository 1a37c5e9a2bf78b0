/*
 * Runs the screen for breaking a deposit: it reads the deposit id from the launch intent, builds a
 * view model for that id, draws the model's view state and reacts to its one-off events. The
 * activity only forwards button clicks and the entered SMS code, and the view model decides what
 * to do with them. API errors for an incorrect, expired or missing SMS code go back to the view
 * model through the error handler, and other errors get the handler's default treatment. A
 * GoToConfirmation event opens the result screen and closes this one.
 */
package com.melsavia.bankpocztowy.savings.deposits.close

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import blockade.BlockadeWarningPresenter
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import app.binding.SavingsCloseBinding
import errors.ErrorHandler
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class DepositCloseActivity : BaseActivityKt() {

    companion object {

        @JvmStatic
        fun launch(context: Context, depositId: String) {
            context.startActivity(
                Intent(context, DepositCloseActivity::class.java).apply {
                    putExtra("DEPOSIT_ID", depositId)
                }
            )
        }
    }

    /**
     * The binding is only used on the main thread, so no locking is needed. Its first use is in
     * setContentView during onCreate.
     */
    private val binding: SavingsCloseBinding by lazy(LazyThreadSafetyMode.NONE) {
        SavingsCloseBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<DepositCloseViewModel> {
        // requireNotNull throws if the activity was started without the extra, for example by an
        // intent not built through launch.
        parametersOf(requireNotNull(intent.getStringExtra("DEPOSIT_ID")))
    }

    // SMS code errors are passed to the view model instead of the default handling
    private val errorPresenter: ErrorHandler by inject {
        // The map points at methods of viewModel, so resolving this handler also creates the view
        // model if it does not exist yet.
        parametersOf(
            ErrorHandler.Builder(
                errorActions = mapOf(
                    ErrorCode.SMS_CODE_INCORRECT_EXPIRED to viewModel::handleApiError,
                    ErrorCode.SMS_CODE_INCORRECT to viewModel::handleApiError,
                    ErrorCode.SMS_CODE_EXPIRED to viewModel::handleApiError,
                    ErrorCode.SMS_CODE_NOT_FOUND to viewModel::handleApiError
                )
            )
        )
    }

    private val blockadeWarningDialog: BlockadeWarningPresenter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initToolbar()
        initViews()

        // Both observers are bound to the activity lifecycle, so nothing is drawn after the
        // activity is destroyed.
        viewModel.viewState.observe(this) { renderViewState(it) }
        viewModel.viewEvent.observe(this, ::onViewEvent)
    }

    private fun initToolbar() {
        setupToolbar()

        setNavigationUp(true)
        setTitle(R.string.title_deposit_break)
    }

    private fun initViews() {
        binding.apply {
            secondLineLabel.setText(R.string.deposit_details_interest)
            thirdLineLabel.setText(R.string.deposit_break_payment)
            toReturnNrbLabel.setText(R.string.deposit_break_on_account)
            firstLineLabel.setText(R.string.deposit_break_collected_funds)
            // The amount field stays hidden in every state: bindDetails later sets its text but
            // never makes it visible.
            toReturnNrbAmount.isVisible = false

            errorView.dataErrorText.setText(R.string.error_unknown_error)
            errorView.retryButton.setOnClickListener {
                viewModel.onRetryLoadClick()
            }

            depositBreakButton.apply {
                setText(R.string.deposit_break_button)
                setOnClickListener {
                    viewModel.onCloseDepositClick()
                }
            }

            confirmationView.apply {
                // The confirm button sends the entered code to the view model. The extra button
                // asks for a new code by running the prepare step again.
                setupButtonListeners(onClickWithPassword = viewModel::onConfirmSmsCodeClick)
                setupExtraActionButton(
                    R.string.pref_change_pin_second_step_sms_send_again_button,
                    viewModel::onRetryPrepareClick
                )
            }
        }
    }

    /**
     * Progress is a separate flag, so it can show on top of the error view or the details. The
     * error view shows only for Error, and the details only for Success.
     */
    private fun renderViewState(state: DepositCloseViewModel.ViewState) = with(binding) {
        progress.root.isVisible = state.progressVisible
        errorView.root.isVisible = state is DepositCloseViewModel.ViewState.Error
        mainContainer.isGone = state !is DepositCloseViewModel.ViewState.Success

        if (state is DepositCloseViewModel.ViewState.Success) {
            bindDetails(state)
        }
    }

    private fun onViewEvent(event: DepositCloseViewModel.ViewEvent) = when (event) {
        DepositCloseViewModel.ViewEvent.SmsCodeRequested -> {
            // A new code has been requested, so the old input is cleared and cannot be sent again.
            binding.confirmationView.clearInput()
        }
        is DepositCloseViewModel.ViewEvent.ErrorOccurred -> {
            errorPresenter.handle(this, event.throwable)
        }
        is DepositCloseViewModel.ViewEvent.ShowSmsErrorDialog -> {
            blockadeWarningDialog.show(this, event.isBlockadeWarn)
        }
        is DepositCloseViewModel.ViewEvent.GoToConfirmation -> {
            startActivity(
                Intent(this, DepositCloseConfirmationActivity::class.java)
                    .putExtra("SUCCESS_FLAG", event.success)
                    .putExtra("DEPOSIT", event.depositDetails)
            )
            // Finishing here means that pressing back on the confirmation screen does not return
            // to a deposit that was already handled.
            finish()
        }
    }

    private fun bindDetails(success: DepositCloseViewModel.ViewState.Success) {
        binding.apply {
            firstLineValue.text = success.firstLineValueText

            depositBreakTypeView.text = success.depositBreakTypeViewText

            secondLineLayout.isVisible = success.secondLineLayoutVisible
            secondLineValue.text = success.secondLineValueText

            thirdLineValue.text = success.thirdLineValueText

            depositNrb.text = success.depositNrbText

            depositBreakButton.isVisible = success.depositBreakButtonVisible
            toAccountView.isVisible = success.toAccountViewVisible
            notAbleToBreakDepositInfoView.isVisible = success.notAbleToBreakDepositInfoVisible
            // The SMS confirmation block shows only when the state asks for PIN confirmation.
            confirmation.isGone = !success.pinConfirmationVisible

            toReturnNrbAmount.text = success.toReturnNrbAmountText
            toReturnNameView.text = success.toReturnNameText
            toReturnNrbView.text = success.toReturnNrbText

            // The state builds the warning text itself and needs the activity as a Context to read
            // string resources.
            warningMessage.text = success.getNotCloseableMessageText(this@DepositCloseActivity)
        }
    }
}
