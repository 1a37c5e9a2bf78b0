/*
 * Lets the user check, correct and save an invoice that was read by OCR. onCreate takes the
 * serialized details response from the "INVOICE_DATA" extra and builds fieldRows, which pairs each
 * OCR field attribute with its view, its metrics item and a value formatted from the invoice.
 * applyFieldStatus then walks those rows to fill each field and mark it empty, wrong or uncertain
 * by its recognition status. Confirming runs the required-field checks, sends a
 * SaveInvoiceRequestData built from the current view contents, and SaveInvoiceCallback opens a
 * confirmation screen or shows server violations. The onCreate order matters because the rows
 * capture views, invoiceData and the selected type when they are built.
 */
package com.melsavia.bankpocztowy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;

import com.melsavia.bankpocztowy.dictionary.ViolationFormatter;
import com.melsavia.bankpocztowy.helpers.ActivityResultHelper;
import com.melsavia.bankpocztowy.network.BaseResponseHandler;
import com.melsavia.bankpocztowy.network.WsException;
import com.melsavia.bankpocztowy.network.pojo.Amount;
import com.melsavia.bankpocztowy.network.pojo.ErrorCode;
import com.melsavia.bankpocztowy.network.pojo.InvoiceData;
import com.melsavia.bankpocztowy.network.pojo.InvoiceMetricsItem;
import com.melsavia.bankpocztowy.network.pojo.Period;
import com.melsavia.bankpocztowy.network.pojo.request.SaveInvoiceRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.InvoiceDetailsResponseData;
import com.melsavia.bankpocztowy.network.pojo.response.SaveInvoiceResponseData;
import com.melsavia.bankpocztowy.network.request.SaveInvoiceVariantRequest;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import com.melsavia.bankpocztowy.network.response.SaveInvoiceResponse;
import com.melsavia.bankpocztowy.utils.DateUtils2;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.InvoiceVerificationHelper;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import java.util.ArrayList;

import kotlin.Lazy;

import timber.log.Timber;

import org.koin.java.KoinJavaComponent;

import pl.envelobank.aplikacja.R;

/**
 * One click handler serves the optional-section header, the confirm and reject buttons and the
 * invoice type chooser, told apart by view id in onClick.
 */
