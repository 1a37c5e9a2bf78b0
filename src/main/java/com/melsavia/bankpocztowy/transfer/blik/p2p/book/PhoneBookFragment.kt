/*
 * Shows a searchable contact list for a BLIK phone transfer, backed by a view model shared across
 * screens. onViewCreated wires the buttons and search field, sets the error text, builds the
 * recycler, subscribes to state and events, and then asks for contacts. Each state update shows or
 * hides the loader, content, list, search field, empty-book notice and error panel. Events either
 * navigate to the phone transfer screen or open an error dialog. Taps on contacts come back from
 * the adapter through onBookItemSelected and go to the view model.
 */
package com.melsavia.bankpocztowy.transfer.blik.p2p.book

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfer.blik.p2p.P2pTransferViewModel
import app.binding.SearchRecyclerBinding as FragmentP2pTransferPhoneBookBinding
import androidx.recyclerview.widget.DividerItemDecoration
import p2p.P2pBookListener
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class PhoneBookFragment : BaseFragmentKt(R.layout.fragment_p2p_transfer_phone_book),
    P2pBookListener {

    private val binding by FragmentViewBindingProperty(FragmentP2pTransferPhoneBookBinding::bind)

    /**
     * Koin's sharedViewModel scopes the model to the host activity, so the title parameter only
     * counts when the activity first creates it.
     */
    private val transferViewModel: P2pTransferViewModel by sharedViewModel {
        parametersOf(getString(R.string.blik_p2p_transfer_title))
    }
    /**
     * Gets the transfer view model as its parameter, so resolving it also resolves
     * transferViewModel first.
     */
    private val phoneBookViewModel: PhoneBookViewModel by sharedViewModel {
        parametersOf(transferViewModel)
    }

    /**
     * Assigned in setupRecycler, which runs before observeViewModel, so the state observer always
     * finds an adapter.
     */
    private lateinit var adapter: PhoneBookAdapter

    /** Widok utworzony */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRecycler must come before observeViewModel, and loading comes last, after every
        // view and observer is in place.
        bindListeners()
        showServerError()
        setupRecycler()
        observeViewModel()
        refreshPhoneBook()
    }

    /**
     * Called by the adapter with the tapped contact; the view model decides what follows, usually
     * through an event.
     */
    override fun onBookItemSelected(element: ContactElement) {
        phoneBookViewModel.onContactClick(element)
    }

    /** Odświeżenie widoku */
    private fun refreshPhoneBook() {
        phoneBookViewModel.loadData()
    }

    /** Obserwacja ViewModelu */
    private fun observeViewModel() {
        // Every state sets each section explicitly, so no view keeps a stale visibility from an
        // earlier state.
        phoneBookViewModel.state.observe(viewLifecycleOwner) { viewState ->
            setLoading(viewState.loaderVisible)
            binding.content.visibility = if (viewState.contentVisible) VISIBLE else GONE
            binding.recycler.visibility = if (viewState.listVisible) VISIBLE else GONE

            // A list is only submitted while it is visible, so a hidden list keeps its last items.
            if (viewState.listVisible) {
                // The callback runs once the new list is committed, so fresh search results start
                // at the top.
                adapter.submitList(viewState.adapterData) {
                    binding.recycler.scrollToPosition(0)
                }
            }

            // INVISIBLE keeps the search field's space, so the layout does not shift when it
            // hides.
            binding.searchLayout.visibility = if (viewState.searchVisible) VISIBLE else INVISIBLE
            binding.emptyBookInfo.visibility = if (viewState.emptyPhoneBookVisible) VISIBLE else GONE
            binding.errorView.root.visibility = if (viewState.errorVisible) VISIBLE else GONE
        }

        phoneBookViewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                // Only these two singleton events act; any other event is ignored.
                BookLoadedState.INSTANCE -> {
                    NavHostFragment.findNavController(this).navigate(PhoneBookFragmentDirections.actionToPhoneTransfer())
                }
                BookEmptyState.INSTANCE -> {
                    showErrorDialog()
                }
                else -> {
                }
            }
        }
    }

    /** Ustawienie komunikatu błędu serwera */
    private fun showServerError() {
        // Set once here; retrying reuses the same error panel and text.
        binding.errorView.dataErrorText.setText(R.string.error_server_error)
    }

    /** Podpięcie listenerów */
    private fun bindListeners() {
        binding.customRecipientButton.setOnClickListener {
            phoneBookViewModel.onSkip()
        }
        // Retry reloads through the same path as the first load.
        binding.errorView.retryButton.setOnClickListener {
            refreshPhoneBook()
        }
        // Searches on every keystroke with the full current text.
        binding.searchLayout.editText!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                phoneBookViewModel.search(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) =
                Unit

            override fun afterTextChanged(s: Editable) = Unit
        })
    }

    /** Skonfigurowanie listy telefonów */
    private fun setupRecycler() {
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        // Vertical dividers match the vertical LinearLayoutManager.
        binding.recycler.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
        )
        // The fragment acts as the adapter's P2pBookListener, which routes taps to
        // onBookItemSelected.
        adapter = PhoneBookAdapter(this)
        binding.recycler.adapter = adapter
    }

    /** Komunikat błędu */
    private fun showErrorDialog() {
        // Shown for BookEmptyState; tapping OK dismisses the dialog and the screen stays as it is.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.blik_standard_error_message)
            .setPositiveButton(R.string.dialog_button_ok, (this::onDialogOkClicked))
            .show()
    }

    private fun onDialogOkClicked(dialog: DialogInterface, which: Int) {

    }
}
