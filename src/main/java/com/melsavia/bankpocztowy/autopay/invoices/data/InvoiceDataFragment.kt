/*
 * Shows the user's invoice details (name, street address, postcode, city, tax id and invoice mode)
 * in a form and sends edits through InvoiceDataViewModel. Two LiveData streams drive the screen:
 * the fetch result fills the fields and radio group, and the update result reports errors and
 * locks the form again. Within this file the fields are only ever disabled; editing needs a call
 * to the public setFieldsEnabled, which toggles the current state when called with no argument.
 * Saving runs six field validators, asks for confirmation, then passes an InvoiceData built from
 * the current field text to editData.
 */
package com.melsavia.bankpocztowy.autopay.invoices.data

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melsavia.bankpocztowy.BaseFragmentKt
import com.melsavia.bankpocztowy.createSuccessObserver
import app.binding.InvoiceFormBinding as FragmentInvoiceDataBinding
import com.melsavia.bankpocztowy.helpers.FragmentViewBindingProperty
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.validator.validateBasic
import com.melsavia.bankpocztowy.validator.validateNip
import com.melsavia.bankpocztowy.validator.validateNumber
import com.melsavia.bankpocztowy.validator.validatePostcode
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.envelobank.aplikacja.R

class InvoiceDataFragment : BaseFragmentKt(R.layout.fragment_invoice_data) {

    private val viewModel: InvoiceDataViewModel by viewModel()
    private val binding by FragmentViewBindingProperty(FragmentInvoiceDataBinding::bind)
    /**
     * Each watcher is one instance per fragment, created on first focus, and reruns its field's
     * validator on every text change.
     */
    private val nameWatcher by lazy { createWatcher(::nameValidator) }
    private val streetWatcher by lazy { createWatcher(::streetValidator) }
    private val streetNumberWatcher by lazy { createWatcher(::streetNumberValidator) }
    private val zipCodeWatcher by lazy { createWatcher(::zipCodeValidator) }
    private val cityCodeWatcher by lazy { createWatcher(::cityCodeValidator) }
    private val nipWatcher by lazy { createWatcher(::nipValidator) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupSaveClick()
        setupTextWatchers()

        // The form starts read-only, so loaded data can't be edited until setFieldsEnabled enables
        // it.
        setFieldsEnabled(false)
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties both subscriptions to the view's lifetime, so the
        // handlers don't touch binding after the view is destroyed.
        viewModel.getLiveData.observe(viewLifecycleOwner, createSuccessObserver { showInvoiceData(it) })
        viewModel.editLiveData.observe(viewLifecycleOwner, createSuccessObserver { handleUpdateResponse(it) })
    }

    private fun showInvoiceData(response: GetInvoiceDataResponse?) {
        // A status code of 0 counts as success. A null response, a missing rsStatus (statusCode is
        // then null) or any other code shows statusDesc, or the generic error string when that is
        // null.
        if (response != null && response.rsStatus?.statusCode == 0) {
            binding.apply {
                nameEt.setText(response.name)
                streetEt.setText(response.street)
                streetNumberEt.setText(response.homeNumber)
                flatNumberEt.setText(response.flatNumber)
                zipCodeEt.setText(response.postcode)
                cityEt.setText(response.city)
                nipEt.setText(response.taxId)

                // Null or unknown modes leave the radio group as it is.
                selectInvoiceMode(response.invoiceMode)
            }
        } else {
            val msg = response?.rsStatus?.statusDesc ?: getString(R.string.autopay_invoice_data_error)
            DialogUtils.showStringOkDialog(context, msg, R.string.ok_text, null)
        }
    }

    private fun setupSaveClick() {
        binding.saveBt.setOnClickListener { onSaveClicked(it) }
    }

