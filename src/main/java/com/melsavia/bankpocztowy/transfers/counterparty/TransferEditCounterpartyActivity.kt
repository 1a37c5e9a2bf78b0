/*
 * Edits a transfer counterparty. The screen reads a mode and a counterparty from its launch intent
 * and passes both to a Koin-provided view model. Text watchers copy each form field into
 * view-model properties as the user types. The view model's state LiveData drives the loader, the
 * bank data card, whether BIC/SWIFT is editable, and the per-field errors. Its event LiveData
 * either returns the validated counterparty with RESULT_OK and finishes, or shows an error dialog.
 * In FOREIGN mode the screen also upper-cases the account and BIC input and forwards their focus
 * changes to the view model.
 */
package com.melsavia.bankpocztowy.transfers.counterparty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import androidx.core.view.isVisible
import com.melsavia.bankpocztowy.BaseActivityKt
import com.melsavia.bankpocztowy.helpers.SimpleTextWatcher
import com.melsavia.bankpocztowy.network.pojo.Counterparty
import com.melsavia.bankpocztowy.widget.BaseCrossEditText
import app.binding.ActivityTransferEditCounterpartyBinding
import errors.ErrorHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.envelobank.aplikacja.R
import app.util.AndroidVersion
import java.io.Serializable
import kotlin.LazyThreadSafetyMode

class TransferEditCounterpartyActivity : BaseActivityKt() {

    private val errorDialog: ErrorHandler by inject()

