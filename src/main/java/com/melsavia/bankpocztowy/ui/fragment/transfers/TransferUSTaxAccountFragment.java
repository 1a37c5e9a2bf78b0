/*
 * Builds a tax transfer form that switches between a US-recipient flow and an other-authority
 * flow, and turns the entries into a transfer order. The host supplies the symbol and office lists
 * through setTransferData and a recipient type index through setTaxTransferRecipientType.
 * resolveTaxFormType combines that index, the chosen form symbol and a checkbox into one of four
 * TaxFormType cases, which drive view visibility, validation, the account-number source and the
 * order class. Symbol and place pickers run as separate activities whose results set the two
 * current selections, each choice filtering the other by payment method. The binding exists only
 * between onCreateView and onDestroyView, so public methods that touch views must be called inside
 * that window.
 */
package com.melsavia.bankpocztowy.ui.fragment.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;
import com.melsavia.bankpocztowy.domain.order.data.OrderType;
import com.melsavia.bankpocztowy.extensions.StringExtensionsKt;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.TaxFormOfficeAccount;
import com.melsavia.bankpocztowy.network.pojo.TaxFormSymbol;
import com.melsavia.bankpocztowy.network.pojo.TaxOfficeAccount;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrderType;
import com.melsavia.bankpocztowy.network.pojo.request.TaxStandardTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.request.TaxToOtherTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.request.TaxToUsPitIrpTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.request.TaxToUsPitTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.request.TaxToUsTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.response.TransferParamsResponseData;
import com.melsavia.bankpocztowy.ui.activity.transfer.ChooseTaxFormPlaceActivity;
import com.melsavia.bankpocztowy.ui.activity.transfer.ChooseTaxFormSymbol;
import com.melsavia.bankpocztowy.ui.activity.transfer.TransferDataTransmitHelper;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.validator.TextValidators;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

import ui.fragments.BaseNetworkFragment;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

import app.ui.adapters.TaxOfficeAccountAdapter;

import app.binding.UsTaxAccountBinding;

import kotlin.Lazy;

