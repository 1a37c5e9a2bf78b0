/*
 * SpinnerEditText variant that inflates its own layout holding a text field and a spinner, keeps
 * direct references to both, and sends text and spinner position changes to them.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputEditText;

import pl.envelobank.aplikacja.R;

public class EditSpinnerView extends SpinnerEditText {

    private TextInputEditText editText2;
    private AppCompatSpinner spinner2;

    public EditSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs after the superclass constructor returns, so these ids must already be in the inflated
     * hierarchy.
     */
    private void initViews() {
        editText2 = findViewById(R.id.editText);
        spinner2 = findViewById(R.id.spinner);
    }

    @Override
    protected void initChildViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_edit_spinner, this, true);
    }


    public void setAppCompatSpinnerPosition(int position) {
        spinner2.setSelection(position);
    }

    /**
     * Writes to the field found in this class's layout without calling the superclass method.
     */
    @Override
    public void setText(String text) {
        editText2.setText(text);
    }

}
