/*
 * Wraps a SwitchCompat with two labels that carry the same text, showing one while the switch is
 * checked and the other while it is unchecked. The constructor inflates the layout, installs an
 * inner relay as the switch's checked listener and only then reads the XML attributes, so an
 * initial checked state that differs from the layout's already goes through the relay. The relay
 * swaps label visibility first and then forwards to any outside listener. setAvailable and
 * setTextColor share defaultTextColor, the color the unchecked label returns to when the switch
 * becomes available again.
 */
package com.melsavia.bankpocztowy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.SwitchCompat;

import com.melsavia.bankpocztowy.StyleableAttrIds;
import com.melsavia.bankpocztowy.utils.LinkStyler;

import pl.envelobank.aplikacja.R;

public class BoldSwitchView extends LinearLayout {

    protected SwitchCompat valueSwitch;
    protected TextView disabledLabel;
    protected TextView enabledLabel;
    /**
     * Outside listener, null until set; the relay calls it after the labels are swapped.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * First taken from the inflated enabled label, then replaced by setTextColor, so
     * setAvailable(true) restores the latest chosen color.
     */
    private int defaultTextColor;

    public BoldSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bold_switch, this, true);
        enabledLabel = findViewById(R.id.labelEnabledView);
        disabledLabel = findViewById(R.id.labelDisabledView);
        valueSwitch = findViewById(R.id.valueSwitch);
        valueSwitch.setOnCheckedChangeListener(new CheckedChangeRelay());

        defaultTextColor = enabledLabel.getCurrentTextColor();
    }

    private void applyAttributes(AttributeSet attrs) {
        // Must run after initViews because it writes into the labels and the switch found there.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.BoldSwitchView);

        // index 1: label text, index 0: initial checked state
        String text = a.getString(1);
        disabledLabel.setText(text);
        enabledLabel.setText(text);

        // False when the attribute is absent; setChecked notifies the relay only if this differs
        // from the current state.
        boolean checked = a.getBoolean(0, false);
        valueSwitch.setChecked(checked);

        a.recycle();
    }

    public boolean isChecked() {
        return valueSwitch.isChecked();
    }

    /**
     * Making it unavailable also forces the switch off, which reaches the outside listener if it
     * was on, and greys the unchecked label; making it available restores defaultTextColor but
     * leaves the checked state as it is.
     */
    public void setAvailable(boolean available) {
        valueSwitch.setEnabled(available);

        if (available) {
            disabledLabel.setTextColor(defaultTextColor);
        } else {
            setChecked(false);
            disabledLabel.setTextColor(getResources().getColor(R.color.disabled_module_color));
        }
    }


    public void setChecked(boolean checked) {
        valueSwitch.setChecked(checked);
    }

    /**
     * Both labels get the same movement method because either one may be the visible one.
     */
    public void setMovementMethod(MovementMethod movementMethod) {
        disabledLabel.setMovementMethod(movementMethod);
        enabledLabel.setMovementMethod(movementMethod);
        LinkStyler.removeUnderlineFromLinks(disabledLabel);
        LinkStyler.removeUnderlineFromLinks(enabledLabel);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setText(CharSequence text) {
        disabledLabel.setText(text);
        enabledLabel.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        defaultTextColor = color;
        disabledLabel.setTextColor(color);
        enabledLabel.setTextColor(color);
    }

    /**
     * Raw pixels, not scaled units: 42f gives 42 pixels whatever the font scale setting.
     */
    public void setTextSize(float sizePx) {
        enabledLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        disabledLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    /**
     * Installed once and never replaced, so a listener set through setOnCheckedChangeListener
     * can't displace the label swap.
     */
    private class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            enabledLabel.setVisibility(isChecked ? VISIBLE : GONE);
            disabledLabel.setVisibility(isChecked ? GONE : VISIBLE);

            // Read once into a local so the null check and the call use the same reference.
            CompoundButton.OnCheckedChangeListener listener = checkedChangeListener;
            if (listener != null) listener.onCheckedChanged(compoundButton, isChecked);
        }

    }
}
