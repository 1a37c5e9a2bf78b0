/*
 * Collects one payment split over up to four fixed destination accounts, one amount field each
 * (FGSP, EP, US, UZ), and turns it into a ZusStandardTransferOrder. onCreate binds views and then
 * gets transfer availability, either from an intent extra or from a request. If the transfer is
 * enabled, it requests transfer params, the user's accounts and four dictionaries. Each reply sets
 * a flag, and onDataReady fills the form once isDataReady sees all six flags set. The payment
 * type, account and payer pickers return through launchers registered in the constructor. The next
 * button validates the form and builds the order into zusOrder; onOrderPrepared sends that order
 * and a TransferDataTransmitHelper snapshot to the summary screen.
 */
package com.melsavia.bankpocztowy.ui.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melsavia.bankpocztowy.dictionary.Dictionary;
import com.melsavia.bankpocztowy.dictionary.DictionaryName;
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;
import com.melsavia.bankpocztowy.domain.counterparty.data.CustomerIdType;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.pojo.Account;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.Counterparty;
import com.melsavia.bankpocztowy.network.pojo.TransferAvailability;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.PrepareTransferOrderResponseData;
import com.melsavia.bankpocztowy.network.pojo.transfer.SimpleTransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferFee;
import com.melsavia.bankpocztowy.network.pojo.transfer.TransferOrder;
import com.melsavia.bankpocztowy.network.pojo.transfer.ZusPayTypeCode;
import com.melsavia.bankpocztowy.network.pojo.transfer.ZusPayerIdType;
import com.melsavia.bankpocztowy.network.pojo.transfer.ZusStandardTransferOrder;
import com.melsavia.bankpocztowy.network.response.TransferParamsResponse;
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess;
import com.melsavia.bankpocztowy.ui.activity.ChooseAccountActivity;
import com.melsavia.bankpocztowy.ui.activity.ChoosePaymentTypeActivity;
import com.melsavia.bankpocztowy.ui.activity.counterparties.ChooseCounterpartyActivity;
import com.melsavia.bankpocztowy.utils.DialogUtils;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.PostalCodeParser;
import com.melsavia.bankpocztowy.utils.TransferViewsVisibility;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.view.TransferAddressView;
import com.melsavia.bankpocztowy.widget.BaseCrossEditText;
import com.melsavia.bankpocztowy.widget.CalendarEventSpinner;
import com.melsavia.bankpocztowy.widget.EditSpinnerView;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import app.ui.adapters.HidableSpinnerAdapter;
import events.DictionaryLoadedEvent;
import kotlin.Lazy;
import pl.envelobank.aplikacja.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

public class ZusTransferActivity extends BaseTransferActivity {

