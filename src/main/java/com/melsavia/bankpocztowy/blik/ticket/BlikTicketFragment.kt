/*
 * Shows the BLIK code screen: it renders ViewModel state, turns ViewModel events into navigation
 * or a limit dialog, and forwards user clicks back to the ViewModel. Its pre-login status is read
 * from the hosting BlikTicketActivity, which hides the settings menu and routes P2P transfers
 * through login. A TRANSACTION intent arriving at the activity opens the transaction screen
 * without data.
 */
package com.melsavia.bankpocztowy.blik.ticket

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.blik.settings.BlikSettingsActivity
import com.melsavia.bankpocztowy.blik.ticket.confirmation.ConfirmationType
import app.binding.BlikTicketFragmentBinding as FragmentBlikTicketBinding
import com.melsavia.bankpocztowy.domain.blik.transaction.BlikTransactionData
import com.melsavia.bankpocztowy.domain.commons.data.Shortcut
import com.melsavia.bankpocztowy.extensions.navigateSafely
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.preLogin.login.LoginActivity
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class BlikTicketFragment : BaseFragmentKt(R.layout.fragment_blik_ticket) {

    private val binding by FragmentViewBindingProperty(FragmentBlikTicketBinding::bind)

    private val viewModel: BlikTicketViewModel by viewModel()

    private val menuHost: MenuHost by lazy { requireActivity() }

    /**
     * Read from the host on every access, so the host must be BlikTicketActivity.
     */
    private val isPreLogin: Boolean
        get() = (requireActivity() as BlikTicketActivity).isPreLogin

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Pre-login users get no settings entry.
            if (!isPreLogin)
                menuInflater.inflate(R.menu.menu_settings, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
            when (menuItem.itemId) {
                // Marks the ViewModel paused before leaving for settings; onResume reports the
                // return.
                R.id.settings -> with(viewModel) {
                    markPaused()
                    BlikSettingsActivity.openSettings(requireContext())
                    true
                }
                else -> false
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added here and removed in onDestroyView, so a recreated view does not stack duplicate
        // providers.
        menuHost.addMenuProvider(menuProvider)
        setupErrorView()
        setupClickListeners()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        menuHost.removeMenuProvider(menuProvider)
    }

    /**
     * Observers use viewLifecycleOwner so they stop with the view, not with the fragment.
     */
    private fun observeViewModel() = with(viewModel) {
        state.observe(viewLifecycleOwner) { state ->
            binding.state = state
            setLoading(state.loaderVisible)
            binding.ticketInfo.root.isVisible = state.errorVisible
        }

        event.observe(viewLifecycleOwner) { event ->
            when (event) {
                // TicketStart leads to the confirmation screen with the FailBlikBlocked type,
                // carrying the pre-login flag.
                TicketStart.INSTANCE -> {
                    findNavController()
                        .navigate(
                            BlikTicketFragmentDirections.actionToTransactionConfirmation(
                                ConfirmationType.FailBlikBlocked(isPreLogin)
                            ))
                }
                is ShowTransactionConfirmationView -> navigateToTransaction(event.data)
                // TransactionStart shows the limit dialog, which closes the whole activity.
                TransactionStart.INSTANCE -> showLimitExceededDialog()
            }
        }

        (requireActivity() as BlikTicketActivity).intentEvent.observe(viewLifecycleOwner) {
            // The intent itself is ignored; the transaction screen opens with no data.
            navigateToTransaction(null)
        }
    }

    private fun setupClickListeners() = with(binding) {
        generateCodeView.setOnClickListener { viewModel.generateCode() }
        // Tapping the timer copies the code, labelled with a localized string.
        timerText.setOnClickListener { viewModel.copyCode(getString(R.string.blik_label_to_copy_code), requireContext()) }
        contentLayout.setOnClickListener { openP2pTransfer() }
    }

    private fun setupErrorView() = with(binding.ticketInfo) {
        errorMessage.setText(R.string.error_unknown_error)
        // Retry reuses code generation, the same action as the generate button.
        retryButton.setOnClickListener { viewModel.generateCode() }
    }

    private fun navigateToTransaction(data: BlikTransactionData?) {
        navigateSafely(BlikTicketFragmentDirections.actionToTransaction(data))
    }

    private fun openP2pTransfer() {
        // Logged-in users go straight to P2P transfer; pre-login users go to login with the
        // BLIK_P2P_TRANSFER shortcut.
        if (!isPreLogin) P2pTransferActivity.start(requireContext())
        else startActivity(LoginActivity.createIntent(requireContext(), Shortcut.BLIK_P2P_TRANSFER))
    }

    private fun showLimitExceededDialog() {
        // Not cancelable, so OK is the only way out, and it finishes the activity.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.limit_exceeded)
            .setMessage(R.string.blik_ticket_pre_login_limit_exceeded_message)
            .setPositiveButton(R.string.dialog_button_ok) { _, _ -> requireActivity().finish() }
            .setCancelable(false)
            .show()
    }
}
