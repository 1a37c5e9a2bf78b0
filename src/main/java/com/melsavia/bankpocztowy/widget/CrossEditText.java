/*
 * Abstract text field built from an input layout, an edit text, an error line, an underline and a
 * clear icon, all of which a subclass's init() must assign. The clear icon is visible only while
 * the field holds text. A click on the view with id cross empties the field and returns the
 * underline and error line to their neutral state, which undoes setWarning.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;

import pl.envelobank.aplikacja.R;

/**
 * Acts as both click handler and text watcher, but neither is registered in this class, so these
 * callbacks fire only once something else hooks them up.
 */
public abstract class CrossEditText extends RelativeLayout implements View.OnClickListener, TextWatcher{

    protected TextInputLayout inputLayout;
    protected EditText editText;
    protected TextView errorView;
    protected View underline;
    protected ImageView clearIcon;

    public CrossEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init() runs inside this constructor, before any subclass field initializers, so it
        // cannot rely on them; every other method here dereferences the view fields it assigns.
        init();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // INVISIBLE keeps the icon's space, so the field does not shift as the icon appears and
        // disappears.
        if(editText.getText().toString().length() > 0) {
            clearIcon.setVisibility(VISIBLE);
        } else {
            clearIcon.setVisibility(INVISIBLE);
        }
    }

    abstract void init();

    public String getHint(){ return inputLayout.getHint().toString(); }

    public String getText(){ return editText.getText().toString(); }

    @Override
    public void onClick(View v){
        if(v.getId()==R.id.cross){
            // A null text leaves the field empty.
            editText.setText(null);
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
            errorView.setText(null);
            errorView.setVisibility(INVISIBLE);
        }
    }

    public void setHint(String hint){
        inputLayout.setHint(hint);
    }

    public abstract void setError(String error);

    public void setText(String text){
        editText.setText(text);
    }

    public void setWarning(String text){
        // onClick later resets the underline to the divider colour and hides this line, but leaves
        // the text colour set here.
        errorView.setVisibility(VISIBLE);
        errorView.setText(text);
        errorView.setTextColor(ContextCompat.getColor(getContext(), R.color.invoice_warning));
        underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.invoice_warning));
    }
}