public class InvoiceEditOCRActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Full response from the intent extra; its metrics items carry the per-field OCR status and
	 * raw value. Stays null when the intent has no extras.
	 */
	private InvoiceDetailsResponseData invoiceDetailsResponse;
	/**
	 * Invoice part of the response. Its id, when present, goes into the save request, and whether
	 * it is null picks FAILED_EDIT or FAILED_NEW in handleErrorResponse.
	 */
	private InvoiceData invoiceData;
	/**
	 * Starts as FAKTURA_VAT, is replaced by the invoice's own type in populateFields or by the
	 * chooser result, and is sent as is in saveInvoice.
	 */
	private InvoiceData.InvoiceType selectedInvoiceType;
	/**
	 * Filled once by buildFieldRows and only read afterwards, by applyFieldStatus.
	 */
	private ArrayList<InvoiceVerificationHelper> fieldRows;
	/**
	 * Resolved through Koin only when getValue is first called, which here happens only when the
	 * server returns input violations.
	 */
	private final Lazy<ViolationFormatter> dictionaryLazy = KoinJavaComponent.inject(ViolationFormatter.class);
	/**
	 * Registered in a field initializer, so it exists as soon as the activity is constructed and
	 * before onCreate; the chooser's result Intent is handed to onInvoiceTypeChosen.
	 */
	private final ActivityResultLauncher invoiceTypeLauncher = ActivityResultHelper.registerActivityResult(
			this,
			this::onInvoiceTypeChosen
	);

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_add_manually);
		// Every later step touches these view fields, so lookup must come first.
		findViews();
		setClickListeners();
		setupToolbar();
		// readInvoiceExtras and setDefaultInvoiceType must both run before buildFieldRows, which
		// copies values out of invoiceData and formats the invoiceType row from
		// selectedInvoiceType.
		readInvoiceExtras();
		setDefaultInvoiceType();
		buildFieldRows();
		// Runs last because it walks the finished fieldRows list.
		populateFields();
	}

	/**
	 * Linear search that returns the first item whose attribute equals the argument, so a
	 * duplicate attribute later in the list is ignored. Returns null when the response, its
	 * metrics data or the item list is missing, or when nothing matches. The argument must not be
	 * null because equals is called on it.
	 */
	private InvoiceMetricsItem findMetricsItem(String fieldAttribute)
	{
		if (invoiceDetailsResponse == null || invoiceDetailsResponse.getMetricsData() == null || invoiceDetailsResponse.getMetricsData().getItems() == null)
			return null;

		for (InvoiceMetricsItem item : invoiceDetailsResponse.getMetricsData().getItems())
			if (fieldAttribute.equals(item.getFieldAttribute()))
				return item;
		return null;
	}

	private void readInvoiceExtras()
	{
		// Without extras both fields stay null; the rows then get null values and populateFields
		// only reveals the OCR buttons.
		if (getIntent().getExtras() != null)
		{
			invoiceDetailsResponse = (InvoiceDetailsResponseData) getIntent().getExtras().getSerializable("INVOICE_DATA");
			invoiceData = invoiceDetailsResponse.getInvoiceData();
		}
	}

	/**
	 * Adds up navigation and the add-invoice title on top of the base toolbar setup.
	 */
	protected void setupToolbar()
	{
		super.setupToolbar();
		setNavigationUp(true);
		setTitle(R.string.add_invoice_title);
	}

	/**
	 * View references below are assigned in findViews and are null until onCreate calls it.
	 */
	private ImageView optionalArrow;
	private LinearLayout optionalInfoContainer;
	private LinearLayout optionalDataContainer;
	private LinearLayout chooseInvoiceTypeContainer;
	private TextView invoiceTypeView;
	private View invoiceTypeDivider;
	private TextView invoiceTypeError;
	private Button confirmButton;
	private Button rejectButton;
	private NewCrossEditText invoiceNameField;
	private NewCrossEditText invoiceNumberField;
	private NewCrossEditText grossAmountField;
	private NewCrossEditText netAmountField;
	private NewCrossEditText sellerNameField;
	private NewCrossEditText sellerNrbField;
	private NewCrossEditText sellerAddressField;
	private NewCrossEditText sellerNipField;
	private NewCrossEditText issuerNameField;
	private NewCrossEditText issuerAddressField;
	private NewCrossEditText buyerNameField;
	private NewCrossEditText buyerAddressField;
	private NewCrossEditText dueDateField;
	private NewCrossEditText dateFromField;
	private NewCrossEditText dateToField;
	private NewCrossEditText issueDateField;
	private View ocrButtonsContainer;
	private ViewGroup progressContainer;

	private void findViews()
	{
		optionalInfoContainer = findViewById(R.id.optionalInfoContainer);
		optionalDataContainer = findViewById(R.id.optionalDataContainer);
		optionalArrow = findViewById(R.id.optionalArrow);
		invoiceTypeDivider = findViewById(R.id.invoiceTypeDivider);
		invoiceTypeError = findViewById(R.id.invoiceTypeError);
		invoiceNameField = findViewById(R.id.invoiceName);
		invoiceNumberField = findViewById(R.id.invoiceNumber);
		grossAmountField = findViewById(R.id.invoiceAmountGross);
		netAmountField = findViewById(R.id.invoiceAmountNet);
		sellerNameField = findViewById(R.id.invoiceSeller);
		sellerNrbField = findViewById(R.id.invoiceSellerNrb);
		sellerAddressField = findViewById(R.id.sellerAddress);
		sellerNipField = findViewById(R.id.sellerNip);
		issuerNameField = findViewById(R.id.issuerName);
		issuerAddressField = findViewById(R.id.issuerAddress);
		buyerNameField = findViewById(R.id.buyerName);
		buyerAddressField = findViewById(R.id.buyerAddress);
		confirmButton = findViewById(R.id.confirmOcrButton);

		chooseInvoiceTypeContainer = findViewById(R.id.chooseInvoiceTypeContainer);
		invoiceTypeView = findViewById(R.id.invoiceType);
		progressContainer = findViewById(R.id.progressContainer);
		dueDateField = findViewById(R.id.dueDate);
		issueDateField = findViewById(R.id.issueDate);
		dateToField = findViewById(R.id.dateTo);
		dateFromField = findViewById(R.id.dateFrom);
		rejectButton = findViewById(R.id.rejectButton);
		ocrButtonsContainer = findViewById(R.id.ocrButtonsContainer);
		// Both amount fields start in PLN, so an amount typed without OCR input still carries a
		// currency when saveInvoice reads getCurrency.
		netAmountField.setCurrency("PLN");
		grossAmountField.setCurrency("PLN");
	}

	/**
	 * A null Intent leaves the current type in place. Otherwise the chosen type replaces
	 * selectedInvoiceType and the divider and error label are reset, which clears any EMPTY, ERROR
	 * or NOT_VERIFIED marking that applyFieldStatus put on the type row.
	 */
	private void onInvoiceTypeChosen(final Intent data)
	{
		if (data != null)
		{
			final InvoiceData.InvoiceType invoiceType = (InvoiceData.InvoiceType) data.getExtras().getSerializable("INVOICE_TYPE");
			selectedInvoiceType = invoiceType;
			invoiceTypeView.setText(invoiceType.getResId());
			invoiceTypeDivider.setBackground(ContextCompat.getDrawable(this, R.color.divider));
			invoiceTypeError.setVisibility(View.GONE);
		}
	}

	private void saveInvoice()
	{
		// Built from what the views show now, not from the OCR values, so user edits are what gets
		// saved.
		final SaveInvoiceRequestData invoice = new SaveInvoiceRequestData();
		// The id is set only when an invoice came in with the intent.
		if (invoiceData != null)
			invoice.setInvoiceId(invoiceData.getInvoiceId());
		invoice.setInvoiceTitle(invoiceNameField.getText());
		invoice.setInvoiceNumber(invoiceNumberField.getText());
		invoice.setPaymentGrossAmount(new Amount(grossAmountField.getAmountInternal(true), grossAmountField.getCurrency()));
		invoice.setInvoiceType(selectedInvoiceType);
		invoice.setSellerName(sellerNameField.getText());
		invoice.setSellerAccountNrb(sellerNrbField.getText());
		invoice.setDueDate(dueDateField.getDate().getTime());

		// Optional fields are sent only while their section is expanded; collapsing it drops them
		// from the request even if they hold text.
		if (optionalDataContainer.getVisibility() == View.VISIBLE)
		{
			// The net amount is left out unless the field yields an amount and its text is
			// non-empty.
			if (netAmountField.getAmountInternal(true) != null && !netAmountField.getAmountText(true).isEmpty())
				invoice.setPaymentNetAmount(new Amount(netAmountField.getAmountInternal(true), netAmountField.getCurrency()));
			invoice.setIssueDate(issueDateField.getDate().getTime());
			invoice.setSellerNIP(sellerNipField.getText());
			invoice.setSellerAddress(sellerAddressField.getText());
			invoice.setInvoicePeriod(new Period(dateFromField.getDate().getTime(), dateToField.getDate().getTime()));
			invoice.setIssuerName(issuerNameField.getText());
			invoice.setIssuerAddress(issuerAddressField.getText());
			invoice.setBuyerName(buyerNameField.getText());
			invoice.setBuyerAddress(buyerAddressField.getText());
		}
		final SaveInvoiceVariantRequest saveInvoiceVariantRequest = new SaveInvoiceVariantRequest(invoice);
		// The result arrives in SaveInvoiceCallback, whose afterResult hides the progress shown by
		// onClick.
		getSpiceManager().execute(saveInvoiceVariantRequest, new SaveInvoiceCallback(), true);
	}

	private void setDefaultInvoiceType()
	{
		// The fallback type kept when the invoice carries none; its text is shown at once.
		selectedInvoiceType = InvoiceData.InvoiceType.FAKTURA_VAT;
		invoiceTypeView.setText(selectedInvoiceType.getResId());
	}

	private void setClickListeners()
	{
		optionalInfoContainer.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		rejectButton.setOnClickListener(this);
		chooseInvoiceTypeContainer.setOnClickListener(this);
	}

	/**
	 * A null value returns early and leaves the field as it is. The attribute picks the
	 * formatting. Text fields go through emptyIfBlank, the account number through
	 * formatAccountNumber, and dates through DateUtils2.parseDate. Amounts have every comma turned
	 * into a dot, so "123,45" becomes "123.45", and are reset to PLN. An unknown attribute is only
	 * logged.
	 */
	private void fillField(NewCrossEditText newCrossEditText, String invoiceOcrConstant, String fieldValue)
	{
		if (fieldValue == null)
		{
			return;
		}
		switch (invoiceOcrConstant)
		{
			case "invoiceTitle":
				newCrossEditText.setText(Formatter.emptyIfBlank(fieldValue));
				break;
			case "invoiceNumber":
				newCrossEditText.setText(Formatter.emptyIfBlank(fieldValue));
				break;
			case "sellerName":
				newCrossEditText.setText(Formatter.emptyIfBlank(fieldValue));
				break;
			case "sellerAccountNrb":
				newCrossEditText.setText(Formatter.formatAccountNumber(fieldValue));
				break;
			case "invoiceGrossAmount":
			case "paymentNetAmount":
				newCrossEditText.setAmount(fieldValue.replaceAll(",", "."));
				newCrossEditText.setCurrency("PLN");
				break;
			case "invoicePeriod.dateFrom":
			case "invoicePeriod.dateTo":
			case "dueDate":
			case "issueDate":
				newCrossEditText.setDate(DateUtils2.parseDate(fieldValue));
				break;
			case "sellerNIP":
				newCrossEditText.setText(Formatter.emptyIfBlank(fieldValue));
				break;
			case "sellerAddress":
				newCrossEditText.setText(Formatter.emptyIfBlank(fieldValue));
				break;
			case "issuerName":
				newCrossEditText.setText(Formatter.emptyIfBlank(fieldValue));
				break;
			case "issuerAddress":
				newCrossEditText.setText(Formatter.emptyIfBlank(fieldValue));
				break;
			case "buyerName":
			case "buyerAddress":
				newCrossEditText.setText(Formatter.emptyIfBlank(fieldValue));
				break;
			default:
				Timber.w("Unknown invoiceOcrConstant: %s", invoiceOcrConstant);
		}
	}

	// Pairs each OCR field attribute with its view and the value formatted from the invoice
	private void buildFieldRows()
	{
		// Each row holds the metrics item, which is null when OCR reported nothing for that
		// attribute, the view, the invoice value formatted for display, which is null when the
		// invoice lacks it, and a flag read back as isOptionalInfo. Rows flagged true make
		// applyFieldStatus expand the optional section and skip the empty-field error.
		fieldRows = new ArrayList<>();
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("invoicePeriod.dateFrom"),
				dateFromField, (invoiceData != null && invoiceData.getInvoicePeriod() != null && invoiceData.getInvoicePeriod().getDateFrom() != null) ? Formatter.formatDateStyleI(invoiceData.getInvoicePeriod().getDateFrom()) : null, true));
		// The account number is pre-formatted here because the VERIFIED case fills this field from
		// formattedData rather than from the raw OCR value.
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("sellerAccountNrb"),
				sellerNrbField, (invoiceData != null && invoiceData.getSellerAccountNrb() != null) ? Formatter.formatAccountNumber(invoiceData.getSellerAccountNrb()) : null, false));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("invoiceGrossAmount"),
				grossAmountField, (invoiceData != null && invoiceData.getPaymentGrossAmount() != null) ? Formatter.formatAmountWithCurrency(invoiceData.getPaymentGrossAmount(), Formatter.WithCurrency.YES) : null, false));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("issuerAddress"),
				issuerAddressField, (invoiceData != null && invoiceData.getIssuerAddress() != null) ? Formatter.emptyIfBlank(invoiceData.getIssuerAddress()) : null, true));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("invoiceNumber"),
				invoiceNumberField, (invoiceData != null && invoiceData.getInvoiceNumber() != null) ? Formatter.emptyIfBlank(invoiceData.getInvoiceNumber()) : null, false));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("invoiceTitle"),
				invoiceNameField, (invoiceData != null && invoiceData.getInvoiceTitle() != null) ? Formatter.emptyIfBlank(invoiceData.getInvoiceTitle()) : null, false));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("buyerName"),
				buyerNameField, (invoiceData != null && invoiceData.getBuyerName() != null) ? Formatter.emptyIfBlank(invoiceData.getBuyerName()) : null, true));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("sellerNIP"),
				sellerNipField, (invoiceData != null && invoiceData.getSellerNIP() != null) ? Formatter.emptyIfBlank(invoiceData.getSellerNIP()) : null, true));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("issuerName"),
				issuerNameField, (invoiceData != null && invoiceData.getIssuerName() != null) ? Formatter.emptyIfBlank(invoiceData.getIssuerName()) : null, true));
		// The type row uses the TextView constructor without a flag. Its text comes from
		// selectedInvoiceType, which is still the FAKTURA_VAT default at this point because
		// populateFields adopts the invoice's type only later.
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("invoiceType"),
				invoiceTypeView, (invoiceData != null && invoiceData.getInvoiceType() != null) ? Formatter.emptyIfBlank(getResources().getString(selectedInvoiceType.getResId())) : null));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("invoicePeriod.dateTo"),
				dateToField, (invoiceData != null && invoiceData.getInvoicePeriod() != null && invoiceData.getInvoicePeriod().getDateTo() != null) ? Formatter.formatDateStyleI(invoiceData.getInvoicePeriod().getDateTo()) : null, true));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("sellerAddress"),
				sellerAddressField, (invoiceData != null && invoiceData.getSellerAddress() != null) ? Formatter.emptyIfBlank(invoiceData.getSellerAddress()) : null, true));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("paymentNetAmount"),
				netAmountField, (invoiceData != null && invoiceData.getPaymentNetAmount() != null) ? Formatter.formatAmountWithCurrency(invoiceData.getPaymentNetAmount(), Formatter.WithCurrency.YES) : null, true));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("dueDate"),
				dueDateField, (invoiceData != null && invoiceData.getDueDate() != null) ? Formatter.formatDateStyleI(invoiceData.getDueDate()) : null, false));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("buyerAddress"),
				buyerAddressField, (invoiceData != null && invoiceData.getBuyerAddress() != null) ? Formatter.emptyIfBlank(invoiceData.getBuyerAddress()) : null, true));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("sellerName"),
				sellerNameField, (invoiceData != null && invoiceData.getSellerName() != null) ? Formatter.emptyIfBlank(invoiceData.getSellerName()) : null, false));
		fieldRows.add(new InvoiceVerificationHelper(findMetricsItem("issueDate"),
				issueDateField, (invoiceData != null && invoiceData.getIssueDate() != null) ? Formatter.formatDateStyleI(invoiceData.getIssueDate()) : null, true));
	}

	/**
	 * Null or empty text sets the empty-field error and returns false; any other text clears the
	 * error and returns true.
	 */
	private boolean validateTextField(NewCrossEditText beanForm)
	{
		if (beanForm.getText() == null || beanForm.getText().isEmpty())
		{
			beanForm.setError(getResources().getString(R.string.empty_field));
			return false;
		}
		else
		{
			beanForm.setError(null);
			return true;
		}
	}

	/**
	 * The non-short-circuit &= makes every check run, so every invalid field shows its error at
	 * once instead of stopping at the first failure. The due date and the invoice type are not
	 * checked here.
	 */
	private boolean validateForm()
	{
		boolean valid = true;
		valid &= validateGrossAmount();
		valid &= validateTextField(invoiceNameField);
		valid &= validateTextField(invoiceNumberField);
		valid &= validateTextField(sellerNameField);
		valid &= validateNrb();
		return valid;
	}

	private boolean validateGrossAmount()
	{
		// Only checks that amount text exists; the numeric value is not compared with anything.
		if (grossAmountField.getAmountText(true).isEmpty())
		{
			grossAmountField.setError(getResources().getString(R.string.empty_field));
			return false;
		}
		else
		{
			grossAmountField.setError(null);
			return true;
		}
	}

	/**
	 * Empty text gives the empty-field error, and text shorter than 26 characters gives the NRB
	 * error. For example, 20 characters fail and 26 or more pass. There is no upper bound and no
	 * digit check.
	 */
	private boolean validateNrb()
	{
		if (sellerNrbField.getText() == null || sellerNrbField.getText().isEmpty())
		{
			sellerNrbField.setError(getResources().getString(R.string.empty_field));
			return false;
		}
		else if (sellerNrbField.getText().length() < 26)
		{
			sellerNrbField.setError(getResources().getString(R.string.nrb_error));
			return false;
		}
		else
		{
			sellerNrbField.setError(null);
			return true;
		}
	}

	/**
	 * Same effect as the expand branch in onClick, used when OCR matched an optional field.
	 */
	private void showOptionalInfo()
	{
		optionalDataContainer.setVisibility(View.VISIBLE);
		optionalArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_arrow_up_black_24dp));
	}

	private void populateFields()
	{
		// The confirm and reject buttons are shown even when no invoice data arrived.
		ocrButtonsContainer.setVisibility(View.VISIBLE);
		if (invoiceData != null)
		{
			// Each call scans every row, so these 17 calls mirror the attributes registered in
			// buildFieldRows.
			applyFieldStatus("invoicePeriod.dateFrom");
			applyFieldStatus("sellerAccountNrb");
			applyFieldStatus("invoiceGrossAmount");
			applyFieldStatus("issuerAddress");
			applyFieldStatus("invoiceNumber");
			applyFieldStatus("invoiceTitle");
			applyFieldStatus("buyerName");
			applyFieldStatus("sellerNIP");
			applyFieldStatus("issuerName");
			applyFieldStatus("invoiceType");
			applyFieldStatus("invoicePeriod.dateTo");
			applyFieldStatus("sellerAddress");
			applyFieldStatus("paymentNetAmount");
			applyFieldStatus("dueDate");
			applyFieldStatus("buyerAddress");
			applyFieldStatus("sellerName");
			applyFieldStatus("issueDate");
			// This runs after every status is applied, so the type from invoiceData overwrites
			// whatever text the invoiceType status left in invoiceTypeView. If the invoice has no
			// type, selectedInvoiceType keeps the FAKTURA_VAT default.
			InvoiceData.InvoiceType invoiceType = invoiceData.getInvoiceType();
			if (invoiceType != null)
			{
				selectedInvoiceType = invoiceType;
				invoiceTypeView.setText(invoiceType.getResId());
			}
		}
	}

	// Fills the given field and marks it according to its OCR recognition status
	private void applyFieldStatus(final String fieldAttribute)
	{
		// A row is handled only if it has a metrics item whose attribute matches; fields that OCR
		// did not report are never filled here and keep whatever the layout gave them.
		for (InvoiceVerificationHelper invoiceElement : fieldRows)
		{
			if (invoiceElement.getInvoiceMetricsItem() != null && fieldAttribute.equals(invoiceElement.getInvoiceMetricsItem().getFieldAttribute()))
			{
				// Any matched optional row expands the section, whatever its status, so OCR
				// results for those fields are visible.
				if (optionalDataContainer.getVisibility() != View.VISIBLE && invoiceElement.isOptionalInfo())
				{
					showOptionalInfo();
				}

				switch (invoiceElement.getInvoiceMetricsItem().getStatus())
				{
					// The field is cleared, and only required fields get the empty-field error.
					// The type row uses its TextView plus the separate error label and divider.
					case EMPTY:
						if (!fieldAttribute.equals("invoiceType"))
						{
							invoiceElement.getNewCrossEditText().setText("");
							if (!invoiceElement.isOptionalInfo())
								invoiceElement.getNewCrossEditText().setError(getResources().getString(R.string.empty_field));
						}
						else
						{
							invoiceElement.getTextView().setText("");
							if (!invoiceElement.isOptionalInfo())
							{
								invoiceElement.getTextView().setError(getResources().getString(R.string.empty_field));
								invoiceTypeError.setText(getResources().getString(R.string.empty_field));
								invoiceTypeError.setTextColor(ContextCompat.getColor(this, R.color.invoice_error));
								invoiceTypeError.setVisibility(View.VISIBLE);
								invoiceTypeDivider.setBackground(ContextCompat.getDrawable(this, R.color.invoice_error));
							}
						}
						break;
					case VERIFIED:
						// Nothing is filled unless the invoice itself had a value, so
						// formattedData works as a presence check here.
						if (invoiceElement.getFormattedData() != null)
						{
							if (fieldAttribute.equals("sellerAccountNrb"))
							{
								// The account number is filled from its pre-formatted value. Other
								// fields use the raw OCR fieldValue instead; for example, a gross
								// amount of "123,45" reaches setAmount as "123.45".
								fillField(invoiceElement.getNewCrossEditText(), fieldAttribute, invoiceElement.getFormattedData());
							}
							else if (!fieldAttribute.equals("invoiceType"))
							{
								fillField(invoiceElement.getNewCrossEditText(), fieldAttribute, invoiceElement.getInvoiceMetricsItem().getFieldValue());
							}
							else
							{
								// The type row shows its formatted text and drops any earlier
								// error marking.
								invoiceElement.getTextView().setText(invoiceElement.getFormattedData());
								invoiceTypeError.setVisibility(View.GONE);
								invoiceTypeDivider.setBackground(ContextCompat.getDrawable(this, R.color.divider));
							}
						}
						break;
					// The OCR value is still filled in but flagged as wrongly recognized. For the
					// type row only the label and divider turn to the error colour; its text is
					// left unchanged.
					case ERROR:
						if (!fieldAttribute.equals("invoiceType"))
						{
							fillField(invoiceElement.getNewCrossEditText(), fieldAttribute, invoiceElement.getInvoiceMetricsItem().getFieldValue());
							invoiceElement.getNewCrossEditText().setError(getResources().getString(R.string.invoice_recognition_incorrect_sign));
						}
						else
						{
							invoiceTypeError.setText(getResources().getString(R.string.invoice_recognition_incorrect_sign));
							invoiceTypeError.setTextColor(ContextCompat.getColor(this, R.color.invoice_error));
							invoiceTypeError.setVisibility(View.VISIBLE);
							invoiceTypeDivider.setBackground(ContextCompat.getDrawable(this, R.color.invoice_error));
						}
						break;
					// Same as ERROR but with a warning instead of an error and the warning colour
					// on the type row.
					case NOT_VERIFIED:
						if (!fieldAttribute.equals("invoiceType"))
						{
							fillField(invoiceElement.getNewCrossEditText(), fieldAttribute, invoiceElement.getInvoiceMetricsItem().getFieldValue());
							invoiceElement.getNewCrossEditText().setWarning(getResources().getString(R.string.invoice_recognition_error));
						}
						else
						{
							invoiceTypeError.setText(getResources().getString(R.string.invoice_recognition_error));
							invoiceTypeError.setTextColor(ContextCompat.getColor(this, R.color.invoice_warning));
							invoiceTypeError.setVisibility(View.VISIBLE);
							invoiceTypeDivider.setBackground(ContextCompat.getDrawable(this, R.color.invoice_warning));
						}
						break;
					default:
						// Reached for a status outside the four handled ones; the status is logged
						// and the field is left untouched.
						Timber.w("Unknown fieldAttribute: %s", invoiceElement.getInvoiceMetricsItem().getStatus());
				}
			}
		}
	}

	@Override
	public void showProgress(boolean show)
	{
		// Toggles the overlay that covers the form while a save is in flight.
		progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(final View v)
	{
		int id = v.getId();
		if (id == R.id.optionalInfoContainer)
		{
			if (optionalDataContainer.getVisibility() == View.VISIBLE)
			{
				optionalDataContainer.setVisibility(View.GONE);
				optionalArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_arrow_down_black_24dp));
			}
			else
			{
				optionalDataContainer.setVisibility(View.VISIBLE);
				optionalArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_arrow_up_black_24dp));
			}
		}
		else if (id == R.id.confirmOcrButton)
		{
			// Progress is shown and the request sent only when every required field passes.
			if (validateForm())
			{
				showProgress(true);
				saveInvoice();
			}
		}
		else if (id == R.id.rejectButton)
		{
			Intent intent = new Intent(this, InvoiceRejectActivity.class);
			// invoiceData may be null here when the intent carried no extras.
			intent.putExtra("INVOICE_DATA", invoiceData);
			startActivity(intent);
		}
		else if (id == R.id.chooseInvoiceTypeContainer)
		{
			// The chosen type comes back through onInvoiceTypeChosen.
			invoiceTypeLauncher.launch(new Intent(this, ChooseInvoiceTypeActivity.class));
		}
		else
		{
			Timber.d("Not handled item click");
		}
	}

	/**
	 * Inner class so it can start activities and read invoiceData and dictionaryLazy from the
	 * enclosing activity.
	 */
	private class SaveInvoiceCallback extends BaseResponseHandler
	{

		SaveInvoiceCallback()
		{
			super(getNetworkDelegate());
		}

		@Override
		public void handleError(final BaseResponse baseResponse)
		{
			// The cast relies on this handler being used only for the save request, whose response
			// type is SaveInvoiceResponse.
			handleErrorResponse((SaveInvoiceResponse) baseResponse);
		}

		@Override
		public void onException(final WsException exception)
		{
			// A transport failure always reports FAILED_EDIT, unlike handleErrorResponse, which
			// also checks whether an invoice was loaded.
			Intent intent = new Intent(InvoiceEditOCRActivity.this, InvoiceAddManuallyConfirmationActivity.class);
			intent.putExtra("CONFIRMATION_TYPE", InvoiceAddManuallyConfirmationActivity.ConfirmationType.FAILED_EDIT);
			startActivity(intent);
		}

		@Override
		public void onSuccess(final BaseResponse baseResponse)
		{
			handleSuccessResponse((SaveInvoiceResponse) baseResponse);
		}

		@Override
		public void afterResult()
		{
			// Hides the progress that onClick showed before the save.
			showProgress(false);
		}

		public void handleErrorResponse(SaveInvoiceResponse saveResponse)
		{
			// Input violations are shown on this screen so the user can correct the form. The list
			// is copied into a new ArrayList for showNetworkViolations. Any other error leads to
			// the confirmation screen.
			if (saveResponse.getErrorCode() == ErrorCode.INVALID_INPUT_DATA && saveResponse.getData().getViolations() != null)
			{
				dictionaryLazy.getValue().showNetworkViolations(new ArrayList<>(saveResponse.getData().getViolations()), InvoiceEditOCRActivity.this);
			}
			else
			{
				Intent intent = new Intent(InvoiceEditOCRActivity.this, InvoiceAddManuallyConfirmationActivity.class);
				if (invoiceData != null)
					intent.putExtra("CONFIRMATION_TYPE", InvoiceAddManuallyConfirmationActivity.ConfirmationType.FAILED_EDIT);
				else
					intent.putExtra("CONFIRMATION_TYPE", InvoiceAddManuallyConfirmationActivity.ConfirmationType.FAILED_NEW);
				startActivity(intent);
			}
		}

		public void handleSuccessResponse(SaveInvoiceResponse saveResponse)
		{
			// Reports SUCCESS_EDIT; this activity is not finished here.
			final Intent intent = new Intent(InvoiceEditOCRActivity.this, InvoiceAddManuallyConfirmationActivity.class);
			intent.putExtra("CONFIRMATION_TYPE", InvoiceAddManuallyConfirmationActivity.ConfirmationType.SUCCESS_EDIT);
			startActivity(intent);
		}
	}
}