    private fun onSaveClicked(view: View) {
        // Every validator runs, so each invalid field is checked, not just the first. They run
        // bottom-up so the last requestFocus lands on the topmost invalid field: with street and
        // NIP both invalid, focus goes to NIP and then ends on street.
        var isValid = true

        if (!nipValidator()) {
            binding.nipEt.requestFocus()
            isValid = false
        }
        if (!cityCodeValidator()) {
            binding.cityEt.requestFocus()
            isValid = false
        }
        if (!zipCodeValidator()) {
            binding.zipCodeEt.requestFocus()
            isValid = false
        }
        if (!streetNumberValidator()) {
            binding.streetNumberEt.requestFocus()
            isValid = false
        }
        if (!streetValidator()) {
            binding.streetEt.requestFocus()
            isValid = false
        }
        if (!nameValidator()) {
            binding.nameEt.requestFocus()
            isValid = false
        }

        if (isValid) {
            // The dialog opens only when all six checks pass; the flat number and the invoice mode
            // are not validated.
            val dialog = AlertDialog.Builder(activity)
                    .setMessage(R.string.autopay_invoice_data_dialog_message)
                    .setNegativeButton(R.string.cancel) { dialogInterface, i -> onCancelDialog(dialogInterface, i) }
                    .setPositiveButton(R.string.dialog_button_accept) { dialogInterface, i -> onConfirmSave(dialogInterface, i) }
                    .create()
            dialog.show()
        }
    }

    /**
     * Cancel does no work here; the AlertDialog dismisses itself when a button is pressed.
     */
    private fun onCancelDialog(dialogInterface: DialogInterface, i: Int) {}

    private fun onConfirmSave(dialogInterface: DialogInterface, i: Int) {
        // Field values are read at confirm time, not when Save was tapped.
        viewModel.editData(buildInvoiceData())
    }

    private fun handleUpdateResponse(response: UpdateInvoiceDataResponse?) {
        if (response != null && response.rsStatus?.statusCode == 0) {

        } else {
            val msg = response?.rsStatus?.statusDesc ?: getString(R.string.autopay_invoice_data_error)
            DialogUtils.showStringOkDialog(context, msg, R.string.ok_text, null)
        }

        // Runs after every update response, success or failure, so the form always returns to
        // read-only.
        setFieldsEnabled(false)
    }

    private fun setupTextWatchers() {
        binding.nameEt.attachFocusWatcher(nameWatcher)
        binding.streetEt.attachFocusWatcher(streetWatcher)
        binding.streetNumberEt.attachFocusWatcher(streetNumberWatcher)
        binding.zipCodeEt.attachFocusWatcher(zipCodeWatcher)
        binding.cityEt.attachFocusWatcher(cityCodeWatcher)
        binding.nipEt.attachFocusWatcher(nipWatcher)
    }

