/*
 * Collapsible receiver or payer address field for transfer forms. An XML attribute read at
 * construction picks an AddressType, which fixes the wording of the toggle text and the input
 * hint. Tapping the toggle row flips addressExpanded and shows or hides the input with a plus or
 * minus icon. validateAddress checks the input only while it is visible and reports an empty value
 * or disallowed characters as an error on the field.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsavia.bankpocztowy.StyleableAttrIds;
import com.melsavia.bankpocztowy.utils.Formatter;
import com.melsavia.bankpocztowy.validator.TextValidators;
import com.melsavia.bankpocztowy.widget.NewCrossEditText;

import pl.envelobank.aplikacja.R;

public class TransferAddressView extends LinearLayout {
    /**
     * Internal toggle listener, attached to the add-address row in initViews.
     */
    private final AddressClickListener clickListener = new AddressClickListener();
    private NewCrossEditText toAddressInput;
    private ImageView addAddressIcon;
    private TextView addAddressText;
    private LinearLayout addAddressLayout;
    private AddressType addressType;
    /**
     * Starts false. Nothing here sets the input's visibility at construction, so its first state
     * comes from the layout until setAddressExpanded is called.
     */
    private boolean addressExpanded;

    public TransferAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are inflated before the attributes are applied, because applyTransferType writes
        // text and hints into them.
        initViews();
        readAttributes(attrs);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_transfer_address, this, true);
        toAddressInput = findViewById(R.id.toAddressEditText);
        addAddressIcon = findViewById(R.id.addAddressIcon);
        addAddressLayout = findViewById(R.id.addAddressContainer);
        addAddressText = findViewById(R.id.addAddressText);
        addAddressLayout.setOnClickListener(clickListener);
    }

    private void applyTransferType(final TypedArray typedArray) {

        // Index 0 of the styleable holds the type name, which must match an AddressType constant
        // name exactly.
        final CharSequence typeString = typedArray.getString(0);

        if (typeString != null) {
            // valueOf throws IllegalArgumentException for a name that is not a constant, so a
            // misspelled XML value fails during inflation.
            addressType = AddressType.valueOf(typeString.toString());
        } else {
            throw new IllegalStateException("transferType can not be empty");
        }

        // Sets the collapsed toggle text and the hint. Each collapsed text matches what
        // setToAddressText picks for false, so a later setAddressExpanded(false) keeps the same
        // label.
        switch (addressType) {
            case NEW_RECEIVER:
                addAddressText.setText(getResources().getString(R.string.transfer_add_address));
                toAddressInput.setHint(getResources().getString(R.string.transfer_receiver_address));
                break;

            case EDIT:
            case COUNTERPARTY_DOMESTIC:
                addAddressText.setText(getResources().getString(R.string.counterparty_add_address));
                toAddressInput.setHint(getResources().getString(R.string.transfer_receiver_address));
                break;

            case US:
                addAddressText.setText(getResources().getString(R.string.transfer_us_add_address));
                toAddressInput.setHint(getResources().getString(R.string.transfer_us_address));
                break;

            // ZUS shares the payer wording for the toggle but keeps the receiver-address hint.
            case ZUS:
                addAddressText.setText(getResources().getString(R.string.counterparty_add_payer_address));
                toAddressInput.setHint(getResources().getString(R.string.transfer_receiver_address));
                break;

            case COUNTERPARTY_PAYER:
                addAddressText.setText(getResources().getString(R.string.counterparty_add_payer_address));
                toAddressInput.setHint(getResources().getString(R.string.history_payer_address_text));
                break;

            default:
                throw new IllegalStateException("Not defined transferType: " + addressType);
        }

    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, StyleableAttrIds.TransferAddressView);

        // Recycling in finally returns the TypedArray even when the type is missing or unknown and
        // construction throws.
        try {
            applyTransferType(typedArray);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * When expanded, the toggle shows a hide label, counterparty_hide_address for EDIT and
     * COUNTERPARTY_DOMESTIC and transfer_hide_address otherwise. When collapsed, it restores the
     * add label that applyTransferType set.
     */
    private void setToAddressText(final boolean isExpanded) {
        int textId;
        switch (addressType) {
            case NEW_RECEIVER: {
                textId = (isExpanded) ? R.string.transfer_hide_address : R.string.transfer_add_address;
                break;
            }

            case EDIT:
            case COUNTERPARTY_DOMESTIC: {
                textId = (isExpanded) ? R.string.counterparty_hide_address : R.string.counterparty_add_address;
                break;
            }

            case US: {
                textId = (isExpanded) ? R.string.transfer_hide_address : R.string.transfer_us_add_address;
                break;
            }

            case ZUS:
            case COUNTERPARTY_PAYER: {
                textId = (isExpanded) ? R.string.transfer_hide_address : R.string.counterparty_add_payer_address;
                break;
            }

            default:
                throw new IllegalStateException("Not defined transferType: " + addressType);
        }

        addAddressText.setText(getResources().getString(textId));
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        toAddressInput.setTextWatcher(textWatcher);
    }

    public void clearError() {
        toAddressInput.setError(null);
    }

    /**
     * Public, so callers can set the state directly. The internal toggle listener calls it with
     * the negated current value.
     */
    public void setAddressExpanded(boolean expanded) {
        setToAddressText(expanded);
        addressExpanded = expanded;

        // GONE takes the input out of the layout when collapsed, and that visibility is exactly
        // what isAddressVisible and validateAddress test.
        toAddressInput.setVisibility(expanded ? VISIBLE : GONE);
        addAddressIcon.setImageResource(expanded ? R.drawable.ic_transfer_minus : R.drawable.ic_transfer_plus);
    }

    public String getAddress() {
        return toAddressInput.getText();
    }

    public void setAddAddressVisible(boolean visible) {
        addAddressLayout.setVisibility(visible ? VISIBLE : View.GONE);
    }

    public boolean validateAddress() {
        // A hidden input always counts as valid and has its error cleared, so a collapsed address
        // never blocks the form.
        if (isAddressVisible()) {
            if (isAddressEmpty()) {
                toAddressInput.setError(getResources().getString(R.string.empty_field));
                return false;
            } else if (!TextValidators.hasOnlyExtendedTextChars(toAddressInput.getText())) {
                toAddressInput.setError(getResources().getString(R.string.transfer_special_chars_error));
                return false;
            }

            return true;
        }

        toAddressInput.setError(null);
        return true;
    }

    public boolean isAddressEmpty() {
        // A null text counts as empty, the same as an empty string.
        return toAddressInput.getText() == null || toAddressInput.getText().isEmpty();
    }

    public boolean isAddressVisible() {
        return toAddressInput.getVisibility() == VISIBLE;

    }

    /**
     * Replaces the internal toggle listener on the row. After this call, tapping no longer expands
     * or collapses unless the new listener calls setAddressExpanded.
     */
    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        this.addAddressLayout.setOnClickListener(onClickListener);
    }

    public void setValidationError(final String message) {
        this.toAddressInput.setError(message);
    }

    public void setToAddressText(final String toAddressText) {
        // The value passes through emptyIfBlank before it is written into the input.
        this.toAddressInput.setText(Formatter.emptyIfBlank(toAddressText));
    }

    /**
     * Constant names must match the XML attribute strings exactly, because applyTransferType looks
     * them up with valueOf.
     */
    private enum AddressType {
        NEW_RECEIVER,
        ZUS,
        US,
        COUNTERPARTY_PAYER,
        COUNTERPARTY_DOMESTIC, EDIT

    }

    private class AddressClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The id check keeps the toggle tied to the add-address row even if this listener is
            // attached to another view.
            if (v.getId() == R.id.addAddressContainer) {
                setAddressExpanded(!TransferAddressView.this.addressExpanded);
            }
        }
    }
}
