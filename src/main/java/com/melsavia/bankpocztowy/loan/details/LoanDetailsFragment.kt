/*
 * Shows the details of one loan. A view model, built with the loan id from the navigation
 * arguments, emits view states and one-off events. The fragment renders the states and turns the
 * events into navigation, a web view activity or dialogs. Each Success state rebuilds the options
 * menu and refills the arrears and general information sections from the loan's product groups.
 * Menu taps go back to the view model, which answers with events. Fragment results under two keys
 * trigger a reload.
 */
package com.melsavia.bankpocztowy.loan.details

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.domain.amount.formatAmount
import com.melsavia.bankpocztowy.domain.product.data.ProductAttribute
import com.melsavia.bankpocztowy.domain.product.data.ProductGroup
import com.melsavia.bankpocztowy.domain.product.data.ProductGroupType
import com.melsavia.bankpocztowy.helpers.DisabledModuleHelper
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.ui.activity.offers.ApplicationWebViewActivity
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.DateFormatter

import kotlin.LazyThreadSafetyMode

import actionmessage.ActionMessageHelper

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import app.binding.BasicDetailsViewBinding
import app.binding.LoanDetailsBinding as FragmentLoanDetailsBinding

import pl.envelobank.aplikacja.R

class LoanDetailsFragment : BaseFragmentKt(R.layout.fragment_loan_details) {

    private val navArgs: LoanDetailsFragmentArgs by navArgs()
    /**
     * The loan id is read from navArgs only when the view model is first created, so the
     * fragment's arguments must already be set by then.
     */
    private val viewModel: LoanDetailsViewModel by viewModel { parametersOf(navArgs.loanId) }
    private val binding by FragmentViewBindingProperty(FragmentLoanDetailsBinding::bind)
    /**
     * An unsynchronised lazy works here because it is read only from lifecycle callbacks and
     * LiveData observers, and these run on the main thread.
     */
    private val menuHost: MenuHost by lazy(LazyThreadSafetyMode.NONE) { requireActivity() }
    /**
     * Holds the provider most recently added by setupMenu so that it can be removed later. It
     * stays null until the first Success state.
     */
    private var menuProvider: MenuProvider? = null

    override fun onDestroyView() {
        // Detaches this fragment's menu from the activity when the view goes away, so the activity
        // stops calling into this fragment's view model.
        menuProvider?.let { menuHost.removeMenuProvider(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The retry button is wired only once. Its reload makes the view model emit new states,
        // which renderState then draws.
        binding.setupErrorView()

        observe(viewModel)

        // Both listeners are tied to viewLifecycleOwner, so they are registered again each time
        // the view is recreated and dropped when it is destroyed.
        registerResultListeners()
    }

    private fun observe(viewModel: LoanDetailsViewModel) {
        // Observing with viewLifecycleOwner stops updates after onDestroyView, so renderState
        // never touches a binding whose view is gone.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binding.renderState(viewState)
        }

        viewModel.viewEvent.observe(viewLifecycleOwner, ::onViewEvent)
    }

    private fun onViewEvent(event: LoanDetailsViewModel.ViewEvent) {
        when (event) {
            is LoanDetailsViewModel.ViewEvent.GoToRepaymentHistory -> {
                val action = LoanDetailsFragmentDirections.actionToRepaymentHistory(event.loan)
                findNavController().navigate(action)
            }
            is LoanDetailsViewModel.ViewEvent.GoToRepaymentSchedule -> {
                val action = LoanDetailsFragmentDirections.actionToRepaymentSchedule(event.loan)
                findNavController().navigate(action)
            }
            is LoanDetailsViewModel.ViewEvent.GoToModifyName -> {
                val action = LoanDetailsFragmentDirections.actionToModifyName(event.loan)
                findNavController().navigate(action)
            }
            is LoanDetailsViewModel.ViewEvent.GoToInstallmentRepayment -> {
                // Only the loan id is given; the other two arguments of the generated direction
                // are passed as null.
                val action = LoanDetailsFragmentDirections.actionToInstallmentRepayment(event.loanId, null, null)
                findNavController().navigate(action)
            }

            is LoanDetailsViewModel.ViewEvent.GoToModifyLoan ->
                startActivity(ApplicationWebViewActivity.createLoanDetailsIntent(requireContext(), event.loan.offerId))

            // The payments event opens the disabled-module dialog instead of navigating anywhere.
            LoanDetailsViewModel.ViewEvent.GoToPayments -> DisabledModuleHelper.showDisabledDialog(requireContext())
            // Shows the loan_repayment_no_account text in an OK dialog whose button has no
            // listener, so the dialog only closes.
            LoanDetailsViewModel.ViewEvent.NoNavigation ->
                DialogUtils.showOkDialog(
                    requireContext(),
                    R.string.loan_repayment_no_account,
                    R.string.ok_text,
                    null
                )
        }
    }

    private fun FragmentLoanDetailsBinding.setupErrorView() {
        errorLayout.apply {
            errorMessage.setText(R.string.error_unknown_error)
            retryButton.setOnClickListener { viewModel.loadData() }
        }
    }

    private fun registerResultListeners() {
        // When an action screen posts to ACTION_RESULT_KEY, the message stored under
        // ACTION_MESSAGE_KEY is shown over the root view and the loan is reloaded. An empty bundle
        // is then passed on under DETAILS_RESULT_KEY.
        parentFragmentManager.setFragmentResultListener(
            "ACTION_RESULT_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            ActionMessageHelper.show(
                requireContext(),
                ActionMessageHelper.getMessage(bundle, "ACTION_MESSAGE_KEY"),
                binding.root
            )
            viewModel.loadData()
            setFragmentResult("DETAILS_RESULT_KEY", Bundle())
        }

        // A repayment result only triggers a reload; no message is shown.
        parentFragmentManager.setFragmentResultListener(
            "REPAYMENT_RESULT_KEY",
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.loadData()
        }
    }