	/**
	 * Shows the accept icon only after the FGSP field loses focus while holding an amount. Gaining
	 * focus, or leaving it empty, hides the icon with GONE, so it takes no space.
	 */
	public class FgspFocusListener implements View.OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			fgspAcceptIcon.setVisibility(
					(!hasFocus && !fgspAmountField.getAmountText(true).isEmpty()) ? View.VISIBLE : View.GONE);
		}

	}

	/**
	 * Same rule as FgspFocusListener, applied to the UZ amount field and its icon.
	 */
	public class UzFocusListener implements View.OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			uzAcceptIcon.setVisibility(
					(!hasFocus && !uzAmountField.getAmountText(true).isEmpty()) ? View.VISIBLE : View.GONE);
		}

	}

	/**
	 * Same rule as FgspFocusListener, applied to the US amount field and its icon.
	 */
	public class UsFocusListener implements View.OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			usAcceptIcon.setVisibility(
					(!hasFocus && !usAmountField.getAmountText(true).isEmpty()) ? View.VISIBLE : View.GONE);
		}

	}

	/**
	 * Same rule as FgspFocusListener, applied to the EP amount field and its icon.
	 */
	public class EpFocusListener implements View.OnFocusChangeListener{

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			epAcceptIcon.setVisibility(
					(!hasFocus && !epAmountField.getAmountText(true).isEmpty()) ? View.VISIBLE : View.GONE);
		}

	}

	/**
	 * Koin resolves the Dictionary on the first getValue call. Every dictionary lookup in this
	 * screen goes through this one instance.
	 */
	private final Lazy<Dictionary> dictionaryLazy = KoinJavaComponent.inject(Dictionary.class);
	/**
	 * Set by the ZUS_ACCOUNT_NAMES dictionary event and read by isDataReady.
	 */
	private boolean accountNamesLoaded;
	/**
	 * This flag is the ZUS_ACCOUNTS dictionary flag. It hides the base class field of the same
	 * name, which tracks the user's own accounts and is reached as super.accountsLoaded.
	 */
	private boolean accountsLoaded;
	/**
	 * Set by the ZUS_PAYMENT_TYPE event, which also selects the PAY_S item as the starting payment
	 * type.
	 */
	private boolean paymentTypesLoaded;
	/**
	 * Set by the ZUS_CUSTOMER_ID_TYPE event, after which the id type spinner gets its adapter.
	 */
	private boolean idTypesLoaded;

	private LinearLayout paymentTypeContainer;
	private LinearLayout accountTypeContainer;

	private Button nextButton;
	private TextView paymentTypeText;

	private EditSpinnerView declarationSpinner;
	/**
	 * This is the list behind the declaration spinner, and it is replaced whenever the payment
	 * type changes. buildOrder and buildTransferData index it by the spinner's selected position,
	 * so it must always be the list the current adapter was built from.
	 */
	private ArrayList<String> declarationValues;
	private NewCrossEditText paymentNumberField;
	private TextView fromAccountName;
	private NewCrossEditText fgspAmountField;
	private NewCrossEditText uzAmountField;
	private NewCrossEditText usAmountField;
	private NewCrossEditText epAmountField;
	private ImageView fgspAcceptIcon;
	private ImageView epAcceptIcon;
	private ImageView usAcceptIcon;
	private ImageView uzAcceptIcon;
	private NewCrossEditText taxpayerIdField;
	private NewCrossEditText counterpartyField;
	private CalendarEventSpinner idTypeSpinner;
	private NewCrossEditText nipField;

	/**
	 * Its name is passed to ZusPayTypeCode.valueOf in several places. It must therefore be the
	 * exact name of an enum constant, or valueOf throws.
	 */
	private DictionaryItem paymentType;
	private TextView fgspNrb;
	private TextView epNrb;
	private TextView uzNrb;
	private TextView usNrb;
	private TextView fgspLabel;
	private TextView epLabel;
	private TextView uzLabel;
	private TextView usLabel;
	private ScrollView mainScroll;
	private TextView fromAccountAmount;
	private TextView fromNrbText;
	/**
	 * Non-null only after an existing payer was picked or restored from transferData.
	 * buildCounterparty then changes this object in place instead of building a new one.
	 */
	private Counterparty counterparty;
	/**
	 * Written by buildOrder and read by onOrderPrepared, so it holds the order that the latest
	 * prepareOrder call was made with.
	 */
	private ZusStandardTransferOrder zusOrder;
	private TransferAddressView addressView;

	/**
	 * The four launchers are registered while the activity is being constructed, because AndroidX
	 * requires registerForActivityResult to run before the activity reaches the started state. The
	 * final fields are declared further down, but Java still requires the constructor to assign
	 * them.
	 */
	public ZusTransferActivity() {
		this.summaryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
			this.handleAccountResult(result);
		});
		this.chooseAccountLauncher = ActivityResultHelper.registerActivityResult(this, (intent) -> {
			onAccountChosen(intent);
		});
		this.paymentTypeLauncher = ActivityResultHelper.registerActivityResult(this, (intent) -> {
			onPaymentTypeChosen(intent);
		});
		this.counterpartyLauncher = ActivityResultHelper.registerActivityResult(this, (intent) -> {
			onCounterpartyChosen(intent);
		});
	}

	/**
	 * This screen is finished first, so backing out of the not-available screen does not return to
	 * a form that cannot be used.
	 */
	private void openNotAvailableScreen() {
		finish();

		Intent intent = new Intent(this, TransferNotAvailableActivity.class);
		intent.putExtra("TITLE", getResources().getString(R.string.transfer_other_zus));

		startActivity(intent);
	}

	/**
	 * Each load ends in a DictionaryLoadedEvent that sets one of the four flags checked by
	 * isDataReady.
	 */
	private void requestZusDictionaries() {
		dictionaryLazy.getValue().loadDictionary(DictionaryName.ZUS_ACCOUNT_NAMES);
		dictionaryLazy.getValue().loadDictionary(DictionaryName.ZUS_ACCOUNTS);
		dictionaryLazy.getValue().loadDictionary(DictionaryName.ZUS_PAYMENT_TYPE);
		dictionaryLazy.getValue().loadDictionary(DictionaryName.ZUS_CUSTOMER_ID_TYPE);
	}

	/**
	 * The three requests run independently. Their results come back through
	 * onTransferParamsLoaded, the base class accounts handling and onEventMainThread, each of
	 * which checks isDataReady.
	 */
	private void requestZusData(){
		requestTransferParams(SimpleTransferOrder.TransferType.ZUS_TRANSFER, TransferFee.TransferFeeKind.EXTERNAL);

		requestAccounts(GetAccountsRequestData.Details.TRANSFER_ZUS);

		requestZusDictionaries();
	}

	/**
	 * Swaps in a five-entry list and a new adapter. Any earlier spinner position now refers to
	 * this list.
	 */
	private void fillDeclarationShortValues() {
		declarationValues = new ArrayList<>(Arrays.asList("01", "40", "51", "70", "80"));
		HidableSpinnerAdapter adapter = new HidableSpinnerAdapter(this, declarationValues);
		declarationSpinner.setSpinnerAdapter(adapter);
	}

	private void setPlnCurrencies() {
		usAmountField.setCurrency("PLN");
		uzAmountField.setCurrency("PLN");
		fgspAmountField.setCurrency("PLN");
		epAmountField.setCurrency("PLN");
	}

    /**
     * The first account is the default. An account whose number matches the earlier transfer's
     * source account takes precedence. With an empty list, selectedAccount is left unchanged.
     */
    private void selectDefaultAccount() {
		// Example: with accounts A, B and C, where transferData's source account number equals
		// B's, A is chosen first and then B replaces it. If no number matches, A stays. Each
		// account's getNrb is compared with equals, so an account with a null number would throw
		// here.
		if (accountsData.getAccounts().size() >= 1) {
			selectedAccount = accountsData.getAccounts().get(0);
            if (transferData != null && transferData.getFromAccount() != null && transferData.getFromAccount().getNrb() != null) {
                for (Account account : accountsData.getAccounts()) {
                    if (account.getNrb().equals(transferData.getFromAccount().getNrb())) {
                        selectedAccount = account;
                        break;
                    }
                }
            }
		}
	}

	/**
	 * The adapter is built from the same dictionary that getKey reads. Spinner positions
	 * therefore match dictionary positions.
	 */
	private void setupIdTypeSpinner() {
		// Each time the ZUS_CUSTOMER_ID_TYPE dictionary loads, the spinner gets a new adapter and
		// listener.
		HidableSpinnerAdapter adapter = new HidableSpinnerAdapter(this, dictionaryLazy.getValue()
				.getValues(DictionaryName.ZUS_CUSTOMER_ID_TYPE));

		idTypeSpinner.setAdapter(adapter);
		idTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The key looked up by position is compared with the enum name LACK. validateForm,
				// buildOrder, buildCounterparty and updateCounterparty use the same test to leave
				// out the taxpayer id.
				String code = dictionaryLazy.getValue().getKey(DictionaryName.ZUS_CUSTOMER_ID_TYPE, position);
				if (code.equals(ZusPayerIdType.LACK.name())) {
					taxpayerIdField.setVisibility(View.GONE);
				} else {
					taxpayerIdField.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Builds 88 two-digit strings: "01" to "09", "10" to "49", then "51" to "89". "50" is not in
	 * the list. Example: position 0 is "01", position 9 is "10", position 48 is "49" and position
	 * 49 is "51".
	 */
	private void fillDeclarationNumericValues() {
		declarationValues = new ArrayList<>();

		for (int i = 1; i < 10; i++) {
			declarationValues.add("0" + i);
		}

		for (int i = 10; i < 50; i++) {
			declarationValues.add("" + i);
		}

		for (int i = 51; i < 90; i++) {
			declarationValues.add("" + i);
		}

		HidableSpinnerAdapter adapter = new HidableSpinnerAdapter(this, declarationValues);
		declarationSpinner.setSpinnerAdapter(adapter);
	}

	/**
	 * Passes when at least one of the four amount fields is non-empty. The error is set on all
	 * four fields together or cleared on all four together, so no single field is marked on its
	 * own.
	 */
	private boolean validateAmounts() {
		boolean isValid =
		!usAmountField.getAmountText(true).isEmpty() || !uzAmountField.getAmountText(true).isEmpty()
				|| !fgspAmountField.getAmountText(true).isEmpty() || !epAmountField.getAmountText(true).isEmpty();

		if (!isValid) {
			usAmountField.setError(getResources().getString(R.string.transfer_zus_fill_at_least_one));
			uzAmountField.setError(getResources().getString(R.string.transfer_zus_fill_at_least_one));
			fgspAmountField.setError(getResources().getString(R.string.transfer_zus_fill_at_least_one));
			epAmountField.setError(getResources().getString(R.string.transfer_zus_fill_at_least_one));
		} else {
			usAmountField.setError(null);
			uzAmountField.setError(null);
			fgspAmountField.setError(null);
			epAmountField.setError(null);
		}

		return isValid;
	}

	/**
	 * A null or empty text stops here with the empty-field error. Only non-empty text reaches the
	 * length and date checks.
	 */
	private boolean validateDeclarationNumber() {
		if (declarationSpinner.getText() == null || declarationSpinner.getText().isEmpty()) {
			declarationSpinner.setError(getResources().getString(R.string.empty_field));
			return false;
		}
		return validateDeclarationDate();
	}

	/**
	 * The text must be exactly six characters. PostalCodeParser then reads a year and a month from
	 * it. If the current year is Y, only years Y-10 through Y pass, and only months 1 to 12. Each
	 * failure sets the same incorrect-number error.
	 */
	private boolean validateDeclarationDate() {
		if (declarationSpinner.getText().length() != 6) {
			declarationSpinner.setError(getString(R.string.transfer_zus_incorrect_declaration_number));
			return false;
		}
		LocalDate now = new LocalDate();
		int year = PostalCodeParser.parseYear(declarationSpinner.getText());
		if ((year > now.getYear()) || (year < now.minusYears(10).getYear())) {
			declarationSpinner.setError(getString(R.string.transfer_zus_incorrect_declaration_number));
			return false;
		}
		int month = PostalCodeParser.parseMonth(declarationSpinner.getText());
		if ((month > 12) || (month < 1)) {
			declarationSpinner.setError(getString(R.string.transfer_zus_incorrect_declaration_number));
			return false;
		}
		declarationSpinner.setError(null);
		return true;
	}

	/**
	 * This check only looks for emptiness. validateForm calls it only when the id type is not
	 * LACK.
	 */
	protected boolean validateTaxpayerId() {
		if (taxpayerIdField.getText() == null || taxpayerIdField.getText().isEmpty()) {
			taxpayerIdField.setError(getResources().getString(R.string.empty_field));
			return false;
		}
		taxpayerIdField.setError(null);
		return true;
	}

	/**
	 * A null or empty NIP fails with the empty-field error; any other text passes this check.
	 */
	private boolean validateNip() {
		if (nipField.getText() == null || nipField.getText().isEmpty()) {
			nipField.setError(getResources().getString(R.string.empty_field));
			return false;
		}
		nipField.setError(null);
		return true;
	}

	/**
	 * The emptiness check applies only while the field is visible. The special-character check
	 * runs either way, so a hidden field still has its text matched against the pattern.
	 */
	private boolean validatePaymentNumber() {
		if (paymentNumberField.getVisibility() == View.VISIBLE
				&& (paymentNumberField.getText() == null || paymentNumberField.getText().isEmpty())) {
			paymentNumberField.setError(getResources().getString(R.string.empty_field));
			return false;
		}
		return validateSpecialChars();
	}

	/**
	 * transferAvailability comes from the intent extra or from the base class availability
	 * request. It is read only after onAvailabilityLoaded has been called.
	 */
	private boolean isZusTransferEnabled() {
		return transferAvailability.getZusTransferEnabled();
	}

	/**
	 * Runs on every onCreate, so a recreated activity shows the dialog again.
	 */
	private void showZusDialogIfNeeded(){
		if(!ModuleAccess.INSTANCE.getZusInactive()){
			DialogUtils.showOkDialog(this, R.string.zus_transfer_dialog_message, R.string.ok_text, null);
		}
	}

	/**
	 * ZusPayTypeCode.valueOf throws for a name that is not a constant, so the default branch is
	 * reached only by constants not listed here. A, B, D, T, E and U use the five-value
	 * declaration list and show the payment number field, each with its own hint. M and S use the
	 * 88-value list and hide the field. Text already in the payment number field is kept.
	 */
	private void showPaymentTypeDetails(String payTypeCode) {
		switch (ZusPayTypeCode.valueOf(payTypeCode)) {

			case PAY_A:
			case PAY_B:
			case PAY_D:
				fillDeclarationShortValues();
				paymentNumberField.setHint(getString(R.string.zus_transfer_declaration_ABD));
				paymentNumberField.setVisibility(View.VISIBLE);
				break;
			case PAY_T:
				fillDeclarationShortValues();
				paymentNumberField.setHint(getString(R.string.zus_transfer_declaration_T));
				paymentNumberField.setVisibility(View.VISIBLE);
				break;
			case PAY_E:
				fillDeclarationShortValues();
				paymentNumberField.setHint(getString(R.string.zus_transfer_declaration_E));
				paymentNumberField.setVisibility(View.VISIBLE);
				break;
			case PAY_U:
				fillDeclarationShortValues();
				paymentNumberField.setHint(getString(R.string.zus_transfer_declaration_U));
				paymentNumberField.setVisibility(View.VISIBLE);
				break;
			case PAY_M:
				fillDeclarationNumericValues();
				paymentNumberField.setVisibility(View.GONE);
				break;
			case PAY_S:
				paymentNumberField.setVisibility(View.GONE);
				fillDeclarationNumericValues();
				break;
			default:
				Timber.e("displayProperNumberPaymentType: unknown zusPayTypeCode %s", ZusPayTypeCode.valueOf(payTypeCode));
				break;
		}
	}

	/**
	 * Compares the enum constant's name with each dictionary item name and returns on the first
	 * match. The caller checks for a null type first, because name() would throw on null.
	 */
	private boolean isCustomerIdTypeKnown(CustomerIdType customerIdType) {
		List<DictionaryItem> zusCustomerIdTypes = dictionaryLazy.getValue().getItems(DictionaryName.ZUS_CUSTOMER_ID_TYPE);
		for (DictionaryItem item : zusCustomerIdTypes) {
			if (customerIdType.name().equals(item.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * selectedAccount must already be set. onDataReady calls selectDefaultAccount first, and
	 * onAccountChosen sets it before calling this.
	 */
	private void showFromAccountDetails() {
		fromNrbText.setText(Formatter.formatAccountNumber(selectedAccount.getNrb()));
		fromAccountAmount.setText(Formatter.formatAmountWithCurrency(selectedAccount.getFunds(), Formatter.WithCurrency.YES));
		fromAccountName.setText(Formatter.emptyIfBlank(selectedAccount.getName()));
	}

	/**
	 * Fills the payer fields from the chooser's result. A type other than EXISTING clears the
	 * fields and the previously chosen counterparty. buildCounterparty will then build a new
	 * counterparty.
	 */
	private void applyCounterpartyResult(Intent intent) {
		// The caller has already checked that the intent is not null. The extras bundle is assumed
		// to be present.
		ChooseCounterpartyActivity.CounterpartyChooseType chooseType =
				(ChooseCounterpartyActivity.CounterpartyChooseType) intent.getExtras().getSerializable("COUNTERPARTY_TYPE");

		if (chooseType == ChooseCounterpartyActivity.CounterpartyChooseType.EXISTING) {
			Counterparty result = (Counterparty) intent.getExtras().getSerializable("COUNTERPARTY");
			counterparty = result;
			counterpartyField.setText(result.getFullName());
			nipField.setText(result.getNip());
			// There are three cases. A type the dictionary knows is selected and its id number
			// filled in. A NIP type the dictionary does not know selects LACK but still fills in
			// the id number. Any other case, including a null type, selects the first dictionary
			// entry and clears the id.
			if( result.getCustomerIdType() != null && isCustomerIdTypeKnown(result.getCustomerIdType())){
				idTypeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.ZUS_CUSTOMER_ID_TYPE, result.getCustomerIdType().name()));
				taxpayerIdField.setText(result.getIdNumber());
			}else if( result.getCustomerIdType() != null && result.getCustomerIdType().name().equals("NIP")){
				idTypeSpinner.setSelection(dictionaryLazy.getValue().getIndex(DictionaryName.ZUS_CUSTOMER_ID_TYPE, "LACK"));
				taxpayerIdField.setText(result.getIdNumber());
			}else{
				// Looks up the key at position 0 and then that key's index, which resets the
				// spinner to the dictionary's first entry.
				idTypeSpinner.setSelection(
						dictionaryLazy.getValue().getIndex(DictionaryName.ZUS_CUSTOMER_ID_TYPE,
								dictionaryLazy.getValue().getKey(DictionaryName.ZUS_CUSTOMER_ID_TYPE, 0)));
				taxpayerIdField.setText("");
			}

			// A payer with an address expands the address section. Without one, the section is
			// collapsed, and buildCounterparty and buildOrder then leave the address out.
			if (result.getAddress()!= null && !result.getAddress().isEmpty()) {
				String address = Formatter.emptyIfBlank(result.getAddress());
				addressView.setToAddressText(address);
				addressView.setAddressExpanded(true);
			} else {
				addressView.setAddressExpanded(false);
			}
		} else {
			// Clearing counterparty makes buildCounterparty create a new Counterparty from the
			// fields instead of editing the old one.
			counterparty = null;
			counterpartyField.setText("");
			addressView.setToAddressText("");
			nipField.setText("");
			idTypeSpinner.setSelection(
					dictionaryLazy.getValue().getIndex(DictionaryName.ZUS_CUSTOMER_ID_TYPE,
							dictionaryLazy.getValue().getKey(DictionaryName.ZUS_CUSTOMER_ID_TYPE, 0)));
			taxpayerIdField.setText("");
		}

		// Errors from an earlier validation are cleared so they do not stay on fields that were
		// just replaced.
		addressView.clearError();
		counterpartyField.setError(null);
		nipField.setError(null);
		taxpayerIdField.setError(null);
	}

	/**
	 * Unlike applyCounterpartyResult, the saved payer id type is not checked against the
	 * dictionary. The address section is expanded when an address exists but is never collapsed
	 * here.
	 */
	private void applyCounterpartyFromOrder() {
		if (transferData.getCounterparty() != null) {
			counterparty = transferData.getCounterparty();
			counterpartyField.setText(transferData.getCounterparty().getFullName());
			nipField.setText(transferData.getCounterparty().getNip());
			if(transferData.getZusPayerIdType() !=null){
				idTypeSpinner.setSelection(dictionaryLazy.getValue().getIndex(
						DictionaryName.ZUS_CUSTOMER_ID_TYPE,
						transferData.getZusPayerIdType().name()));
			}

			if (transferData.getCounterparty().getAddress()!= null && !transferData.getCounterparty().getAddress().isEmpty()) {
				addressView.setToAddressText(Formatter.emptyIfBlank(transferData.getCounterparty().getAddress()));
				addressView.setAddressExpanded(true);
			}

			taxpayerIdField.setText(transferData.getCounterparty().getIdNumber());
		}
	}

	/**
	 * Restores the date, email, payment type and declaration. The block-funds switch appears only
	 * when the saved date is in the future. showPaymentTypeDetails must run before
	 * findDeclarationPosition, because it replaces declarationValues with the list for the
	 * restored type.
	 */
	private void fillFromTransferData() {
		if (transferData.getTransactionDate() != null) {
			dateInput.setDate(transferData.getTransactionDate());
			blockFundsSwitch.setVisibility(new DateTime(transferData.getTransactionDate()).isAfterNow() ? View.VISIBLE : View.GONE);
			blockFundsSwitch.setChecked(transferData.isFundsHeld());
		}

		if (transferData.getEmail() != null && !transferData.getEmail().isEmpty()) {
			mailSwitch.setChecked(true);
			emailInput.setText(transferData.getEmail());
		}

		if (transferData.getPaymentType() != null) {
			paymentType = transferData.getPaymentType();
			paymentTypeText.setText(paymentType.getValue());
			showPaymentTypeDetails(paymentType.getName());
		}

		if (transferData.getDecisionNumber() != null && !transferData.getDecisionNumber().isEmpty()) {
			paymentNumberField.setText(transferData.getNumberPaymentType());
		}

		if (transferData.getDeclarationNumber() != null && !transferData.getDeclarationNumber().isEmpty()) {
			declarationSpinner.setText(transferData.getDeclarationNumber());
		}

		if (transferData.getDeclaration() != null && !transferData.getDeclaration().isEmpty()) {
			declarationSpinner.setSpinnerSelection(findDeclarationPosition());
		}
	}

	/**
	 * Called only from onDataReady, once both ZUS dictionaries are loaded, so the labels and
	 * account numbers can be filled in.
	 */
	private void showZusSection() {
		mainScroll.setVisibility(View.VISIBLE);
		fillAccountLabels();
		fillAccountNumbers();
	}

	/**
	 * Maps each ZUS_ACCOUNT_NAMES item name to one label. The ZUS item is skipped, and any other
	 * unknown name is logged as a warning.
	 */
	private void fillAccountLabels() {
		List<DictionaryItem> items = dictionaryLazy.getValue().getItems(DictionaryName.ZUS_ACCOUNT_NAMES);
		for (DictionaryItem item : items) {
			switch (item.getName()) {
				case "FEP":
					epLabel.setText(item.getValue());
					break;
				case "SOCIAL":
					usLabel.setText(item.getValue());
					break;
				case "ZUS":
					// don't display ZUS label
					break;
				case "HEALTH":
					uzLabel.setText(item.getValue());
					break;
				case "FGSP":
					fgspLabel.setText(item.getValue());
					break;
				default:
					Timber.w("fillZusAccounts: unknown dictionary item: %s", item.getName());
					break;
			}
		}
	}

	/**
	 * Maps each ZUS_ACCOUNTS item name to the account number shown beside its amount field. Any
	 * name other than the four handled here is logged as an error.
	 */
	private void fillAccountNumbers() {
		List<DictionaryItem> items = dictionaryLazy.getValue().getItems(DictionaryName.ZUS_ACCOUNTS);
		for (DictionaryItem item : items) {
			switch (item.getName()) {
				case "FEP":
					epNrb.setText(Formatter.formatAccountNumber(item.getValue()));
					break;
				case "SOCIAL":
					usNrb.setText(Formatter.formatAccountNumber(item.getValue()));
					break;
				case "HEALTH":
					uzNrb.setText(Formatter.formatAccountNumber(item.getValue()));
					break;
				case "FGSP":
					fgspNrb.setText(Formatter.formatAccountNumber(item.getValue()));
					break;
				default:
					Timber.e("fillZusAccounts: unknown dictionary nrb: %s", item.getName());
					break;
			}
		}
	}

	/**
	 * Each saved amount sets its field's currency as well as its value, replacing the PLN that
	 * setPlnCurrencies set in onCreate.
	 */
	private void fillAmountsFromOrder() {
		if (transferData.getUsAmount() != null) {
			usAmountField.setCurrency(transferData.getUsAmount().getCurrencyCode());
			usAmountField.setAmount(transferData.getUsAmount().getAmount().toString());
		}

		if (transferData.getUzAmount() != null) {
			uzAmountField.setCurrency(transferData.getUzAmount().getCurrencyCode());
			uzAmountField.setAmount(transferData.getUzAmount().getAmount().toString());
		}

		if (transferData.getFgspAmount() != null) {
			fgspAmountField.setCurrency(transferData.getFgspAmount().getCurrencyCode());
			fgspAmountField.setAmount(transferData.getFgspAmount().getAmount().toString());
		}

		if (transferData.getEpAmount() != null) {
			epAmountField.setCurrency(transferData.getEpAmount().getCurrencyCode());
			epAmountField.setAmount(transferData.getEpAmount().getAmount().toString());
		}
	}

	/**
	 * Reads the id type the same way as validateForm. With LACK the id number is null, otherwise
	 * it is upper-cased. The address is included only while the address section is visible.
	 */
	private Counterparty buildCounterparty(){
		boolean iSLackPickedSpinner = dictionaryLazy.getValue().getKey(
				DictionaryName.ZUS_CUSTOMER_ID_TYPE,
				idTypeSpinner.getSelectedItemPosition())
				.equals(ZusPayerIdType.LACK.name());
		return counterparty != null
				? updateCounterparty()
				: Counterparty.builder()
				.fullName(counterpartyField.getText())
				.address(addressView.isAddressVisible() ? addressView.getAddress() : null)
				.idNumber(!iSLackPickedSpinner ? taxpayerIdField.getText().toUpperCase() : null)
				.nip(nipField.getText())
				.build();
	}

	/**
	 * Returns the index of the first entry equal to the saved declaration, or -1 if no entry
	 * matches. Example: in the short list "01", "40", "51", "70", "80", the value "51" gives 2.
	 */
	private int findDeclarationPosition() {
		int index = 0;
		for (String declarationValue : declarationValues) {
			if (declarationValue.equals(transferData.getDeclaration())) {
				return index;
			}
			++index;
		}
		Timber.e("getDeclarationNumberPosition: missing declaration number %s", index);
		return (-1);
	}

	/**
	 * The text is lower-cased before matching, and matches() requires the whole text to fit the
	 * pattern, not just part of it.
	 */
	protected boolean validateSpecialChars() {
		Matcher matcher = TextValidators.transferCharsPattern.matcher(paymentNumberField.getText().toLowerCase());
		if (!matcher.matches()) {
			paymentNumberField.setError(getString(R.string.transfer_special_chars_error));
			return false;
		}
		paymentNumberField.setError(null);
		return true;
	}

	/**
	 * Used when the earlier transfer went to a single account. If that account number equals the
	 * value of one ZUS_ACCOUNTS item, the whole amount goes into that item's field. Example: if
	 * the number equals the HEALTH item's value, the amount is placed in the UZ field.
	 */
	private void fillReceivedAmounts() {
		if (transferData != null && transferData.getAmount() != null && transferData.getToAccount() != null && transferData.getToAccount().getNrb() != null) {
			String nrb = transferData.getToAccount().getNrb();
			Amount amount = transferData.getAmount();
			if (nrb != null && amount != null) {
				List<DictionaryItem> items = dictionaryLazy.getValue().getItems(DictionaryName.ZUS_ACCOUNTS);
				for (DictionaryItem item : items) {
					if (nrb.equals(item.getValue())) {
						switch (item.getName()) {
							case "FGSP":
								fgspAmountField.setCurrency(amount.getCurrencyCode());
								fgspAmountField.setAmount(amount.getAmount().toString());
								break;
							case "HEALTH":
								uzAmountField.setCurrency(amount.getCurrencyCode());
								uzAmountField.setAmount(amount.getAmount().toString());
								break;
							case "SOCIAL":
								usAmountField.setCurrency(amount.getCurrencyCode());
								usAmountField.setAmount(amount.getAmount().toString());
								break;
							case "FEP":
								epAmountField.setCurrency(amount.getCurrencyCode());
								epAmountField.setAmount(amount.getAmount().toString());
								break;
							default:
								Timber.e("getReceivedNrbAndAmount: unknown dictionary nrb: %s", item.getName());
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * If the extra is missing, transferAvailability stays null, and loadTransferData then requests
	 * it over the network.
	 */
	private void readAvailabilityExtra() {
		if (getIntent().getExtras() != null) {
			transferAvailability = (TransferAvailability) getIntent().getSerializableExtra("EXTRA_TRANSFER_AVAILABILITY");
		}
	}

	/**
	 * Changes the shared counterparty object in place. When it came from transferData, that object
	 * is changed as well.
	 */
	private Counterparty updateCounterparty() {
		boolean iSLackPickedSpinner = dictionaryLazy.getValue().getKey(
				DictionaryName.ZUS_CUSTOMER_ID_TYPE, idTypeSpinner.getSelectedItemPosition())
				.equals(ZusPayerIdType.LACK.name());
		counterparty.setFullName(counterpartyField.getText());
		counterparty.setAddress(addressView.isAddressVisible() ? addressView.getAddress() : null);
		counterparty.setIdNumber(!iSLackPickedSpinner ? taxpayerIdField.getText().toUpperCase() : null);
		counterparty.setNip(nipField.getText());
		return counterparty;
	}

    /**
     * Adds up navigation and the screen title on top of the base toolbar.
     */
    protected void setupToolbar() {
        super.setupToolbar();
        setNavigationUp(true);
        setTitle(R.string.zus_transfer_title);
    }

    /**
     * Opens the summary screen; its result is handled by handleAccountResult.
     */
    private final ActivityResultLauncher<Intent> summaryLauncher;


    /**
     * Only result code 2171 from the summary closes this screen as well. Any other result leaves
     * the form open for editing.
     */
    private void handleAccountResult(ActivityResult result) {
        if (result.getResultCode() == 2171) {
            onBackPressed();
        }
    }

    private final ActivityResultLauncher<Intent> chooseAccountLauncher;

    /**
     * A null intent leaves the current account and its details unchanged.
     */
    private void onAccountChosen(Intent intent) {
        if (intent != null) {
            selectedAccount = (Account) intent.getExtras().getSerializable("ACCOUNT");
            showFromAccountDetails();
        }
    }

    private final ActivityResultLauncher<Intent> paymentTypeLauncher;

    /**
     * The picker returns a DictionaryItem, which replaces paymentType and rebuilds the declaration
     * list for the new type.
     */
    private void onPaymentTypeChosen(Intent intent) {
        if (intent != null) {
            paymentType = (DictionaryItem) intent.getSerializableExtra("PAYMENT");
            paymentTypeText.setText(paymentType.getValue());
            showPaymentTypeDetails(paymentType.getName());
        }
    }

    private final ActivityResultLauncher<Intent> counterpartyLauncher;

    /**
     * A null intent leaves the payer fields unchanged.
     */
    private void onCounterpartyChosen(Intent intent) {
        if (intent != null) {
            applyCounterpartyResult(intent);
        }
    }

    @Override
	protected boolean validateForm() {
		// The & and &= operators do not short-circuit, so every validator runs and each field
		// shows its own error even after an earlier check has failed.
		boolean isAllZusFieldValid = validateAmounts();

		boolean isZusTaxpayerIdSpinnerChosen = dictionaryLazy.getValue().getKey(DictionaryName.ZUS_CUSTOMER_ID_TYPE,
				idTypeSpinner.getSelectedItemPosition()).equals(ZusPayerIdType.LACK.name());
		if (!isZusTaxpayerIdSpinnerChosen) {
			isAllZusFieldValid &= validateTaxpayerId();
		}
		isAllZusFieldValid &= validateDeclarationNumber();

		// The email is checked only while the mail container is visible, which matches when
		// buildOrder includes it.
		if (mailContainer.getVisibility() == View.VISIBLE) {
			isAllZusFieldValid &= validateEmail();
		}
		isAllZusFieldValid &= validateDeclarationNumber()
				& TextValidators.validateTransferText(this, counterpartyField)
				& validateNip()
				& validatePaymentNumber()
				& addressView.validateAddress();
		return isAllZusFieldValid;
	}


	/**
	 * Records whether the block-funds switch and the mail section are visible, so the summary
	 * screen can show the same fields.
	 */
	protected TransferViewsVisibility buildViewsVisibility() {
		TransferViewsVisibility visibility = new TransferViewsVisibility();
		visibility.setBlockedResourcesFieldVisible(blockFundsSwitch.getVisibility() == View.VISIBLE);
		visibility.setEmailFieldVisible(mailMainContainer.getVisibility() == View.VISIBLE);
		return visibility;
	}

	/**
	 * Also assigns views that live in the base class (progress container, mail views, date input,
	 * block-funds switch). It must run before setupListeners and before any method that reads
	 * these fields.
	 */
	@Override
	protected void bindViews() {
		super.bindViews();

		usAmountField = findViewById(R.id.usEditText);
		uzAmountField = findViewById(R.id.uzEditText);
		fgspAmountField = findViewById(R.id.fgspEditText);
		epAmountField = findViewById(R.id.epEditText);

		progressContainer = findViewById(R.id.progressContainer);
		nipField = findViewById(R.id.nip);
		paymentTypeContainer = findViewById(R.id.choosePaymentTypeContainer);
		paymentTypeText = findViewById(R.id.paymentType);
		mainScroll = findViewById(R.id.mainScroll);
		idTypeSpinner = findViewById(R.id.idTypeSpinner);
		declarationSpinner = findViewById(R.id.declarationNumberSpinner);
		nextButton = findViewById(R.id.nextButton);
		taxpayerIdField = findViewById(R.id.taxpayerIdentityNumberEditText);
		paymentNumberField = findViewById(R.id.numberPaymentType);
		accountTypeContainer = findViewById(R.id.chooseTypeContainer);
		fromNrbText = findViewById(R.id.fromNrbText);
		fromAccountAmount = findViewById(R.id.fromAccountAmountText);
		fromAccountName = findViewById(R.id.fromAccountName);
		usLabel = findViewById(R.id.usLabel);
		usNrb = findViewById(R.id.usNrb);
		uzLabel = findViewById(R.id.uzLabel);
		uzNrb = findViewById(R.id.uzNrb);
		fgspLabel = findViewById(R.id.fgspLabel);
		fgspNrb = findViewById(R.id.fgspNrb);
		epLabel = findViewById(R.id.epLabel);
		epNrb = findViewById(R.id.epNrb);
		mailContainer = findViewById(R.id.mailContainer);
		mailMainContainer = findViewById(R.id.mailMainContainer);
		mailSwitch = findViewById(R.id.mailSwitch);
		emailInput = findViewById(R.id.mail);
		counterpartyField = findViewById(R.id.counterpartyEditText);
		dateInput = findViewById(R.id.calendar);
		usAcceptIcon = findViewById(R.id.usAcceptIcon);
		uzAcceptIcon = findViewById(R.id.uzAcceptIcon);
		fgspAcceptIcon = findViewById(R.id.fgspAcceptIcon);
		epAcceptIcon = findViewById(R.id.epAcceptIcon);
		blockFundsSwitch = findViewById(R.id.blockFundsSwitch);
		addressView = findViewById(R.id.transferAddressView);
	}

	/**
	 * The account is picked before its details are shown. fillReceivedAmounts runs before
	 * fillFromOrderData, so any per-field amount saved in the order overwrites the single received
	 * amount.
	 */
	@Override
	protected void onDataReady() {
		setProgressVisible(false);
		selectDefaultAccount();
		showFromAccountDetails();
		showZusSection();
		fillReceivedAmounts();
		fillFromOrderData();
	}

	/**
	 * zusOrder is the order built by buildOrder in onClick before prepareOrder was
	 * called.
	 */
	@Override
	protected void onOrderPrepared(PrepareTransferOrderResponseData data) {
		Intent intent = new Intent(this, ZusTransferSummaryActivity.class);
		intent.putExtra("PREPARE_RESPONSE_DATA", data);
		intent.putExtra("TAX_ORDER_DATA", zusOrder);
		intent.putExtra("VIEWS_VISIBILITY", buildViewsVisibility());
		intent.putExtra("TRANSFER_DATA", buildTransferData());

		summaryLauncher.launch(intent);
	}

	@Override
	protected void onAvailabilityLoaded() {
		if (!isZusTransferEnabled()) {
			openNotAvailableScreen();
		}else{
			requestZusData();
			loadDictionaries();
		}
	}

	/**
	 * The flag is set first. The form is filled and shown only once every other source has also loaded.
	 */
	@Override
	protected void onTransferParamsLoaded(TransferParamsResponse response,
			TransferFee.TransferFeeKind kind) {
		transferParamsLoaded = true;

		if(isDataReady()){
			onDataReady();
		}
	}

	/**
	 * Only non-empty amounts go into the order. The counterparty id is set only for a saved payer.
	 * The payer id type goes through ZusPayerIdType.valueOf, so every key in the
	 * ZUS_CUSTOMER_ID_TYPE dictionary must be an enum name. The decision number is sent only while
	 * its field is visible. The email is lower-cased, and the address is sent only when its
	 * section is visible and not empty.
	 */
	@Override
	protected TransferOrder buildOrder() {
		zusOrder = new ZusStandardTransferOrder();

		if (fgspAmountField.getAmountText(true) != null && !fgspAmountField.getAmountText(true).isEmpty()) {
			zusOrder.setFpFgspAmount(new Amount(fgspAmountField.getAmountText(true), fgspAmountField.getCurrency()));
		}

		if (epAmountField.getAmountText(true) != null && !epAmountField.getAmountText(true).isEmpty()) {
			zusOrder.setEpAmount(new Amount(epAmountField.getAmountText(true), epAmountField.getCurrency()));
		}

		if (usAmountField.getAmountText(true) != null && !usAmountField.getAmountText(true).isEmpty()) {
			zusOrder.setUsAmount(new Amount(usAmountField.getAmountText(true), usAmountField.getCurrency()));
		}

		if (uzAmountField.getAmountText(true) != null && !uzAmountField.getAmountText(true).isEmpty()) {
			zusOrder.setUzAmount(new Amount(uzAmountField.getAmountText(true), uzAmountField.getCurrency()));
		}

		if(counterparty != null && counterparty.getId() != null){
			zusOrder.setCounterpartyId(counterparty.getId());
		}

		zusOrder.setDate(dateInput.getDate().getTime());
		zusOrder.setPayerNip(nipField.getText());
		boolean isZusTaxpayerIdLack = dictionaryLazy.getValue().getKey(
            DictionaryName.ZUS_CUSTOMER_ID_TYPE,
            idTypeSpinner.getSelectedItemPosition()).equals(ZusPayerIdType.LACK.name());
		if (!isZusTaxpayerIdLack) {
			zusOrder.setPayerIdentity(taxpayerIdField.getText().toUpperCase());
		}
		zusOrder.setPayerIdentityTypeCode(ZusPayerIdType.valueOf(
				dictionaryLazy.getValue().getKey(
						DictionaryName.ZUS_CUSTOMER_ID_TYPE,
						idTypeSpinner.getSelectedItemPosition())));
		if (paymentNumberField.getVisibility() == View.VISIBLE) {
			zusOrder.setDecisionNumber(paymentNumberField.getText());
		}
		zusOrder.setDeclaration(declarationSpinner.getText());
		// The spinner's selected position must be a valid index into declarationValues, or get
		// throws.
		zusOrder.setDeclarationNumber(declarationValues.get(declarationSpinner.getSpinnerSelectedItemPosition()));

		zusOrder.setPayTypeCode(ZusPayTypeCode.valueOf(paymentType.getName()));
		zusOrder.setFromProductId(selectedAccount.getProductId());
		if (mailContainer.getVisibility() == View.VISIBLE) {
			zusOrder.setEmail(emailInput.getText().toLowerCase());
		}
		zusOrder.setPayerName(counterpartyField.getText());
		if (addressView.isAddressVisible() && !addressView.isAddressEmpty()) {
			zusOrder.setPayerAddress(addressView.getAddress());
		}

		// Lets the base class add the block-funds setting to the order before it is returned.
		applyBlockFunds(zusOrder);
		return zusOrder;
	}

	@Override
	protected void hideProgressIfReady() {
		if (isDataReady()) {
			setProgressVisible(false);
		}
	}

	/**
	 * All six readiness flags are cleared before anything is requested, so isDataReady cannot
	 * pass on stale results.
	 */
	@Override
	protected void loadTransferData() {
        transferParamsLoaded = false;
		accountNamesLoaded = false;
		accountsLoaded = false;
		paymentTypesLoaded = false;
        idTypesLoaded = false;
        super.accountsLoaded = false;

		// An availability passed in as an extra skips the network request and goes straight to
		// onAvailabilityLoaded.
		if(transferAvailability == null) {
			setProgressVisible(true);
			requestTransferAvailability();
		} else {
			onAvailabilityLoaded();
		}
	}

	/** Fills the screen with previously entered transfer data, if there is any.
	 */
	void fillFromOrderData() {
		// Without earlier transfer data the form keeps its defaults.
		if (transferData == null) {
			return;
		}

		fillAmountsFromOrder();
		applyCounterpartyFromOrder();
		fillFromTransferData();
	}

	/**
	 * super.onClick runs first for any clicks the base class handles, and the view id then picks
	 * one of four actions. The lists handed to the pickers are copied into new ArrayList objects,
	 * which the Serializable putExtra overload can carry.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.choosePaymentTypeContainer) {
			Intent paymentTypeIntent = new Intent(this, ChoosePaymentTypeActivity.class);
			paymentTypeIntent.putExtra("PAYMENT_LIST", new ArrayList<>(dictionaryLazy.getValue().getItems(DictionaryName.ZUS_PAYMENT_TYPE)));
			paymentTypeLauncher.launch(paymentTypeIntent);
		} else if (id == R.id.chooseTypeContainer) {
			Intent accountIntent = new Intent(this, ChooseAccountActivity.class);
			accountIntent.putExtra("ACCOUNTS_LIST", new ArrayList<>(accountsData.getAccounts()));
			chooseAccountLauncher.launch(accountIntent);
		} else if (id == R.id.nextButton) {
			// buildOrder stores the order in zusOrder, and onOrderPrepared later sends that stored
			// order to the summary screen.
			if (validateForm()) {
				prepareOrder(buildOrder());
			}
		} else if (id == R.id.actionIcon) {
			// counterpartyField registers this activity as its action-icon listener in
			// setupListeners, and that icon opens the payer picker.
			Intent counterpartyIntent = new Intent(this, ChooseCounterpartyActivity.class);
			counterpartyIntent.putExtra("COUNTERPARTY_DISPLAY_TYPE",
					ChooseCounterpartyActivity.CounterpartyDisplayType.PAYER);
			counterpartyLauncher.launch(counterpartyIntent);
		} else {
			Timber.e("onClick: unknown view");
		}
	}

	/**
	 * bindViews must come first, since every later step touches views. The short declaration list
	 * is filled so declarationValues is not null before a payment type is known.
	 * readAvailabilityExtra must run before loadTransferData so an extra can skip the
	 * availability request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_transfer_zus);
		bindViews();
		setPlnCurrencies();
		setupToolbar();
		showZusDialogIfNeeded();
		setupListeners();
		fillDeclarationShortValues();
		setupBlockFundsListener();
		readAvailabilityExtra();
		loadTransferData();
	}

	/**
	 * The clear icon hides the accept icon with INVISIBLE, so the icon keeps its space. The focus
	 * listeners use GONE instead.
	 */
	private class FgspClearListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			fgspAcceptIcon.setVisibility(View.INVISIBLE);
		}
	}

	private class UzClearListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			uzAcceptIcon.setVisibility(View.INVISIBLE);
		}
	}

	private class UsClearListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			usAcceptIcon.setVisibility(View.INVISIBLE);
		}
	}

	private class EpClearListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			epAcceptIcon.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DictionaryLoadedEvent event) {
		// The base class handles the event first. Each case then only sets this screen's own flags
		// and views.
		super.onEventMainThread(event);
		switch (event.getDictionaryName()) {
			case ZUS_ACCOUNT_NAMES:
				accountNamesLoaded = true;
				break;
			case ZUS_ACCOUNTS:
				accountsLoaded = true;
				break;
			// The payment type is reset to the PAY_S item each time this dictionary loads. A saved
			// type is restored afterwards by onDataReady through fillFromOrderData.
			case ZUS_PAYMENT_TYPE:
				paymentTypesLoaded = true;
				// Searches for the item named PAY_S and makes it the current payment type. The
				// type shown on screen is reset to it on every load.
				List<DictionaryItem> types = dictionaryLazy.getValue().getItems(DictionaryName.ZUS_PAYMENT_TYPE);
				for (DictionaryItem item : types) {
					if (item.getName().equals(ZusPayTypeCode.PAY_S.name())) {
						paymentType = item;
						break;
					}
				}
				paymentTypeText.setText(paymentType.getValue());
				showPaymentTypeDetails(paymentType.getName());
				break;
			case ZUS_CUSTOMER_ID_TYPE:
				idTypesLoaded = true;
				// The spinner can only be built once this dictionary has arrived, because its
				// adapter and the getKey lookups both read it.
				setupIdTypeSpinner();
				break;
			// This dictionary has no effect here, but it is listed so it is not logged as unknown.
			case VIOLATION_MESSAGES:
				break;
            default:
                Timber.e("onEventMainThread: unknown event name: %s", event.getDictionaryName());
		}

		// Every dictionary event rechecks readiness. onDataReady can therefore run more than
		// once if a dictionary is loaded again.
		if (isDataReady()) {
			onDataReady();
		}
	}

	@Override
	protected void setupBlockFundsListener() {
		blockFundsSwitch.setOnCheckedChangeListener(new BlockFundsCheckListener());
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
		paymentTypeContainer.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		accountTypeContainer.setOnClickListener(this);
		mailSwitch.setOnCheckedChangeListener(new NotificationCheckListener());
		counterpartyField.setOnActionIconListener(this);
		fgspAmountField.setFocusChangeListener(new FgspFocusListener());
		uzAmountField.setFocusChangeListener(new UzFocusListener());
		usAmountField.setFocusChangeListener(new UsFocusListener());
		epAmountField.setFocusChangeListener(new EpFocusListener());

		fgspAmountField.setOnActionIconListener(new FgspClearListener());
		uzAmountField.setOnActionIconListener(new UzClearListener());
		usAmountField.setOnActionIconListener(new UsClearListener());
		epAmountField.setOnActionIconListener(new EpClearListener());
		dateInput.setOnDateChangeListener(new DateChangeListener());
	}

	/**
	 * A snapshot used to fill this form again when it is reopened. The email depends on mailSwitch
	 * rather than on the mail container's visibility, the decision number is always included, and
	 * each amount is null when its field is empty.
	 */
	protected TransferDataTransmitHelper buildTransferData() {
		return TransferDataTransmitHelper.builder()
				.withCounterparty(buildCounterparty())
				.withZusPayerIdType(ZusPayerIdType.valueOf(
						dictionaryLazy.getValue().getKey(
								DictionaryName.ZUS_CUSTOMER_ID_TYPE,
								idTypeSpinner.getSelectedItemPosition()
						)))
				.withFromAccount(selectedAccount)
				.withDecisionNumber(paymentNumberField.getText())
				.withDeclaration(declarationValues.get(declarationSpinner.getSpinnerSelectedItemPosition()))
				.withDeclarationNumber(declarationSpinner.getText())
				.withUsAmount(
						!usAmountField.getAmountText(true).isEmpty() ?
								new Amount(usAmountField.getAmountText(true), usAmountField.getCurrency()) : null)
				.withEpAmount(
						!epAmountField.getAmountText(true).isEmpty() ?
								new Amount(epAmountField.getAmountText(true), epAmountField.getCurrency()) : null)
				.withUzAmount(
						!uzAmountField.getAmountText(true).isEmpty() ?
								new Amount(uzAmountField.getAmountText(true), uzAmountField.getCurrency()) : null)
				.withFgspAmount(
						!fgspAmountField.getAmountText(true).isEmpty() ?
								new Amount(fgspAmountField.getAmountText(true), fgspAmountField.getCurrency()) : null)
				.withPaymentType(paymentType)
				.withPayTypeCode(ZusPayTypeCode.valueOf(paymentType.getName()))
				.withEmail(mailSwitch.isChecked() ? emailInput.getText().toLowerCase() : null)
				.withTransactionDate(dateInput.getDate().getTime())
				.withFundsHeld(blockFundsSwitch.isChecked())
				.build();
	}

	/**
	 * The block-funds switch is offered only for a date after the current moment.
	 */
	private class DateChangeListener implements BaseCrossEditText.DateSelectionListener {

		@Override
		public void onDateSelected(Calendar calendar) {
			if (new DateTime(calendar).isAfterNow()) {
				blockFundsSwitch.setVisibility(View.VISIBLE);
			} else {
				blockFundsSwitch.setVisibility(View.GONE);
			}
		}
	}

    /**
     * While funds are blocked the earliest date is tomorrow; otherwise it is today.
     */
    private class BlockFundsCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
            	dateInput.setMinDateTomorrow();
            } else {
            	dateInput.setMinDateToday();
            }
        }
    }


	@Override
	protected boolean isDataReady() {
		return accountNamesLoaded
				&& accountsLoaded
				&& paymentTypesLoaded
				&& idTypesLoaded
				&& transferParamsLoaded
				&& super.accountsLoaded;
	}
}
