/*
 * Shows the screen for closing a savings account whose id arrives in the launching intent. Clicks
 * are forwarded to a view model created with that id. The screen redraws from the view model's
 * state stream and reacts to its one-off events. The error view, main container and progress
 * indicator are switched by the state's type. Events clear the SMS code input, show the blockade
 * dialog, pass errors to the error handler, or open the confirmation screen and close this one.
 */
package com.melsavia.bankpocztowy.savings.close

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import blockade.BlockadeWarningPresenter
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import app.binding.SavingsCloseBinding
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class SavingsCloseActivity : BaseActivityKt() {

    /**
     * Created on first access without locking, which holds because every shown access happens in
     * lifecycle and UI callbacks on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SavingsCloseBinding.inflate(layoutInflater) }

    private val viewModel: SavingsCloseViewModel by viewModel {
        // Throws IllegalArgumentException if the ACCOUNT_ID extra is missing, so the activity must
        // be launched with it, as start does.
        parametersOf(requireNotNull(intent.getStringExtra("ACCOUNT_ID")))
    }

    /**
     * Resolved lazily, on the first ErrorOccurred event, so the view model already exists when its
     * method references are captured. The four SMS code errors go back to the view model. The
     * blocks-exist error opens the blocked confirmation instead of generic handling.
     */
    private val errorPresenter: ErrorHandler by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(
            ErrorHandler.Builder(
                customHandlers = mapOf(
                    ErrorCode.SMS_CODE_INCORRECT_EXPIRED to viewModel::handleApiError,
                    ErrorCode.SMS_CODE_INCORRECT to viewModel::handleApiError,
                    ErrorCode.SMS_CODE_EXPIRED to viewModel::handleApiError,
                    ErrorCode.SMS_CODE_NOT_FOUND to viewModel::handleApiError,
                    ErrorCode.SAVING_CLOSE_BLOCKS_EXIST_ERROR to { viewModel.openBlockedConfirmation() },
                )
            )
        )
    }

    private val blockadeDialog: BlockadeWarningPresenter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Copies ready-made texts and visibility flags from the Success state into the views. The
     * third line's label is the one fixed text set here.
     */
    private fun bindDetails(binding: SavingsCloseBinding, details: SavingsCloseViewModel.ViewState.Success) {
        with(binding) {
            depositBreakTypeView.text = details.depositBreakTypeText
            secondLineLayout.isVisible = details.secondLineLayoutVisible
            secondLineValue.text = details.secondLineValueText
            thirdLineLabel.setText(R.string.account_close_details_funds_label)
            thirdLineValue.text = details.thirdLineValueText
            depositNrb.text = details.depositNrbText
            depositBreakButton.isVisible = details.depositBreakButtonVisible
            toAccountView.isVisible = details.toAccountViewVisible
            notAbleToBreakDepositInfoView.isVisible = details.notAbleToBreakDepositInfoVisible
            confirmation.isVisible = details.pinConfirmationVisible
            toReturnNrbAmount.text = details.toReturnNrbAmountText
            toReturnNameView.text = details.toReturnNameText
            toReturnNrbView.text = details.toReturnNrbText
            warningMessage.text = details.notCloseableMessage
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setNavigationUp(true)
        setTitle(R.string.close_account_title)
    }

    /**
     * Sets the fixed labels and hides the first line once at creation. Every button only forwards
     * to the view model, which decides what happens next.
     */
    private fun initViews(binding: SavingsCloseBinding) {
        with(binding) {
            firstLineLabel.isVisible = false
            firstLineValue.isVisible = false
            toReturnNrbLabel.setText(R.string.return_account_label)
            depositBreakButton.setText(R.string.confirm_button)
            secondLineLabel.setText(R.string.saver_end_date_label)
            toReturnNrbLabel.setText(R.string.return_account_label)
            errorView.dataErrorText.setText(R.string.error_unknown_error)
            errorView.retryButton.setOnClickListener { viewModel.reloadData() }
            depositBreakButton.setOnClickListener { viewModel.onCloseClick() }
            confirmationView.setupButtonListeners(onClickWithPassword = viewModel::onConfirmSmsCodeClick)
            // The extra button on the confirmation view asks the view model to retry, with the
            // send-again label.
            confirmationView.setupExtraActionButton(R.string.pref_change_pin_second_step_sms_send_again_button, viewModel::onRetryClick)
        }
    }

    /**
     * Handles events meant to be acted on once, unlike the state, which is redrawn in full each
     * time.
     */
    private fun onViewEvent(event: SavingsCloseViewModel.ViewEvent) {
        when (event) {
            SavingsCloseViewModel.ViewEvent.ShowSmsConfirmation -> binding.confirmationView.clearInput()
            is SavingsCloseViewModel.ViewEvent.ShowSmsErrorDialog -> blockadeDialog.show(this, event.isBlockadeWarn)
            is SavingsCloseViewModel.ViewEvent.ErrorOccurred -> errorPresenter.handle(this, event.throwable)
            is SavingsCloseViewModel.ViewEvent.GoToConfirmation -> {
                startActivity(
                    Intent(this, SavingsCloseConfirmationActivity::class.java)
                        .putExtra("ACCOUNT", event.account)
                        .putExtra("RETURN_NRB_NAME", event.nrbName)
                        .putExtra("REASON_MESSAGE", event.reasonMessage)
                        .putExtra("SUCCESS_FLAG", event.success)
                )
                // Finishing means pressing back on the confirmation screen does not return here.
                finish()
            }
        }
    }

    /**
     * The error view and main container depend only on the state's type, while progress follows
     * its own flag. A state that is neither Error nor Success hides both, leaving the progress
     * indicator as the only thing that may show.
     */
    private fun render(binding: SavingsCloseBinding, state: SavingsCloseViewModel.ViewState) {
        binding.progress.root.isVisible = state.progressVisible
        if (state is SavingsCloseViewModel.ViewState.Error) {
            binding.errorView.root.isVisible = true
        } else {
            binding.errorView.root.isVisible = false
        }
        if (state is SavingsCloseViewModel.ViewState.Success) {
            binding.mainContainer.isVisible = true
            bindDetails(binding, state)
        } else {
            binding.mainContainer.isVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        initViews(binding)
        // Observing with the activity as lifecycle owner stops updates when the activity is
        // destroyed. These calls come after initViews so the listeners exist before the first
        // render.
        viewModel.viewState.observe(this) { render(binding, it) }
        viewModel.viewEvent.observe(this, ::onViewEvent)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, accountId: String) {
            context.startActivity(Intent(context, SavingsCloseActivity::class.java)
                .putExtra("ACCOUNT_ID", accountId))
        }
    }
}
