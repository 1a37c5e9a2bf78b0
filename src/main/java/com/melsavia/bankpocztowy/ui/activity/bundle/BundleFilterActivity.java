/*
 * Lets the user edit a BundleFilter (start and end date, amount range, transfer type) and hands it
 * back to the calling screen as the activity result. onCreate loads the filter from the intent
 * extra "FILTER_RESULT", or creates a reset one, then normalizes its dates, copies it into the
 * views and wires the type spinner. The date pickers and the spinner write straight into the
 * shared filter field as the user acts, while the amount texts are copied in only on apply.
 * Applying checks the amount range and then the date range, and only after both pass returns the
 * filter under the same "FILTER_RESULT" key it was read from.
 */
package com.melsavia.bankpocztowy.ui.activity.bundle;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.google.android.material.snackbar.Snackbar;
import com.melsavia.bankpocztowy.model.BundleFilter;
import com.melsavia.bankpocztowy.network.pojo.bundle.BundleTransferOrderType;
import com.melsavia.bankpocztowy.utils.DateUtils2;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.utils.KeyboardUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.joda.time.LocalDate;

import app.base.BaseActivity;
import app.binding.ActivityFilterBundleBinding;
import pl.envelobank.aplikacja.R;

public class BundleFilterActivity extends BaseActivity {
    /**
     * A single mutable filter is shared by every callback. It must be set by loadFilterFromIntent
     * before any method that reads it runs.
     */
    private BundleFilter filter;
    private ActivityFilterBundleBinding binding;

