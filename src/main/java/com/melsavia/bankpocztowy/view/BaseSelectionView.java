/*
 * Selectable row with an optional icon, three text lines and a selection mark, inflated from
 * base_selection_layout. Only the XML constructor exists, so the view is created from layouts. The
 * override of setSelected keeps the mark in step with the view's selected state.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pl.envelobank.aplikacja.R;

public class BaseSelectionView extends ConstraintLayout {
    private ImageView iconView;
    private TextView firstLineView;
    private TextView secondLineView;
    private TextView thirdLineView;
    private ImageView selectedIconView;

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_selection_layout, this, true);
        iconView = findViewById(R.id.icon);
        firstLineView = findViewById(R.id.first_line);
        secondLineView = findViewById(R.id.second_line);
        thirdLineView = findViewById(R.id.third_line);
        selectedIconView = findViewById(R.id.selected_icon);
    }

    public BaseSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setFirstLine(String text) {
        firstLineView.setText(text);
    }

    public void setSecondLine(String text) {
        secondLineView.setText(text);
    }

    public void setThirdLine(String text) {
        thirdLineView.setText(text);
    }

    /**
     * A resource id of 0 or below hides the icon instead of loading it, so callers pass 0 for "no
     * icon".
     */
    public void setImageResource(int resourceId) {
        if (resourceId > 0) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(resourceId);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    /**
     * Calls super first so the framework selected state and drawable states update, then shows the
     * mark. INVISIBLE keeps the mark's space, so the text does not shift when selection changes.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        selectedIconView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