    private fun FragmentLoanDetailsBinding.renderState(viewState: LoanDetailsViewModel.ViewState) {
        // At most one of the three containers is visible: Loading shows the progress view, Error
        // the error view and Success the scroll view. A state of any other type would hide all
        // three.
        progressLayout.progressContainer.isVisible =
            viewState is LoanDetailsViewModel.ViewState.Loading
        errorLayout.dataErrorContainer.isVisible =
            viewState is LoanDetailsViewModel.ViewState.Error
        scrollView.isVisible = viewState is LoanDetailsViewModel.ViewState.Success
        if (viewState is LoanDetailsViewModel.ViewState.Success) {
            // The menu is rebuilt on every Success, so the visibility of modifyLoan and the grey
            // pay title follow the latest state.
            setupMenu(viewState)
            bindLoan(viewState)
        }
    }

    /**
     * Replaces the current menu provider with one built for the given state.
     */
    private fun setupMenu(viewState: LoanDetailsViewModel.ViewState.Success) {
        // The old provider is removed first because each provider inflates menu_loans itself;
        // keeping both would show every item twice.
        menuProvider?.let { menuHost.removeMenuProvider(it) }
        menuHost.addMenuProvider(
            createMenuProvider(
                viewState.modifyLoanMenuItemVisible,
                viewState.disablePaymentsMenuItem
            ).also { menuProvider = it }
        )
    }

    private fun FragmentLoanDetailsBinding.bindLoan(viewState: LoanDetailsViewModel.ViewState.Success) {
        val loan = viewState.loan
        loanDetailsType.text = loan.name
        // When nextInstallment is null, the text is set to null and the TextView shows nothing.
        loanDetailsNearestInstallmentAmount.text = loan.nextInstallment?.formatAmount()
        loanDetailsNearestInstallmentDate.text = DateFormatter.formatDMY(loan.nextInstallmentDate)
        loanDetailsArrearsWithWarningImage.isVisible =
            viewState.arrearsWarningVisible

        // Only ARREARS and GENERAL_INFORMATION groups are drawn, and return@forEach skips to the
        // next group. For example, groups [ARREARS, other, GENERAL_INFORMATION] fill
        // loanDetailsArrears, skip the middle group and fill loanDetailsInfo. If details or groups
        // is null, both sections keep what they showed before.
        loan.details?.groups?.forEach { productGroup ->
            val groupLayout = when (productGroup.groupType) {
                ProductGroupType.ARREARS -> loanDetailsArrears
                ProductGroupType.GENERAL_INFORMATION -> loanDetailsInfo
                else -> return@forEach
            }
            groupLayout.addGroupView(productGroup)
        }
    }