    /**
     * NONE skips synchronization, which is fine because the binding is only touched on the main
     * thread. The layout is first inflated when setContentView in onCreate reads binding.root.
     */
    private val binding: ActivityTransferEditCounterpartyBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTransferEditCounterpartyBinding.inflate(layoutInflater)
    }
    /**
     * On API 33 and above the typed getSerializableExtra/getParcelableExtra overloads are used,
     * and below that the older untyped ones. parametersOf passes mode first and counterparty
     * second, so that order must match what the view model's Koin definition expects.
     */
    private val viewModel: TransferEditCounterpartyViewModel by viewModel {
        // Both extras are required; a missing one fails with IllegalArgumentException
        val mode: Serializable = requireNotNull(
            if (AndroidVersion.isAndroidTiramisu()) {
                intent.getSerializableExtra(MODE_KEY, Serializable::class.java)
            } else {
                intent.getSerializableExtra(MODE_KEY)
            }
        )
        val counterparty: Parcelable = requireNotNull(
            if (AndroidVersion.isAndroidTiramisu()) {
                intent.getParcelableExtra(EXTRA_COUNTERPARTY, Parcelable::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>(EXTRA_COUNTERPARTY)
            }
        )
        parametersOf(mode, counterparty)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        // The form is filled from the view model before the LiveData observers are registered, so
        // the first rendered state lands on fields that already hold their initial text.
        bindForm(binding)
        with(viewModel) {
            viewState.observe(this@TransferEditCounterpartyActivity) { renderViewState(binding, it) }
            viewEvent.observe(this@TransferEditCounterpartyActivity, ::onViewEvent)
        }
    }

    private fun setupViews() {
        setupToolbar()
        setNavigationUpCancel()
        setTitle(R.string.transfer_edit_counterparty_title)
    }

    private fun bindForm(binding: ActivityTransferEditCounterpartyBinding) {
        with(binding) {
            toName.apply {
                // Each field's initial text is set before its watcher is attached, so loading the
                // initial value does not immediately write back into the view model.
                setText(viewModel.toName)
                setTextWatcher(object : SimpleTextWatcher() {
                    override fun afterTextChanged(editable: Editable?) {
                        viewModel.toName = editable?.toString().orEmpty()
                    }
                })
            }

            // These FOREIGN-only settings are applied in addition to the common setup below. In
            // DOMESTIC mode the account field keeps its default input type and has no focus
            // listener.
            if (viewModel.mode == TransferEditCounterpartyMode.FOREIGN) {
                toNrb.apply {
                    editText.filters = arrayOf(InputFilter.AllCaps())
                    setFocusChangeListener { _, hasFocus -> viewModel.onBankDataLoaded(hasFocus) }
                    setInputType(BaseCrossEditText.InputType.NRB_WITH_LETTERS)
                }
            }
            toNrb.apply {
                setText(viewModel.toNrb)
                setTextWatcher(object : SimpleTextWatcher() {
                    override fun afterTextChanged(editable: Editable?) {
                        // This reads the inner EditText directly rather than the callback's
                        // Editable, and stores an empty string when the text is null.
                        viewModel.toNrb = toNrb.editText.text?.toString().orEmpty()
                    }
                })
            }

            if (viewModel.mode == TransferEditCounterpartyMode.FOREIGN) {
                bicSwiftCode.apply {
                    editText.filters = arrayOf(InputFilter.AllCaps())
                    setFocusChangeListener { _, hasFocus -> viewModel.onBankDataLoaded(hasFocus) }
                }
            }
            // The BIC/SWIFT field is hidden outside FOREIGN mode. Its watcher is still attached,
            // so the property keeps whatever initial value the view model gave it.
            bicSwiftCode.isVisible = viewModel.mode == TransferEditCounterpartyMode.FOREIGN
            bicSwiftCode.apply {
                setText(viewModel.bicSwiftCode)
                setTextWatcher(object : SimpleTextWatcher() {
                    override fun afterTextChanged(editable: Editable?) {
                        viewModel.bicSwiftCode = editable?.toString().orEmpty()
                    }
                })
            }

            transferAddressView.apply {
                // The add-address control is offered only in DOMESTIC mode. The typed address text
                // is still synced in every mode.
                setAddAddressVisible(viewModel.mode == TransferEditCounterpartyMode.DOMESTIC)
                setToAddressText(viewModel.toAddress)
                addTextWatcher(object : SimpleTextWatcher() {
                    override fun afterTextChanged(editable: Editable?) {
                        viewModel.toAddress = editable?.toString().orEmpty()
                    }
                })
                setOnClickListener { viewModel.onAddToAddressClick() }
            }

            confirmButton.setOnClickListener { viewModel.onConfirmClick() }
        }
    }

    private fun onViewEvent(event: TransferEditCounterpartyViewModel.ViewEvent) {
        when (event) {
            is TransferEditCounterpartyViewModel.ViewEvent.CounterpartyValidationSuccess -> {
                // The validated counterparty is returned under the same key that carried it in. A
                // caller reading the result must use "counterparty".
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(EXTRA_COUNTERPARTY, event.counterparty)
                )
                finish()
            }

            is TransferEditCounterpartyViewModel.ViewEvent.ErrorOccurred -> {
                errorDialog.showError(this, event.throwable)
            }
        }
    }

    private fun renderViewState(
        binding: ActivityTransferEditCounterpartyBinding,
        viewState: TransferEditCounterpartyViewModel.ViewState,
    ) {
        with(binding) {
            setLoaderVisible(viewState.loadingVisible)
            transferAddressView.setAddressExpanded(viewState.toAddressVisible)
            bankDataCard.isVisible = viewState.bankDataLayoutVisible
            bankDataProgressBar.isVisible = viewState.bankDataLoadingVisible

            bankName.setText(viewState.bankName)
            bankAddress.setText(viewState.bankAddress)
            // On every state emission the BIC field is reset from the view model's current value,
            // so a value the view model changes itself becomes visible. Its watcher then stores
            // the same text back.
            bicSwiftCode.setText(viewModel.bicSwiftCode)
            setBicSwiftFieldEnabled(binding, viewState.bicSwiftEnabled)
            // The view state holds string resource ids. A null id passes null to setError, so no
            // message is resolved for that field.
            toName.setError(viewState.toNameError?.let { getString(it) })
            toNrb.setError(viewState.toNrbError?.let { getString(it) })
            bicSwiftCode.setError(viewState.bicSwiftError?.let { getString(it) })
            transferAddressView.setValidationError(viewState.toAddressError?.let { getString(it) })
        }
    }

    /**
     * Turning off focusability blocks editing while the field stays visible, and the action icon
     * is hidden along with it.
     */
    private fun setBicSwiftFieldEnabled(
        binding: ActivityTransferEditCounterpartyBinding,
        enabled: Boolean,
    ) {
        binding.bicSwiftCode.apply {
            editText.isFocusable = enabled
            editText.isFocusableInTouchMode = enabled
            setActionIconEnabledAndVisibility(enabled)
        }
    }

    companion object {
        private const val EXTRA_COUNTERPARTY = "counterparty"
        private const val MODE_KEY = "mode"

        @JvmStatic
        fun createIntent(
            context: Context,
            counterparty: Counterparty?,
            mode: TransferEditCounterpartyMode,
        ): Intent {
            // A null counterparty is replaced by an empty domain Counterparty, so the
            // required-extra check for the counterparty never fails for intents built here. A
            // non-null one is converted with toNew before being stored.
            return Intent(context, TransferEditCounterpartyActivity::class.java)
                .putExtra(EXTRA_COUNTERPARTY, counterparty?.toNew() ?: com.melsavia.bankpocztowy.domain.counterparty.data.Counterparty())
                .putExtra(MODE_KEY, mode)
        }
    }
}