    /**
     * The amount texts are copied into the filter only after both checks pass, so a rejected
     * attempt leaves the stored amounts as they were. The keyboard is hidden before finish so it
     * does not stay over the calling screen.
     */
    private void applyFilter() {
        if (validateValueRange()) {
            readValueFields();
            KeyboardUtils.hideKeyboard(this);
            Intent intent = new Intent();
            intent.putExtra("FILTER_RESULT", filter);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Amounts are checked first and the method returns early on a bad range, so the date check and
     * its snackbar run only when the amounts pass. An empty field on either side leaves that bound
     * open and skips the comparison.
     */
    private boolean validateValueRange() {
        String rangeFrom = binding.amountContainer.valueFrom.getText();
        String rangeTo = binding.amountContainer.valueTo.getText();
        if (!TextUtils.isEmpty(rangeFrom) && !TextUtils.isEmpty(rangeTo)) {
            // Both texts go through the BigDecimal constructor, so the fields are expected to hold
            // plain decimal numbers such as "12.50".
            BigDecimal bigDecimalFrom = new BigDecimal(rangeFrom);
            BigDecimal bigDecimalTo = new BigDecimal(rangeTo);

            // compareTo ignores scale: from "10.0" and to "10" compare as 0 and pass, while from
            // "100" and to "50" give a positive result and are rejected.
            if (bigDecimalFrom.compareTo(bigDecimalTo) > 0) {
                Snackbar.make(binding.container, R.string.history_filter_invalid_values_range, Snackbar.LENGTH_SHORT).show();
                return false;
            }
        }
        return validateDatePeriod();
    }

    private void loadFilterFromIntent() {
        // The caller can pass back the filter it last received, so the screen reopens with the
        // same values.
        if (getIntent().hasExtra("FILTER_RESULT")) {
            this.filter = (BundleFilter) getIntent().getSerializableExtra("FILTER_RESULT");
        } else {
            this.filter = new BundleFilter();
            this.filter.reset();
        }
    }

    /**
     * Passes dates that came with the intent through the same DateUtils2 conversions the pickers
     * apply, so dates from the intent and picked dates share one form. Null bounds stay null,
     * which means open.
     */
    private void normalizeDateFilter() {
        if (this.filter.getDateFrom() != null) {
            this.filter.setDateFrom(DateUtils2.startOfDay(this.filter.getDateFrom()));
        }
        if (this.filter.getDateTo() != null) {
            this.filter.setDateTo(DateUtils2.endOfDay(this.filter.getDateTo()));
        }
    }

    // The start date must be before or on the end date.
    private boolean isDateRangeValid() {
        if (this.filter.getDateFrom() != null && this.filter.getDateTo() != null) {
            LocalDate from = new LocalDate(this.filter.getDateFrom());
            LocalDate to = new LocalDate(this.filter.getDateTo());
            // Only the calendar day counts: a start at 14:00 and an end at 09:00 on the same day
            // are equal and pass, while a start on day 6 and an end on day 5 fail both tests.
            if (!from.isBefore(to) && !new LocalDate(from).isEqual(to)) {
                return false;
            }
        }
        return true;
    }

    private void onApplyClicked(View v) {
        applyFilter();
    }

    private void onDateToClicked(View v) {
        showDateToPicker();
    }

    private void onDateFromClicked(View v) {
        showDateFromPicker();
    }

    /**
     * The picker's month is zero-based, like GregorianCalendar's, so it is passed through
     * unchanged. The label is then refreshed from the stored value rather than from the raw picker
     * fields.
     */
    private void onDateFromSet(DatePicker v, int mYear, int mMonth, int mDay) {
        this.filter.setDateFrom(DateUtils2.startOfDay(new GregorianCalendar(mYear, mMonth, mDay)));
        this.binding.dateFromText.setText(Formatter.formatDateStyleI(this.filter.getDateFrom().getTime()));
    }

    /**
     * Clearing sets the bound to null, which isDateRangeValid skips and which makes the next
     * picker open on today.
     */
    private void onDateFromCleared(DialogInterface v, int which) {
        this.filter.setDateFrom(null);
        this.binding.dateFromText.setText("");
    }

    private void onDateToSet(DatePicker v, int mYear, int mMonth, int mDay) {
        this.filter.setDateTo(DateUtils2.endOfDay(new GregorianCalendar(mYear, mMonth, mDay)));
        this.binding.dateTo.setText(Formatter.formatDateStyleI(this.filter.getDateTo().getTime()));
    }

    private void onDateToCleared(DialogInterface v, int which) {
        this.filter.setDateTo(null);
        this.binding.dateTo.setText("");
    }

    /**
     * Stores the field texts as they are, empty ones included, and runs only after validation has
     * accepted them.
     */
    private void readValueFields() {
        this.filter.setValueFrom(this.binding.amountContainer.valueFrom.getText());
        this.filter.setValueTo(this.binding.amountContainer.valueTo.getText());
    }

    private void setupListeners() {
        this.binding.acceptButton.setOnClickListener(this::onApplyClicked);
        this.binding.dateToContainer.setOnClickListener(this::onDateToClicked);
        this.binding.dateFromContainer.setOnClickListener(this::onDateFromClicked);
    }

    protected void setupToolbar() {
        setTitle(getString(R.string.history_filter_title));
        super.setupToolbar();
        setNavigationUp(true);
    }

    /**
     * Spinner positions follow the order of the bundle_transfer_types array. Position 0 means no
     * type (null), and positions 1 to 4 map to domestic, SEPA, tax to US and tax to other. The
     * initial selection and the listener below must keep this same mapping.
     */
    private void setupTypeSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.bundle_transfer_types, android.R.layout.simple_list_item_1);
        this.binding.typeSpinner.setAdapter(adapter);
        if (this.filter.getType() == null) {
            // The false argument selects the item without animation.
            this.binding.typeSpinner.setSelection(0, false);
        } else {
            switch (this.filter.getType()) {
                case TRANSFER_DOMESTIC:
                    this.binding.typeSpinner.setSelection(1, false);
                    break;
                case TRANSFER_SEPA:
                    this.binding.typeSpinner.setSelection(2, false);
                    break;
                case TRANSFER_TAX_TO_US:
                    this.binding.typeSpinner.setSelection(3, false);
                    break;
                case TRANSFER_TAX_TO_OTHER:
                    this.binding.typeSpinner.setSelection(4, false);
                    break;
            }
        }
        // The listener is attached after the initial selection. Any position other than 1 to 4,
        // including 0, clears the type.
        this.binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 1:
                        BundleFilterActivity.this.filter.setType(BundleTransferOrderType.TRANSFER_DOMESTIC);
                        return;
                    case 2:
                        BundleFilterActivity.this.filter.setType(BundleTransferOrderType.TRANSFER_SEPA);
                        return;
                    case 3:
                        BundleFilterActivity.this.filter.setType(BundleTransferOrderType.TRANSFER_TAX_TO_US);
                        return;
                    case 4:
                        BundleFilterActivity.this.filter.setType(BundleTransferOrderType.TRANSFER_TAX_TO_OTHER);
                        return;
                    default:
                        BundleFilterActivity.this.filter.setType(null);
                        return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Opens on the stored start date, or on today when none is set.
     */
    private void showDateFromPicker() {
        Calendar cal;
        if (this.filter.getDateFrom() == null) {
            cal = Calendar.getInstance();
        } else {
            cal = this.filter.getDateFrom();
        }
        DatePickerDialog mDatePicker = new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            this.onDateFromSet(picker, year, month, dayOfMonth);
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // The negative button is relabelled as delete so it clears the bound.
        mDatePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.action_label_delete), (dialog, which) -> {
            this.onDateFromCleared(dialog, which);
        });
        mDatePicker.show();
    }

    /**
     * Works like showDateFromPicker but for the end bound: it opens on the stored end date or on
     * today, and its delete button clears only the end date.
     */
    private void showDateToPicker() {
        Calendar cal;
        if (this.filter.getDateTo() == null) {
            cal = Calendar.getInstance();
        } else {
            cal = this.filter.getDateTo();
        }
        DatePickerDialog mDatePicker = new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            this.onDateToSet(picker, year, month, dayOfMonth);
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        mDatePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.action_label_delete), (dialog, which) -> {
            this.onDateToCleared(dialog, which);
        });
        mDatePicker.show();
    }

    /**
     * Runs after normalizeDateFilter, so the labels show the normalized dates. A null date shows
     * an empty label.
     */
    private void populateFields() {
        if (this.filter.getDateFrom() != null) {
            this.binding.dateFromText.setText(Formatter.formatDateStyleI(this.filter.getDateFrom().getTime()));
        } else {
            this.binding.dateFromText.setText("");
        }
        if (this.filter.getDateTo() != null) {
            this.binding.dateTo.setText(Formatter.formatDateStyleI(this.filter.getDateTo().getTime()));
        } else {
            this.binding.dateTo.setText("");
        }
        this.binding.amountContainer.valueFrom.setText(String.valueOf(this.filter.getValueFrom()));
        this.binding.amountContainer.valueTo.setText(String.valueOf(this.filter.getValueTo()));
    }

    /**
     * Uses its own message and a longer snackbar than the amount-range error.
     */
    private boolean validateDatePeriod() {
        if (isDateRangeValid()) {
            return true;
        }
        Snackbar.make(this.binding.container, R.string.history_filter_incorrect_date_period, Snackbar.LENGTH_LONG).show();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityFilterBundleBinding.inflate(getLayoutInflater());
        setContentView(this.binding.container);
        setupToolbar();
        setupListeners();
        // The filter has to be loaded before normalizeDateFilter, populateFields and
        // setupTypeSpinner, which all dereference it. Listeners can be set earlier because they
        // read the filter only when clicked.
        loadFilterFromIntent();
        normalizeDateFilter();
        populateFields();
        setupTypeSpinner();
    }
}
