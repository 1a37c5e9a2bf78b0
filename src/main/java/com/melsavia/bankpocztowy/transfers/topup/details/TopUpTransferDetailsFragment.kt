/*
 * Drives the top-up transfer details screen. The user's source account, operator, amount,
 * recipient name and number, and optional confirmation mail are each pushed into
 * TopUpTransferDetailsViewModel, and the screen is redrawn from its state LiveData. onViewCreated
 * runs in this order: it installs the listeners, observes state and events, then calls
 * refreshData. Events either show an OK dialog or navigate to the summary with a prepared order.
 * The account is picked in a separate activity, and its serialized result is fed back into
 * selectAccount.
 */
package com.melsavia.bankpocztowy.transfers.topup.details

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.accounts.choose.AccountChooseActivity
import app.binding.TopUpDetailsFragmentBinding as FragmentTransferTopupDetailsBinding
import app.binding.SwitchableItemBinding
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpAmountType
import com.melsavia.bankpocztowy.extensions.fixSuffixPosition
import com.melsavia.bankpocztowy.extensions.setAmountInputFormatting
import com.melsavia.bankpocztowy.extensions.setCursorAtTheEndOnFocus
import com.melsavia.bankpocztowy.extensions.setPhoneFormatting
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.removeUnderlineFromLinks
import com.melsavia.bankpocztowy.utils.showStringOkDialog
import format.stripPhoneNumber
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import app.util.AndroidVersion

class TopUpTransferDetailsFragment : BaseFragmentKt(R.layout.fragment_transfer_topup_details) {

    private val binding: FragmentTransferTopupDetailsBinding by FragmentViewBindingProperty(FragmentTransferTopupDetailsBinding::bind)

    /**
     * Koin builds this screen's view model with the activity-scoped TopUpViewModel as its
     * constructor parameter. That way it shares the flow's common state with the other top-up
     * screens.
     */
    private val viewModel: TopUpTransferDetailsViewModel by viewModel {
        parametersOf(getSharedViewModel<TopUpViewModel>())
    }

    /**
     * The adapter is created lazily, once per fragment. Tapping a predefined amount sends it as a
     * string to updateAmount, the same entry point the typed amount uses.
     */
    private val amountAdapter by lazy {
        TopUpAmountAdapter {
            viewModel.updateAmount(it.toString())
        }
    }