    private fun ViewGroup.addGroupView(productGroup: ProductGroup) {
        // Clearing first stops a reload from appending a second copy. It also means a later group
        // of the same type replaces an earlier one.
        removeAllViews()
        addGroupLabel(productGroup)
        productGroup.attributes?.forEach { addAttributeView(it) }
    }

    private fun ViewGroup.addGroupLabel(productGroup: ProductGroup) {
        // The view is inflated without attaching and then added explicitly. The cast requires the
        // root of view_basic_label_view to be a TextView.
        addView(
            layoutInflater.inflate(R.layout.view_basic_label_view, this, false)
                .apply {
                    (this as TextView).text = productGroup.label
                }
        )
    }

    private fun ViewGroup.addAttributeView(productAttribute: ProductAttribute) {
        // Each attribute type picks its own formatter. Any type not listed yields null, and so
        // does an AmountAttribute or NumberAttribute with a null value.
        val logValue: String? = when (productAttribute) {
            is ProductAttribute.AmountAttribute -> productAttribute.value?.formatAmount()
            is ProductAttribute.BigDecimalAttribute -> Formatter.formatAmountNumber(productAttribute.value)
            is ProductAttribute.DateAttribute -> DateFormatter.formatDMY(productAttribute.value)
            is ProductAttribute.DateTimeAttribute -> DateFormatter.formatLongDate(productAttribute.value)
            is ProductAttribute.NrbAttribute -> Formatter.formatAccountNumber(productAttribute.value)
            is ProductAttribute.NumberAttribute -> productAttribute.value?.toString()
            is ProductAttribute.PercentAttribute -> Formatter.formatPercent(productAttribute.value)
            is ProductAttribute.TextAttribute -> productAttribute.value.orEmpty()
            else -> null
        }
        // A null value drops the whole row, label included. A TextAttribute is never dropped,
        // because orEmpty turns a null value into an empty string and the row shows its label with
        // a blank value.
        logValue ?: return

        val detailsBinding = BasicDetailsViewBinding.inflate(layoutInflater, this, false)

        // A null label is shown as empty text rather than leaving the row out.
        detailsBinding.detailsLabel.text = productAttribute.label.orEmpty()
        detailsBinding.detailsValue.text = logValue

        addView(detailsBinding.root)
    }

    /**
     * Creates menu based on a state.
     */
    private fun createMenuProvider(modifyLoanVisible: Boolean, exceededLimit: Boolean): MenuProvider =
        object : MenuProvider {
            // Runs when the provider is added and again whenever the menu is invalidated.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_loans, menu)
                menu.findItem(R.id.modifyLoan).isVisible = modifyLoanVisible

                // exceededLimit only colours the pay title grey. The item stays visible and
                // enabled, and a tap still reaches onPayClick.
                if (exceededLimit) {
                    val payItem = menu.findItem(R.id.pay)
                    val title = SpannableString(getString(R.string.loans_menu_pay))

                    // The span covers the whole title, from 0 to its length, and uses no span
                    // flags.
                    title.setSpan(
                        ForegroundColorSpan(Color.GRAY),
                            0,
                        title.length, 0
                    )

                    payItem.title = title
                }
            }

            // Returning true marks the five known ids as handled. Any other id returns false so
            // that other menu handlers can process it.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.pay -> viewModel.onPayClick()
                    R.id.modifyLoan -> viewModel.goToModifyLoan()
                    R.id.modifyName -> viewModel.goToModifyName()
                    R.id.history -> viewModel.goToRepaymentHistory()
                    R.id.schedule -> viewModel.goToRepaymentSchedule()
                    else -> return false
                }
                return true
            }
        }
}
