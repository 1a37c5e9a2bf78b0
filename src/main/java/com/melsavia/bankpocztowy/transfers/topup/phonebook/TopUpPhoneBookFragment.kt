/*
 * Shows a searchable phone book list for a top-up transfer and draws whatever state its view model
 * publishes. setupViews wires the list, the search field and the buttons, and sends clicks and
 * typed text to the view model. The fragment then observes two streams: state, which sets which
 * views are visible and what the list holds, and event, which either navigates to transfer details
 * or shows an error dialog. The view model is given the shared TopUpViewModel, so it can work with
 * the wider top-up flow.
 */
package com.melsavia.bankpocztowy.transfers.topup.phonebook

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsavia.bankpocztowy.BaseFragmentKt
import app.binding.RecipientSearchBinding as FragmentTransferTopupPhoneBookBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.transfers.topup.TopUpViewModel
import com.melsavia.bankpocztowy.utils.DialogUtils
import androidx.recyclerview.widget.DividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R

class TopUpPhoneBookFragment : BaseFragmentKt(R.layout.fragment_transfer_topup_phone_book) {

    private val binding by FragmentViewBindingProperty(FragmentTransferTopupPhoneBookBinding::bind)
    /**
     * Koin passes the shared TopUpViewModel as a constructor parameter, so this screen's view
     * model works with the same top-up data as the rest of the flow.
     */
    private val viewModel: TopUpPhoneBookViewModel by viewModel { parametersOf(getSharedViewModel<TopUpViewModel>()) }

    private val adapter = PhoneBookAdapter { viewModel.onElementClick(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // They are added after setupViews, so the adapter is attached before the first state
        // arrives.
        viewModel.state.observe(viewLifecycleOwner) { state -> renderState(state) }
        viewModel.event.observe(viewLifecycleOwner) { event -> handleEvent(event) }
    }

    private fun handleEvent(event: PhonebookItem) {
        // Any event other than these two is ignored.
        when (event) {
            PhonebookContactPicked.INSTANCE -> {
                findNavController()
                    .navigate(TopUpPhoneBookFragmentDirections.toTransferDetails())
            }
            PhonebookContactNew.INSTANCE -> showError(getString(R.string.error_unknown_error))
            else -> Unit
        }
    }

    private fun renderState(state: ViewState) {
        setLoading(state.loaderVisible)
        with(binding) {
            content.isVisible = state.contentVisible
            recycler.isVisible = state.listVisible
            // The list is submitted only while it is visible, so a hidden list keeps its last
            // items. The commit callback scrolls to the top once the new items are applied.
            if (state.listVisible) {
                adapter.submitList(state.viewElements) { scrollToTop(this) }
            }
            // isInvisible hides the search box but keeps its space in the layout.
            searchLayout.isInvisible = !state.searchVisible
            emptyBookInfo.isVisible = state.emptyPhoneBookVisible
            errorView.root.isVisible = state.errorVisible
        }
    }

    private fun scrollToTop(binding: FragmentTransferTopupPhoneBookBinding) {
        binding.recycler.scrollToPosition(0)
    }

    private fun setupViews() {
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.recycler.adapter = adapter
        binding.customRecipient.setOnClickListener { onSearchClick(it) }
        // The !! throws if the search layout has no EditText. Every text change, including each
        // keystroke, is sent to the view model.
        binding.searchLayout.editText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onSearchTextChanged(s)
            }
        })
        binding.errorView.dataErrorText.setText(R.string.error_unknown_error)
        binding.errorView.retryButton.setOnClickListener(::onRetryClick)
    }

    private fun onSearchClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Tapping customRecipient calls retry on the view model.
        viewModel.retry()
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.loadData()
    }

    private fun showError(error: String) {
        DialogUtils.showStringOkDialog(requireContext(), error, R.string.ok_text, null)
    }

}