    /**
     * The launcher is registered as a property initializer, so it exists before the fragment is
     * created, as the result API requires. Non-OK results, a missing data intent or a missing
     * extra are silently ignored.
     */
    private val accountResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // API 33 and later use the typed overload. Older versions use the deprecated
                // untyped call with a safe cast, which yields null if the extra is not
                // AccountData.
                val accountData = if (AndroidVersion.isAndroidTiramisu()) {
                    it.getSerializableExtra(
                        "ACCOUNT_EXTRA_RESULT",
                        AccountData::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializableExtra("ACCOUNT_EXTRA_RESULT") as? AccountData
                }
                accountData?.let { account ->
                    viewModel.selectAccount(account)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // re-creating the view does not register duplicates.
        viewModel.state.observe(viewLifecycleOwner, ::renderState)
        viewModel.event.observe(viewLifecycleOwner, ::handleEvent)
    }

    private fun handleEvent(event: TopupDetailsItem) {
        when (event) {
            TopupDetailsEmpty.INSTANCE -> showMessage(getString(R.string.error_unknown_error))
            is ShowErrorEvent -> showMessage(event.message)
            is OrderPreparedEvent -> {
                findNavController().navigate(TopUpDetailsFragmentDirections.toTopUpTransferSummary(event.order))
            }
        }
    }

    private fun showMessage(message: String) {
        showStringOkDialog(requireContext(), message, R.string.ok_text, null)
    }

    /**
     * The operator, amount, predefined-amount and regulation sections are only refreshed while
     * content is visible. This matters because updateRegulation force-unwraps transferParams.
     */
    private fun renderState(state: ViewState) {
        binding.apply {
            setState(state.bindableState)
            setLoading(state.loaderVisible)
            scrollView.isVisible = state.contentVisible
            errorView.root.isVisible = state.errorVisible

            if (state.contentVisible) {
                updateOperators(this, state)
                updateAmountVisibility(this, state.amountType)
                updatePredefinedAmounts(state)
                updateRegulation(footer, state)
            }
        }
    }

    /**
     * RANGE shows the amount field with its hint. UNDEFINED shows the field without the hint.
     * CONSTANT hides the field and shows the info text and the list of predefined amounts.
     */
    private fun updateAmountVisibility(binding: FragmentTransferTopupDetailsBinding, type: TopUpAmountType) {
        binding.amountLayout.isVisible = type == TopUpAmountType.RANGE || type == TopUpAmountType.UNDEFINED
        binding.amountHint.isVisible = type == TopUpAmountType.RANGE
        binding.infoText.isVisible = type == TopUpAmountType.CONSTANT
        binding.accountsList.isVisible = type == TopUpAmountType.CONSTANT
    }

    /**
     * The dropdown is filled only while it has no adapter. setSimpleItems installs one, so later
     * states never reset the list, and later changes to state.operators are not shown.
     */
    private fun updateOperators(binding: FragmentTransferTopupDetailsBinding, state: ViewState) {
        val textField = binding.extraContainer.amountLayout.editText as MaterialAutoCompleteTextView
        if (textField.adapter == null) {
            textField.setSimpleItems(state.operators.map { it.operatorName }.toTypedArray())
        }
    }

    /**
     * The list is resubmitted only when it differs from the operator's permitted amounts, so
     * re-renders keep the user's selection. The preselected item comes from the amount string: for
     * example, "25.0" gives 25.0 and then 25, while a non-numeric or empty amount gives null.
     */
    private fun updatePredefinedAmounts(state: ViewState) {
        if (state.amountType == TopUpAmountType.CONSTANT) {
            if (amountAdapter.currentList != state.bindableState.operator?.permittedAmounts) {
                amountAdapter.clearSelection()
                amountAdapter.submitListWithSelection(
                    state.bindableState.operator?.permittedAmounts,
                    state.bindableState.amount.toDoubleOrNull()?.toInt()
                )
            }
        } else {
            amountAdapter.clearSelection()
        }
    }

    /**
     * The method requires both transferParams and its topUpRegulationText to be non-null,
     * otherwise it throws. The subtitle is the regulation text with the phone number stripped,
     * followed by the "show details" string, which is a single clickable span.
     */
    private fun updateRegulation(
        topupRegulation: SwitchableItemBinding,
        state: ViewState
    ) = with(state.transferParams!!) {
        val beautifiedText = SpannableStringBuilder(getString(R.string.show_details))
        beautifiedText.setSpan(RegulationLinkSpan(topupRegulation, this), 0, beautifiedText.length, SPAN_EXCLUSIVE_EXCLUSIVE)

        topupRegulation.subtitleView.text = TextUtils.concat(
            Formatter.toSpanned(topUpRegulationText!!.stripPhoneNumber()),
            beautifiedText
        )
        // LinkMovementMethod is what lets the ClickableSpan and the HTML links in the text receive
        // taps.
        topupRegulation.subtitleView.movementMethod = LinkMovementMethod.getInstance()
        topupRegulation.subtitleView.removeUnderlineFromLinks()

        // The invoice-conditions link is substituted into the string resource, and the result is
        // parsed into spanned text so it becomes a tappable link.
        topupRegulation.titleView.text = Formatter.toSpanned(
            getString(R.string.transfer_topup_how_get_invoice, topUpInvoiceConditionsLink)
        )

        topupRegulation.titleView.movementMethod = LinkMovementMethod.getInstance()
        topupRegulation.titleView.removeUnderlineFromLinks()
    }

    private fun setupView() {
        with(binding) {
            errorView.dataErrorText.setText(R.string.error_unknown_error)
            // The retry button on the error view forces a full data reload through onBackClick.
            errorView.retryButton.setOnClickListener { onBackClick() }

            fromAccountCard.clickableContent.setOnClickListener { onChooseAccountClick() }

            accountsList.adapter = amountAdapter

            // Turning off change animations stops a rebound item, for example one whose selection
            // changed, from cross-fading.
            val itemAnimator = accountsList.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }

            // The formatter reports whether the end icon should be shown and forwards every
            // formatted text to updateAmount.
            amountLayout.editText!!.setAmountInputFormatting(true, { amountLayout.setEndIconVisible(it) }, { text ->
                viewModel.updateAmount(text)
            })
            amountLayout.fixSuffixPosition()

            summaryCard.isVisible = true

            // Each edit of the operator field, whether typed or picked from the dropdown, looks up
            // the operator by name. A null text is sent as an empty string.
            extraContainer.amountLayout.editText?.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(text: Editable?) {}
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                        viewModel.updateOperatorByName(text?.toString().orEmpty())
                    }
                }
            )

            // Tapping the name field's end icon saves the recipient and then opens the phone-book
            // permission screen.
            extraContainer.nameLayout.setEndIconOnClickListener { onInfoClick() }
            extraContainer.nameLayout.editText?.let {
                it.setCursorAtTheEndOnFocus()
                it.addTextChangedListener(
                    object : TextWatcher {
                        override fun afterTextChanged(text: Editable?) {}
                        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                            viewModel.updateRecipientName(text.toString())
                        }
                    }
                )
            }
            // This number field has phone formatting applied before its watcher is attached.
            extraContainer.numberLayout.setPhoneFormatting()

            extraContainer.numberLayout.editText?.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(text: Editable?) {}
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                        viewModel.updateRecipientNumber(text.toString())
                    }
                }
            )

            footer.switchView.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateRegulationSwitch(isChecked)
            }

            // This switch controls the root-level numberLayout, not the one in extraContainer.
            // Unchecking it hides the field and clears it; the watcher below then sends the empty
            // text to updateMail before updateMailConfirmation(false) runs.
            saveSwitch.setOnCheckedChangeListener { _, isChecked ->
                numberLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
                if (!isChecked) {
                    numberLayout.editText?.setText("")
                }
                viewModel.updateMailConfirmation(isChecked)
            }

            numberLayout.editText?.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(text: Editable?) {}
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                        // The raw CharSequence is passed through unconverted, so null reaches
                        // updateMail as null.
                        viewModel.updateMail(text)
                    }
                }
            )

            confirmButton.setOnClickListener { onNextClick() }
        }
    }

    /**
     * Nothing happens before the first state arrives. The chooser receives all accounts plus the
     * currently chosen number so it can preselect that account.
     */
    private fun onChooseAccountClick() {
        viewModel.state.value?.let {
            accountResultLauncher.launch(
                AccountChooseActivity.buildIntent(
                    requireContext(),
                    it.accounts,
                    chosenNumber = it.bindableState.chosenAccount?.number
                )
            )
        }
    }

    private fun onBackClick() {
        viewModel.loadDataForce()
    }

    private fun onInfoClick() {
        // The recipient is saved before navigating away, so the typed values can be restored when
        // this screen returns.
        viewModel.saveRecipient()
        findNavController().navigate(TopUpDetailsFragmentDirections.toPhoneBookPermission())
    }

    private fun onNextClick() {
        viewModel.onNextClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is bound to the view lifecycle, and it notifies the view model first. If
        // this is the first destination, the activity is finished. Otherwise the fragment's
        // ViewModelStore is cleared, discarding this screen's view models, before popping the back
        // stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackClick()
            if (findNavController().previousBackStackEntry == null) {
                requireActivity().finish()
            } else {
                viewModelStore.clear()
                findNavController().popBackStack()
            }
        }

        // Listeners and the adapter are set up before observing so the first render finds them in
        // place. refreshData is called last so the state it produces is already observed.
        setupView()
        observeViewModel()
        viewModel.refreshData()
    }

    // Replaces the shortened regulation text with the full one when clicked.
    private class RegulationLinkSpan(
        private val item: SwitchableItemBinding,
        private val transferParams: TransferParams
    ) :
        ClickableSpan() {
        /**
         * Replaces the whole subtitle with the full, unstripped regulation text, which also
         * removes the "show details" link itself.
         */
        override fun onClick(widget: View) {
            item.subtitleView.text =
                Formatter.toSpanned(transferParams.topUpRegulationText)
            item.subtitleView.removeUnderlineFromLinks()
        }

        /**
         * Draws the link text in black without an underline instead of the default link styling.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.BLACK
        }
    }
}