public class TransferUSTaxAccountFragment
        extends BaseNetworkFragment {
    /**
     * Index into the TAX_TRANSFER_RECIPIENT_TYPE dictionary items; it stays 0 until
     * setTaxTransferRecipientType is called.
     */
    private int taxTransferRecipientType;
    /**
     * Resolved from Koin on first getValue and shared by the recipient-type lookup and the default
     * IRP name and city texts.
     */
    private final Lazy<Dictionary> dictionaryLazy = KoinJavaComponent.inject(Dictionary.class);
    /**
     * Full lists copied in setTransferData; the pickers and the lookup-by-code methods read them,
     * so they stay null until that call.
     */
    private ArrayList<TaxFormSymbol> taxFormSymbols;
    private ArrayList<TaxFormOfficeAccount> taxFormOfficeAccounts;
    /**
     * Accounts of the chosen place whose payment method matches the symbol, in spinner order;
     * spinner positions index into this list.
     */
    private ArrayList<TaxOfficeAccount> filteredOfficeAccounts;
    /**
     * The two user choices; either may be null, and each is reset when it shares no payment method
     * with the other.
     */
    private TaxFormSymbol currentTaxFormSymbol;
    private TaxFormOfficeAccount currentTaxFormOfficeAccount;
    private UsTaxAccountBinding binding;
    /**
     * Saved transfer data read only by prefillFromTransferHelper; it stays null with the
     * no-argument constructor, which makes prefill return at once.
     */
    private TransferDataTransmitHelper transferDataHelper;

    /**
     * Both launchers are registered in field initialisers, so registration happens while the
     * fragment is constructed; each passes the picker's returned Intent to its handler.
     */
    private final ActivityResultLauncher<Intent> taxFormSymbolLauncher = ActivityResultHelper.registerFragmentResult(this, this::onTaxFormSymbolResult);
    private final ActivityResultLauncher<Intent> taxOfficeLauncher = ActivityResultHelper.registerFragmentResult(this, this::onOfficeAccountResult);


    /**
     * No-argument constructor, which the Android framework uses when it recreates a fragment;
     * transferDataHelper stays null in that case.
     */
    public TransferUSTaxAccountFragment() {
    }

    public TransferUSTaxAccountFragment(TransferDataTransmitHelper helper) {
        this.transferDataHelper = helper;
    }

    private void onClearOfficeAccountClick(View view) {
        resetOfficeAccount();
    }

    /**
     * A null result leaves the state as it is. Otherwise the symbol from the TAX_FORM extra is
     * stored, its label is shown, its error is cleared and the clear icon appears.
     */
    private void onTaxFormSymbolResult(Intent result) {
        if (result != null) {
            currentTaxFormSymbol = (TaxFormSymbol) result.getSerializableExtra("TAX_FORM");
            binding.taxFormSymbolText.setText(currentTaxFormSymbol.getSymbol());
            binding.taxSymbolError.setText(null);
            binding.taxSymbolError.setVisibility(View.INVISIBLE);
            // The mismatched place must be dropped before the visibility update, because that
            // update rebuilds the spinner from the current symbol and place pair.
            clearOfficeAccountIfNoMatch();
            binding.clearFormSymbolIcon.setVisibility(View.VISIBLE);
            updateViewsVisibility();
        }
    }

    /**
     * Stores the place from the STRING extra and shows it. Only the spinner is refreshed here,
     * because the form type does not depend on the place.
     */
    private void onOfficeAccountResult(Intent result) {
        if (result != null) {
            currentTaxFormOfficeAccount
                    = (TaxFormOfficeAccount) result.getSerializableExtra("STRING");
            binding.usAuthorityDetails.cityContainerTitle.setText(currentTaxFormOfficeAccount.getPlace());
            binding.usAuthorityDetails.cityError.setText(null);
            binding.usAuthorityDetails.cityError.setVisibility(View.INVISIBLE);
            // The symbol is reset if the new place has no account with its payment method, so the
            // latest choice is the one that stays.
            clearTaxFormSymbolIfNoMatch();
            binding.usAuthorityDetails.clearCityIcon.setVisibility(View.VISIBLE);
            updateOfficeAccountListVisibility();
        }
    }

    private void onTaxFormSymbolClick(View view) {
        openTaxFormSymbolPicker();
    }

    private void onTaxOfficeClick(View view) {
        openTaxOfficePicker();
    }

    private void onClearTaxFormSymbolClick(View view) {
        clearTaxFormSymbol();
    }

    private void onPitCheckedClick(View view) {
        updateViewsVisibility();
    }

    /**
     * GONE rather than INVISIBLE, so hidden sections take no layout space.
     */
    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setupListeners() {
        binding.taxFormSymbolContainer.setOnClickListener(this::onTaxFormSymbolClick);
        binding.usAuthorityDetails.cityContainer.setOnClickListener(this::onTaxOfficeClick);
        binding.clearFormSymbolIcon.setOnClickListener(this::onClearTaxFormSymbolClick);
        binding.usAuthorityDetails.clearCityIcon.setOnClickListener(this::onClearOfficeAccountClick);
        binding.personalTaxAccountCheckBox.setOnClickListener(this::onPitCheckedClick);
    }



    /**
     * Rebuilds filteredOfficeAccounts from the chosen place, keeping accounts whose payment method
     * equals the symbol's. For example, a place with accounts of methods A, B and A and a symbol
     * of method A gives two spinner entries. Both selections must be non-null, which
     * updateOfficeAccountListVisibility checks before calling.
     */
    private void setupOfficeAccountsAdapter() {
        filteredOfficeAccounts = new ArrayList<>();
        for (TaxOfficeAccount it : currentTaxFormOfficeAccount.getTaxOfficeAccounts()) {
            if (it.getPaymentMethod().equals(currentTaxFormSymbol.getPaymentMethod())) {
                filteredOfficeAccounts.add(it);
            }
        }
        TaxOfficeAccountAdapter taxOfficeAccountAdapter = new TaxOfficeAccountAdapter(getContext(), filteredOfficeAccounts);
        binding.usAuthorityDetails.taxAuthoritySpinner.setAdapter(
                taxOfficeAccountAdapter);
    }

    /**
     * Until a recipient type is set, both the US section and the other-authority section stay
     * hidden.
     */
    private void hideInitialViews() {
        setViewVisible(binding.usDetailsContainer, false);
        setViewVisible(binding.taxAuthorityDetails.getRoot(), false);
    }

    /**
     * Offers only the symbols compatible with the chosen place (see filterTaxFormSymbols), with a
     * title for the picker screen.
     */
    private void openTaxFormSymbolPicker() {
        Intent intent = new Intent(getContext(), ChooseTaxFormSymbol.class);
        intent.putExtra("TAX_FORM_LIST", filterTaxFormSymbols());
        intent.putExtra("TITLE", getResources().getString(R.string.title_tax_symbol));
        taxFormSymbolLauncher.launch(intent);
    }

    // A US recipient with an IRP form symbol pays either to the office account (checkbox checked) or to a personal account.
    private TaxFormType resolveTaxFormType() {
        // Only the dictionary name US leads to a US case. Within US, a missing symbol, or one
        // whose irp flag is not TRUE (including null), gives US_NO_PIT. The index must lie within
        // the loaded dictionary items.
        if (((DictionaryItem) dictionaryLazy.getValue().getItems(DictionaryName.TAX_TRANSFER_RECIPIENT_TYPE).get(taxTransferRecipientType)).getName()
                .equals("US")) {
            boolean isIrp;
            if (currentTaxFormSymbol != null && Boolean.TRUE.equals(currentTaxFormSymbol.getIrp()) ) {
                isIrp = true;
            } else {
                isIrp = false;
            }
            if (isIrp) {
                if (binding.personalTaxAccountCheckBox.isChecked()) {
                    return TaxFormType.US_PIT;
                }
                return TaxFormType.US_PIT_PERSONAL;
            }
            return TaxFormType.US_NO_PIT;
        }
        return TaxFormType.NO_US;
    }

    /**
     * The spinner shows only when both a symbol and a place are chosen, and its adapter is rebuilt
     * on every call so it follows the latest pair.
     */
    private void updateOfficeAccountListVisibility() {
        boolean visibility;
        if (currentTaxFormSymbol != null && currentTaxFormOfficeAccount != null) {
            visibility = true;
        } else {
            visibility = false;
        }
        setViewVisible(binding.usAuthorityDetails.taxAuthoritySpinner, visibility);
        if (visibility) {
            setupOfficeAccountsAdapter();
        }
    }

    /**
     * With an IRP symbol and the box unchecked (US_PIT_PERSONAL), the US container and the
     * personal account field show, while the authority details and the spinner hide. With the box
     * checked (US_PIT), the personal field hides and the authority details show. With no symbol,
     * only the US container itself shows.
     */
    private void updateViewsVisibility() {
        TaxFormType taxFormType = resolveTaxFormType();
        boolean anyFormSymbolSelected = currentTaxFormSymbol != null;
        setViewVisible(binding.usDetailsContainer, taxFormType.isUs());
        setViewVisible(binding.taxAuthorityDetails.getRoot(), taxFormType.is(TaxFormType.NO_US));
        setViewVisible(binding.personalTaxAccountDetailsContainer,
                anyFormSymbolSelected && taxFormType.is(TaxFormType.US_PIT, TaxFormType.US_PIT_PERSONAL));
        setViewVisible(binding.personalTaxAccountText, anyFormSymbolSelected && taxFormType.is(TaxFormType.US_PIT_PERSONAL));
        setViewVisible(binding.usAuthorityDetails.getRoot(),
                anyFormSymbolSelected && taxFormType
                        .is(TaxFormType.US_PIT, TaxFormType.US_NO_PIT));
        updateOfficeAccountListVisibility();
    }

    /**
     * Offers only the places that hold an account for the chosen symbol's payment method.
     */
    private void openTaxOfficePicker() {
        Intent intent = new Intent(getContext(), ChooseTaxFormPlaceActivity.class);
        intent.putExtra("TAX_FORM_LIST", filterOfficeAccountsForSymbol());
        taxOfficeLauncher.launch(intent);
    }

    /**
     * Clear-icon path for the place: the clear hides the spinner, and it stays hidden because the
     * place is now null.
     */
    private void resetOfficeAccount() {
        clearOfficeAccountSelection();
        updateOfficeAccountListVisibility();
    }

    /**
     * Fails and shows the empty-field error when no place is chosen. Success hides the error but
     * keeps its layout space, because it uses INVISIBLE.
     */
    private boolean validateOfficeAccount() {
        if (currentTaxFormOfficeAccount == null) {
            binding.usAuthorityDetails.cityError.setText(getResources().getString(R.string.empty_field));
            binding.usAuthorityDetails.cityError.setVisibility(View.VISIBLE);
            return false;
        }
        binding.usAuthorityDetails.cityError.setText(null);
        binding.usAuthorityDetails.cityError.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * Checks run in order: a blank field gives the empty-field error, fewer than 26 characters
     * gives the too-short error, and only then does the alphanumeric check decide. A 20-character
     * entry, for example, stops at the length check.
     */
    private boolean validatePersonalAccount() {
        if (StringExtensionsKt.isNotNullOrBlank(binding.personalTaxAccountText.getText())) {
            if (binding.personalTaxAccountText.getText().length() < 26) {
                binding.personalTaxAccountText.setError(getString(R.string.nrb_error_too_short));
                return false;
            }
            if (TextValidators.isAlphanumericUpTo34(binding.personalTaxAccountText.getText())) {
                binding.personalTaxAccountText.setError(null);
                return true;
            }
            binding.personalTaxAccountText.setError(getString(R.string.nrb_error));
            return false;
        }
        binding.personalTaxAccountText.setError(getResources().getString(R.string.empty_field));
        return false;
    }

    /**
     * Same error handling as validateOfficeAccount, applied to the form symbol.
     */
    private boolean validateTaxFormSymbol() {
        if (currentTaxFormSymbol == null) {
            binding.taxSymbolError.setText(getResources().getString(R.string.empty_field));
            binding.taxSymbolError.setVisibility(View.VISIBLE);
            return false;
        }
        binding.taxSymbolError.setText(null);
        binding.taxSymbolError.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * The same blank, 26-character and alphanumeric checks as validatePersonalAccount, applied to
     * the other-authority account field.
     */
    private boolean validateNoUsRecipient() {
        if (StringExtensionsKt.isNullOrBlank(binding.taxAuthorityDetails.taxAuthorityDetailsNrbText.getText())) {
            binding.taxAuthorityDetails.taxAuthorityDetailsNrbText.setError(getResources().getString(R.string.empty_field));
            return false;
        }
        if (binding.taxAuthorityDetails.taxAuthorityDetailsNrbText.getText().length() < 26) {
            binding.taxAuthorityDetails.taxAuthorityDetailsNrbText.setError(getString(R.string.nrb_error_too_short));
            return false;
        }
        if (TextValidators.isAlphanumericUpTo34(binding.taxAuthorityDetails.taxAuthorityDetailsNrbText.getText())) {
            binding.taxAuthorityDetails.taxAuthorityDetailsNrbText.setError(null);
            return true;
        }
        binding.taxAuthorityDetails.taxAuthorityDetailsNrbText.setError(getString(R.string.nrb_error));
        return false;
    }

    /**
     * Counts the chosen place's accounts that have the symbol's payment method. Zero means the
     * pair cannot be used, so the place and its labels reset. The spinner is left alone; callers
     * follow this with a visibility update.
     */
    private void clearOfficeAccountIfNoMatch() {
        if (currentTaxFormOfficeAccount != null) {
            int count = 0;
            for (TaxOfficeAccount it : currentTaxFormOfficeAccount.getTaxOfficeAccounts()) {
                if (it.getPaymentMethod().equals(currentTaxFormSymbol.getPaymentMethod())) {
                    count += 1;
                }
            }
            if (count == 0) {
                currentTaxFormOfficeAccount = null;
                binding.usAuthorityDetails.cityContainerTitle.setText(R.string.transfer_us_city);
                binding.usAuthorityDetails.clearCityIcon.setVisibility(View.GONE);
                binding.usAuthorityDetails.cityError.setText(null);
                binding.usAuthorityDetails.cityError.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Counterpart that runs after a place is chosen: it resets the symbol and its labels when the
     * place has no account with the symbol's payment method.
     */
    private void clearTaxFormSymbolIfNoMatch() {
        if (currentTaxFormSymbol != null) {
            int count = 0;
            for (TaxOfficeAccount it : currentTaxFormOfficeAccount.getTaxOfficeAccounts()) {
                if (it.getPaymentMethod().equals(currentTaxFormSymbol.getPaymentMethod())) {
                    count += 1;
                }
            }
            if (count == 0) {
                currentTaxFormSymbol = null;
                binding.taxFormSymbolText.setText(R.string.transfer_us_tax_symbol);
                binding.clearFormSymbolIcon.setVisibility(View.GONE);
                binding.taxSymbolError.setText(null);
                binding.taxSymbolError.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Resets the place and hides the spinner directly; unlike clearTaxFormSymbol, it does not
     * refresh the other sections.
     */
    private void clearOfficeAccountSelection() {
        binding.usAuthorityDetails.cityContainerTitle.setText(R.string.transfer_us_city);
        binding.usAuthorityDetails.clearCityIcon.setVisibility(View.GONE);
        currentTaxFormOfficeAccount = null;
        binding.usAuthorityDetails.cityError.setText(null);
        binding.usAuthorityDetails.cityError.setVisibility(View.INVISIBLE);
        binding.usAuthorityDetails.taxAuthoritySpinner.setVisibility(View.GONE);
    }

    /**
     * Ends with a full visibility update, because without a symbol the form type and the shown
     * sections change.
     */
    private void clearTaxFormSymbol() {
        binding.taxFormSymbolText.setText(R.string.transfer_us_tax_symbol);
        binding.clearFormSymbolIcon.setVisibility(View.GONE);
        currentTaxFormSymbol = null;
        binding.taxSymbolError.setText(null);
        binding.taxSymbolError.setVisibility(View.INVISIBLE);
        updateViewsVisibility();
    }

    /**
     * Linear search by symbol text, used by prefill. It returns the first match, or logs and
     * returns null when none exists.
     */
    private TaxFormSymbol
    findTaxFormSymbolByCode(String returnTaxFormCode) {
        for (TaxFormSymbol taxFormSymbol : taxFormSymbols) {
            if (taxFormSymbol.getSymbol().equals(returnTaxFormCode)) {
                return taxFormSymbol;
            }
        }
        Timber.e("findCurrentTaxFormByFromUSCode: taxFormSymbol not found");
        return null;
    }

    /**
     * Same search over places, matching the place string against the saved city code.
     */
    private TaxFormOfficeAccount findTaxFormOfficeAccountByCode(String returnTaxFormCode) {
        for (TaxFormOfficeAccount taxFormOfficeAccount : taxFormOfficeAccounts) {
            if (taxFormOfficeAccount.getPlace().equals(returnTaxFormCode)) {
                return taxFormOfficeAccount;
            }
        }
        Timber.e("findCurrentTaxFormOfficeAccountByCityCode: cityCode not found");
        return null;
    }

    /**
     * Keeps each place once if any of its accounts has the symbol's payment method; the break
     * stops at the first hit, so a place with two matching accounts is not added twice. With no
     * symbol or no payment method, the full list object itself is returned.
     */
    private ArrayList<TaxFormOfficeAccount> filterOfficeAccountsForSymbol() {
        if (currentTaxFormSymbol != null && currentTaxFormSymbol.getPaymentMethod() != null) {
            ArrayList<TaxFormOfficeAccount> filteredOfficeAccounts = new ArrayList();
            for (TaxFormOfficeAccount taxOfficeAccounts : taxFormOfficeAccounts) {
                for (TaxOfficeAccount taxOfficeAccount : taxOfficeAccounts.getTaxOfficeAccounts()) {
                    if (taxOfficeAccount.getPaymentMethod().equals(currentTaxFormSymbol.getPaymentMethod())) {
                        filteredOfficeAccounts.add(taxOfficeAccounts);
                        break;
                    }
                }
            }
            return filteredOfficeAccounts;

        }
        return taxFormOfficeAccounts;
    }

    /**
     * Collects the chosen place's payment methods into a set and keeps the symbols whose method is
     * in it. For example, methods A, A and B keep symbols of A or B, each once. With no place, or
     * with a null or empty account list, every symbol is offered.
     */
    private ArrayList<TaxFormSymbol> filterTaxFormSymbols() {
        if (currentTaxFormOfficeAccount == null || currentTaxFormOfficeAccount.getTaxOfficeAccounts() == null ||
                currentTaxFormOfficeAccount.getTaxOfficeAccounts().isEmpty()) {
            return taxFormSymbols;
        }
        Set<String> paymentMethods = new HashSet<>();
        for (TaxOfficeAccount it : currentTaxFormOfficeAccount.getTaxOfficeAccounts()) {
            paymentMethods.add(it.getPaymentMethod());
        }
        ArrayList<TaxFormSymbol> filteredTaxFormSymbols = new ArrayList<>();
        for (TaxFormSymbol taxFormSymbols : taxFormSymbols) {
            for (String paymentMethod : paymentMethods) {
                if (paymentMethod.equals(taxFormSymbols.getPaymentMethod())) {
                    filteredTaxFormSymbols.add(taxFormSymbols);
                }
            }
        }
        return filteredTaxFormSymbols;
    }

    /**
     * Other-authority order: the name, the address only when the address view is shown and not
     * empty, and the typed account number.
     */
    private TaxToOtherTransferOrder buildNoUsTransferOrder() {
        TaxToOtherTransferOrder transferOrder
                = new TaxToOtherTransferOrder();
        transferOrder.setEntityName(binding.taxAuthorityDetails.taxAuthorityDetailsNameText.getText());
        if (binding.taxAuthorityDetails.taxAuthorityDetailsAddressView.isAddressVisible() && !binding.taxAuthorityDetails.taxAuthorityDetailsAddressView.isAddressEmpty()) {
            transferOrder.setEntityAddress(binding.taxAuthorityDetails.taxAuthorityDetailsAddressView.getAddress());
        }
        transferOrder.setToNrb(resolveRecipientAccountNumber());
        return transferOrder;
    }

    /**
     * Built for US_PIT_PERSONAL: the symbol and the typed personal account, with no place.
     */
    private TaxToUsPitIrpTransferOrder buildUsPitIrpTransferOrder() {
        TaxToUsPitIrpTransferOrder transferOrder
                = new TaxToUsPitIrpTransferOrder();
        transferOrder.setFormUSCode(currentTaxFormSymbol.getSymbol());
        transferOrder.setToNrb(resolveRecipientAccountNumber());
        return transferOrder;
    }

    /**
     * Built for US_PIT: the symbol, the place and the account selected in the spinner.
     */
    private TaxToUsPitTransferOrder buildUsPitTransferOrder() {
        TaxToUsPitTransferOrder transferOrder
                = new TaxToUsPitTransferOrder();
        transferOrder.setFormUSCode(currentTaxFormSymbol.getSymbol());
        transferOrder.setCityCode(currentTaxFormOfficeAccount.getPlace());
        transferOrder.setToNrb(resolveRecipientAccountNumber());
        return transferOrder;
    }

    /**
     * Chooses the account source by form type: the typed field for other authorities and for
     * personal IRP, otherwise the spinner position looked up in filteredOfficeAccounts. That list
     * must already have been filled for the current pair.
     */
    private String resolveRecipientAccountNumber() {
        TaxFormType taxFormType = resolveTaxFormType();
        switch (taxFormType) {
            case NO_US:
                return binding.taxAuthorityDetails.taxAuthorityDetailsNrbText.getText();
            case US_PIT:
            case US_NO_PIT:
                return ((TaxOfficeAccount) filteredOfficeAccounts.get(binding.usAuthorityDetails.taxAuthoritySpinner.getSelectedItemPosition())
                ).getNrb();
            case US_PIT_PERSONAL:
                return binding.personalTaxAccountText.getText();
        }
        return null;
    }

    /**
     * Built for US_NO_PIT, with the same three fields as the US_PIT order in a different order
     * class.
     */
    private TaxToUsTransferOrder buildUsNoPitTransferOrder() {
        TaxToUsTransferOrder transferOrder
                = new TaxToUsTransferOrder();
        transferOrder.setFormUSCode(currentTaxFormSymbol.getSymbol());
        transferOrder.setCityCode(currentTaxFormOfficeAccount.getPlace());
        transferOrder.setToNrb(resolveRecipientAccountNumber());
        return transferOrder;
    }

    /**
     * Uses & and &= instead of short-circuit operators, so every validator in a branch runs and
     * shows its own error; a missing place and a missing symbol are both marked. The personal IRP
     * case checks only the typed account.
     */
    public boolean isFormValid() {
        boolean isValid;
        TaxFormType taxFormType = resolveTaxFormType();
        if (taxFormType.isUs()) {
            if (taxFormType.equals(TaxFormType.US_PIT_PERSONAL)) {
                return validatePersonalAccount();
            } else {
                isValid = (true & validateOfficeAccount());
                isValid &= validateTaxFormSymbol();
            }
        } else {
            isValid = TextValidators.validateTransferText(getContext(), binding.taxAuthorityDetails.taxAuthorityDetailsNameText);
            isValid &= validateNoUsRecipient();
            isValid &= binding.taxAuthorityDetails.taxAuthorityDetailsAddressView.validateAddress();
        }
        return isValid;
    }

    public TaxFormSymbol getCurrentTaxForm() {
        return currentTaxFormSymbol;
    }

    /**
     * Raw text of the personal account field, whatever form type is active.
     */
    public String getPersonalAccount() {
        return binding.personalTaxAccountText.getText();
    }

    /**
     * Dispatches on the same form type as resolveRecipientAccountNumber. Call it only after
     * isFormValid passes, because the US builders read the symbol, and all US builders except the
     * personal one read the place, without null checks.
     */
    public TaxStandardTransferOrder getTaxToUsTransferOrder() {
        TaxFormType taxFormType = resolveTaxFormType();
        switch (taxFormType) {
            case NO_US:
                return buildNoUsTransferOrder();
            case US_PIT:
                return buildUsPitTransferOrder();
            case US_PIT_PERSONAL:
                return buildUsPitIrpTransferOrder();
            case US_NO_PIT:
                return buildUsNoPitTransferOrder();
        }
        return null;
    }

    /**
     * Captures the form as a TransferDataTransmitHelper with the fields that
     * prefillFromTransferHelper reads back. For US office cases the place fills both the city code
     * and the address, and notPersonalAccount is true only for US_PIT. The spinner position is
     * saved for every form type.
     */
    public TransferDataTransmitHelper getTransferDataTransmitHelper() {
        String accountNumber = resolveRecipientAccountNumber();
        TaxFormType taxFormType = resolveTaxFormType();
        String place = null;
        String taxAuthorityAddress = null;
        String recipientName;
        switch (taxFormType) {
            case NO_US:
                recipientName = binding.taxAuthorityDetails.taxAuthorityDetailsNameText.getText();
                if (binding.taxAuthorityDetails.taxAuthorityDetailsAddressView.isAddressVisible()) {
                    taxAuthorityAddress = binding.taxAuthorityDetails.taxAuthorityDetailsAddressView.getAddress();
                }
                break;
            case US_PIT:
            case US_NO_PIT:
                recipientName = (filteredOfficeAccounts.get(binding.usAuthorityDetails.taxAuthoritySpinner.getSelectedItemPosition())
                ).getName();
                place = currentTaxFormOfficeAccount.getPlace();
                taxAuthorityAddress = currentTaxFormOfficeAccount.getPlace();
                break;
            case US_PIT_PERSONAL: {
                // For personal IRP, the recipient name and city come from fixed MESSAGES
                // dictionary keys, not from user input.
                recipientName = dictionaryLazy.getValue().getText(DictionaryName.MESSAGES, "PAY_DEFAULT_IRP_US_NAME");
                taxAuthorityAddress = dictionaryLazy.getValue().getText(DictionaryName.MESSAGES, "PAY_DEFAULT_IRP_US_CITY");
                break;
            }
            default:
                recipientName = null;
                break;
        }
        String formUSCode = null;
        if (taxFormType.isUs()) {
            formUSCode = currentTaxFormSymbol.getSymbol();
        }
        return TransferDataTransmitHelper.builder()
                .withFormUSCode(formUSCode)
                .withCityCode(place)
                .withTaxAuthorityItemPosition(binding.usAuthorityDetails.taxAuthoritySpinner.getSelectedItemPosition())
                .withTaxAuthorityName(recipientName)
                .withTaxAuthorityNrb(accountNumber)
                .withTaxAuthorityAddress(taxAuthorityAddress)
                .withUsRecipient(taxFormType.isUs())
                .withNotPersonalAccount(taxFormType == TaxFormType.US_PIT)
                .build();
    }

    /**
     * Replays saved data through the same steps as the picker handlers, symbol first and place
     * second, so each can reset the other on a payment-method mismatch. It needs setTransferData
     * to have run, since the lookups search the full lists, and a live binding. A code with no
     * match leaves that choice null and its label empty.
     */
    public void prefillFromTransferHelper() {
        if (transferDataHelper == null) return;
        if (transferDataHelper.isUsRecipient()) {
            if (StringExtensionsKt.isNotNullOrBlank(transferDataHelper.getFormUSCode())) {
                currentTaxFormSymbol = findTaxFormSymbolByCode(transferDataHelper.getFormUSCode());
                binding.taxFormSymbolText.setText(currentTaxFormSymbol != null ? currentTaxFormSymbol.getSymbol() : null);
                clearOfficeAccountIfNoMatch();
                binding.clearFormSymbolIcon.setVisibility(View.VISIBLE);
                updateViewsVisibility();
            }

            if (StringExtensionsKt.isNotNullOrBlank(transferDataHelper.getCityCode())) {
                currentTaxFormOfficeAccount = findTaxFormOfficeAccountByCode(transferDataHelper.getCityCode());
                binding.usAuthorityDetails.cityContainerTitle.setText(currentTaxFormOfficeAccount != null ? currentTaxFormOfficeAccount.getPlace() : null);
                binding.usAuthorityDetails.cityError.setText(null);
                binding.usAuthorityDetails.cityError.setVisibility(View.INVISIBLE);
                clearTaxFormSymbolIfNoMatch();
                binding.usAuthorityDetails.clearCityIcon.setVisibility(View.VISIBLE);
                updateViewsVisibility();
            }
            // Checked means the transfer goes to the tax office account rather than the personal one.
            boolean isIrpTransfer = transferDataHelper.isNotPersonalAccount() || transferDataHelper.getBundleType() == BundleTransferOrderType.TRANSFER_TAX_NO_IRP ||
                    (currentTaxFormSymbol != null && Boolean.TRUE.equals(currentTaxFormSymbol.getIrp()) && transferDataHelper.getBundleType() == BundleTransferOrderType.TRANSFER_TAX_TO_US);
            // The box ends up checked when the helper says not personal, when the bundle type is
            // TRANSFER_TAX_NO_IRP, or when it is TRANSFER_TAX_TO_US with an IRP symbol. A checked
            // box empties the personal account text.
            binding.personalTaxAccountCheckBox.setChecked(isIrpTransfer);
            if (isIrpTransfer) binding.personalTaxAccountText.setText("");
        } else {
            if (StringExtensionsKt.isNotNullOrBlank(transferDataHelper.getTaxAuthorityName())) {
                binding.taxAuthorityDetails.taxAuthorityDetailsNameText.setText(transferDataHelper.getTaxAuthorityName());
            }
            if (StringExtensionsKt.isNotNullOrBlank(transferDataHelper.getTaxAuthorityNrb())) {
                // The saved account number is reformatted for display before it goes into the
                // field.
                binding.taxAuthorityDetails.taxAuthorityDetailsNrbText.setText(Formatter.formatAccountNumber(transferDataHelper.getTaxAuthorityNrb()));
            }
            if (StringExtensionsKt.isNotNullOrBlank(transferDataHelper.getTaxAuthorityAddress())) {
                binding.taxAuthorityDetails.taxAuthorityDetailsAddressView.setToAddressText(transferDataHelper.getTaxAuthorityAddress());
                binding.taxAuthorityDetails.taxAuthorityDetailsAddressView.setAddressExpanded(true);
            }
        }
        // -1 means no saved spinner position. The selection is applied last, after the US branch
        // may have rebuilt the spinner adapter.
        if (transferDataHelper.getTaxAuthorityItemPosition() != -1) {
            binding.usAuthorityDetails.taxAuthoritySpinner.setSelection(transferDataHelper.getTaxAuthorityItemPosition());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here and released in onDestroyView, so the fragment never holds
        // views beyond their lifetime.
        binding = UsTaxAccountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, any call that touches the binding fails until onCreateView runs again.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides both sections, wires the click handlers, then asks the dictionary to load the
        // recipient types that resolveTaxFormType reads.
        hideInitialViews();
        setupListeners();
        dictionaryLazy.getValue().loadDictionary(DictionaryName.TAX_TRANSFER_RECIPIENT_TYPE);
    }

    public void setTaxTransferRecipientType(int taxTransferRecipientType) {
        // The visibility update runs at once, so this needs a live binding and a dictionary entry
        // at the given index.
        this.taxTransferRecipientType = taxTransferRecipientType;
        updateViewsVisibility();
    }

    public void setTransferData(TransferParamsResponseData transferParams) {
        // Both lists are copied into new ArrayLists, so the pickers and lookups work on their own
        // lists.
        this.taxFormSymbols = new ArrayList<>(transferParams.getTaxFormSymbols());
        this.taxFormOfficeAccounts = new ArrayList<>(transferParams.getTaxFormOfficeAccounts());
    }

    public void setupPayerData(Counterparty payer) {
        // Prefills the personal account with the payer's default account, or clears it when there
        // is no payer.
        binding.personalTaxAccountText.setText(payer != null ? payer.getDefaultAccount() : null);
    }

    /**
     * Four form cases, each with a US flag and an OrderType; US_PIT pairs with TRANSFER_TAX_NO_IRP
     * and US_PIT_PERSONAL with TRANSFER_TAX_IRP.
     */
    protected enum TaxFormType {
        US_PIT(true, OrderType.TRANSFER_TAX_NO_IRP),
        US_PIT_PERSONAL(true, OrderType.TRANSFER_TAX_IRP),
        US_NO_PIT(true, OrderType.TRANSFER_TAX_TO_US),
        NO_US(false, OrderType.TRANSFER_TAX_TO_OTHER);
        private final boolean us;

        private final OrderType orderType;

        TaxFormType(boolean us, OrderType orderType) {
            this.us = us;
            this.orderType = orderType;
        }

        public OrderType getOrderType() {
            return this.orderType;
        }

        /**
         * True when this constant equals any given one; an empty argument list gives false.
         */
        public boolean is(TaxFormType... types) {
            for (TaxFormType type : types) {
                if (equals(type)) {
                    return true;
                }
            }
            return false;
        }

        public boolean isUs() {
            return us;
        }
    }

}
