/*
 * Compound view of an optional header, an AppCompatSpinner, a divider and an error line, inflated
 * from one layout. An XML attribute can supply the header text; the other methods pass selection,
 * adapter and listener calls straight to the inner spinner, and setError recolors the divider and
 * fills the error line.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.melsavia.bankpocztowy.StyleableAttrIds;

import pl.envelobank.aplikacja.R;

public class CalendarEventSpinner extends RelativeLayout {

    private TextView headerView;
    private AppCompatSpinner spinner;
    private View divider;
    private TextView errorView;

    public CalendarEventSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_add_calendar_spinner, this, true);
        headerView = findViewById(R.id.header);
        spinner = findViewById(R.id.calendarEventSpinner);
        divider = findViewById(R.id.divider);
        errorView = findViewById(R.id.error);
    }

    /**
     * Runs after initViews, since it writes into headerView.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.CalendarEventSpinner);
        // index 0: header text
        String headerText = a.getString(0);

        // Shown only when the attribute supplies text; otherwise the header keeps the visibility
        // from the layout.
        if (headerText != null) {
            headerView.setText(headerText);
            headerView.setVisibility(VISIBLE);
        }

        a.recycle();
    }

    public View getDivider() {
        return divider;
    }

    public int getSelectedItemPosition() {
        return spinner.getSelectedItemPosition();
    }

    /**
     * Exposes the inner spinner for settings this wrapper doesn't forward.
     */
    public AppCompatSpinner getSpinner() {
        return spinner;
    }

    public int getSpinnerId() {
        return spinner.getId();
    }

    /**
     * Needs a selected item: getSelectedItem returns null when the adapter is missing or empty,
     * and toString then fails.
     */
    public String getValue() {
        return spinner.getSelectedItem().toString();
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    /**
     * A non-null message turns the divider to the error color; null returns it to the normal
     * divider color.
     */
    public void setError(String errorMsg) {
        if (errorMsg != null) {
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.invoice_error));
        } else {
            divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(errorMsg);
        errorView.setTextColor(ContextCompat.getColor(getContext(), R.color.invoice_error));
    }

    public void setHeader(String header) {
        headerView.setText(header);
    }

    public void setHeaderVisibility(int visibility) {
        headerView.setVisibility(visibility);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    /**
     * Position in the adapter's item order, the same index getSelectedItemPosition reports.
     */
    public void setSelection(int idx) {
        spinner.setSelection(idx);
    }

}
