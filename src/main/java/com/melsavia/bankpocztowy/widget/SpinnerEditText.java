/*
 * Text field with a header line and a spinner, built on BaseCrossEditText. The constructor first
 * lets the subclass's initChildViews put its views in place, then looks up the parts by id and
 * wires the watcher, focus and action-click listeners. Only after that does it apply the styled
 * attributes, which need those views to exist. The spinner methods below pass straight through to
 * the spinner found in that step.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputLayout;
import com.melsavia.bankpocztowy.StyleableAttrIds;

import pl.envelobank.aplikacja.R;

public abstract class SpinnerEditText extends BaseCrossEditText {

    private AppCompatSpinner spinner;
    private TextView headerView;

    public SpinnerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        readAttributes(attrs);
    }

    private void initViews() {
        initChildViews();
        // Each lookup expects initChildViews to have added a view with that id; a missing one
        // leaves the field null, so the listener calls below throw.
        inputLayout = (TextInputLayout)findViewById(R.id.textInputLayout);
        errorView = (TextView)findViewById(R.id.error);
        headerView = findViewById(R.id.header);
        editText = (MonitoringEditText)findViewById(R.id.editText);
        actionIcon = (ImageView)findViewById(R.id.actionIcon);
        spinner = findViewById(R.id.spinner);
        dividerView = findViewById(R.id.divider);

        editText.addTextChangedListener(new AmountTextWatcher());
        editText.setOnFocusChangeListener(new FocusChangeListener());
        actionIcon.setOnClickListener(new ActionClickListener());
    }

    /**
     * Called from the constructor before any subclass field initializers run, so implementations
     * can use only inherited state.
     */
    protected abstract void initChildViews();


    private void setHeaderFromAttributes(TypedArray ta) {
        // Index 12 of the styled attribute array; when that attribute is not set, the header keeps
        // whatever text the layout gave it.
        String headerValue = ta.getString(12);
        if(headerValue != null) {
            headerView.setText(headerValue);
        }

    }

    protected void readAttributes(AttributeSet attrs) {
        // Every read helper has to run before recycle, since a recycled TypedArray must not be
        // used again.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.NewCrossEditText);
        readHint(ta);
        setHeaderFromAttributes(ta);
        readInputType(ta);
        readSaveEnabled(ta);
        readMaxLength(ta);
        ta.recycle();
    }

    public int getSpinnerId() {
        return spinner.getId();
    }

    public int getSpinnerSelectedItemPosition() {
        return spinner.getSelectedItemPosition();
    }

    public String getSpinnerValue() {
        // Needs an adapter with a selected item; with no adapter or an empty one, getSelectedItem
        // returns null and this call throws.
        return spinner.getSelectedItem().toString();
    }

    public void setSpinnerAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setSpinnerOnItemSelectedListener(AdapterView.OnItemSelectedListener l) {
        spinner.setOnItemSelectedListener(l);
    }

    public void setSpinnerSelection(int position) {
        spinner.setSelection(position);
    }
}