    private fun TextInputEditText.attachFocusWatcher(watcher: TextWatcher) {
        // This replaces any earlier focus listener on the field. The watcher is attached only once
        // the field gains focus, so live validation starts only for fields the user has entered or
        // that onSaveClicked focused. Calling afterTextChanged straight away checks the text
        // already present without waiting for a keystroke.
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                addTextChangedListener(watcher)
                // Validate the current text right away
                watcher.afterTextChanged(this.text)
            }
        }
    }

    /**
     * With no argument, the state of nameEt stands for the whole form and is inverted: if the form
     * is disabled, setFieldsEnabled() enables every field, the radio buttons and Save.
     */
    fun setFieldsEnabled(enabled: Boolean = !binding.nameEt.isEnabled) {
        binding.nameEt.apply {
            isEnabled = enabled
            binding.nameContainer.setClearIconEnabled(enabled)
        }

        binding.streetEt.apply {
            isEnabled = enabled
            binding.streetContainer.setClearIconEnabled(enabled)
        }

        binding.streetNumberEt.apply {
            isEnabled = enabled
            binding.streetNumberContainer.setClearIconEnabled(enabled)
        }

        binding.zipCodeEt.apply {
            isEnabled = enabled
            binding.zipCodeContainer.setClearIconEnabled(enabled)
        }

        binding.cityEt.apply {
            isEnabled = enabled
            binding.cityContainer.setClearIconEnabled(enabled)
        }

        binding.nipEt.apply {
            isEnabled = enabled
            binding.nipContainer.setClearIconEnabled(enabled)
        }

        binding.flatNumberEt.apply {
            isEnabled = enabled
            binding.flatNumberContainer.setClearIconEnabled(enabled)
        }

        setRadioGroupEnabled(enabled)

        binding.saveBt.isEnabled = enabled
    }

    private fun setRadioGroupEnabled(enabled: Boolean) {
        // Each radio button is enabled or disabled one by one, rather than only the group
        // container.
        for (i in 0 until binding.radioGroup.childCount) {
            binding.radioGroup.getChildAt(i).isEnabled = enabled
        }
    }

    private fun TextInputLayout.setClearIconEnabled(enabled: Boolean) {
        // The clear-text icon appears only while a field is editable, so a locked field can't be
        // emptied through it.
        endIconMode = when {
            enabled -> TextInputLayout.END_ICON_CLEAR_TEXT
            else -> TextInputLayout.END_ICON_NONE
        }
    }

    /**
     * The validators work on the TextInputLayout containers and return whether the field passed.
     * Both the focus watchers and onSaveClicked use them.
     */
    private fun nameValidator() = binding.nameContainer.validateBasic()
    private fun streetValidator() = binding.streetContainer.validateBasic()
    private fun zipCodeValidator() = binding.zipCodeContainer.validatePostcode()
    private fun cityCodeValidator() = binding.cityContainer.validateBasic()
    private fun streetNumberValidator() = binding.streetNumberContainer.validateNumber()
    private fun nipValidator() = binding.nipContainer.validateNip()

    private fun selectInvoiceMode(invoiceMode: InvoiceMode?) {
        when (invoiceMode) {
            InvoiceMode.ONE_TO_ONE -> with(binding) {
                oneToOneRb.isChecked = true
                // jumpDrawablesToCurrentState skips the check animation, so the loaded mode
                // appears at once.
                oneToOneRb.jumpDrawablesToCurrentState()
            }
            InvoiceMode.CUMULATIVE -> with(binding) {
                cumulativeRb.isChecked = true
                cumulativeRb.jumpDrawablesToCurrentState()
            }
            InvoiceMode.NONE -> with(binding) {
                noneRb.isChecked = true
                noneRb.jumpDrawablesToCurrentState()
            }
            else -> {}
        }
    }

    private fun buildInvoiceData(): InvoiceData {
        val name = binding.nameEt.text.toString()
        val street = binding.streetEt.text.toString()
        val streetNumber = binding.streetNumberEt.text.toString()
        val flatNumber = binding.flatNumberEt.text.toString()
        val zipCode = binding.zipCodeEt.text.toString()
        val city = binding.cityEt.text.toString()
        val nip = binding.nipEt.text.toString()
        val invoiceMode = getSelectedInvoiceMode()

        // Arguments are positional and the constructor takes nip first, so the order here matters,
        // not the order the fields were read in.
        return InvoiceData(nip, name, city, street, streetNumber, flatNumber, zipCode, invoiceMode)
    }

    private fun getSelectedInvoiceMode(): InvoiceMode? {
        // With no button checked, the id is -1, which matches none of the buttons and gives null.
        return when (binding.radioGroup.checkedRadioButtonId) {
            binding.oneToOneRb.id -> InvoiceMode.ONE_TO_ONE
            binding.cumulativeRb.id -> InvoiceMode.CUMULATIVE
            binding.noneRb.id -> InvoiceMode.NONE
            else -> null
        }
    }

    private fun createWatcher(validator: () -> Boolean): TextWatcher = ValidatingTextWatcher(validator)

    /**
     * The watcher ignores the edited text; the validator reads its own container.
     */
    private class ValidatingTextWatcher(
            private val validator: () -> Boolean
    ) : SimpleTextWatcher() {
        override fun afterTextChanged(editable: Editable?) {
            super.afterTextChanged(editable)
            validator()
        }
    }

    companion object {

        /**
         * Takes no arguments; the view model supplies all data.
         */
        fun newInstance() = InvoiceDataFragment()
    }
}
