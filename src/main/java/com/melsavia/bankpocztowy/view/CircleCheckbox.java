/*
 * A labelled checkbox view that inflates its own layout and colours its title according to the
 * checked state. When it becomes checked, it climbs the view tree to find an enclosing
 * CircleRadioGroup and asks that group to select this view's id, so the other boxes in the group
 * are cleared. Every checked change, on or off, is also passed to the optional CheckedListener.
 * setup binds a DictionaryItem, makes the circle visible and shows the item's value as the title.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem;

import pl.envelobank.aplikacja.R;

public class CircleCheckbox extends FrameLayout {

    FrameLayout circleContainer;
    CheckBox checkBox;
    TextView titleText;
    private DictionaryItem data;
    private CheckedListener clickListener;

    public CircleCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The title colour changes first, then the group selection runs (only on checking), and the
     * listener is told last. By the time onChecked fires, the other boxes in the group have
     * already been unchecked.
     */
    private void updateCheckedState(Boolean isChecked) {
        if (isChecked) {
            titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            onSelected();
        } else {
            titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_primary_color));
        }

        if (clickListener != null) {
            clickListener.onChecked(isChecked);
        }
    }

    /**
     * This runs from the constructor, and every other method relies on the fields it fills, which
     * stay null until then.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_circle_checkbox, this);
        titleText = findViewById(R.id.tv_title);
        checkBox = findViewById(R.id.checkbox);
        circleContainer = findViewById(R.id.fl_circle);
        checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateCheckedState(isChecked);
    }

    private void onSelected() {
        ViewGroup parent = (ViewGroup) getParent();
        int i=0;
        // The search starts at the direct parent and climbs at most five more levels (i runs from
        // 0 to 4), so six levels are checked in all.
        while(!(parent instanceof CircleRadioGroup) && i <= 4){
            parent = (ViewGroup) parent.getParent();
            i++;
        }

        // If no group is found within that depth, nothing else happens, and this box can stay
        // checked alongside others.
        if (parent instanceof CircleRadioGroup) {
            CircleRadioGroup circleRadioGroup = (CircleRadioGroup) parent;
            circleRadioGroup.selectById(getId());
        }
    }

    public void showCircle() {
        circleContainer.setVisibility(VISIBLE);
    }

    public DictionaryItem getData() {
        return data;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public void setClickListener(CheckedListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * data must be non-null, because its value is read for the title straight away.
     */
    public void setup(DictionaryItem data) {
        this.data = data;
        showCircle();
        titleText.setText(data.getValue());
    }

    public interface CheckedListener {
        void onChecked(boolean isChecked);
    }
}
