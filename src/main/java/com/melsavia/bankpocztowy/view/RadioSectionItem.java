/*
 * One selectable option inside a RadioSectionsView, shown as a card with a title, a selection mark
 * and an optional extra layout. Tapping the card either clears this option or asks the enclosing
 * RadioSectionsView to select it by view id, which deselects its siblings. setSelected updates the
 * mark, the extra section's visibility and the title color together. The load algorithm type is
 * carried for callers and is set only through setType.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.melsavia.bankpocztowy.StyleableAttrIds;
import com.melsavia.bankpocztowy.network.pojo.Load;

import pl.envelobank.aplikacja.R;

public class RadioSectionItem extends LinearLayoutCompat {
    private Load.LoadAlgorithm type;
    private int extraLayoutRes;

    public RadioSectionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read first, because inflateLayout uses extraLayoutRes to decide
        // whether to add the extra layout.
        readAttributes(attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_auto_transfer_option, this, true);

        // -1 is the default from readAttributes and means no extra layout was given in XML.
        if (extraLayoutRes != -1) {
            ViewGroup parent = findViewById(R.id.ll_card_view_parent);
            inflater.inflate(extraLayoutRes, parent, true);
            // The child at index 1 starts hidden, and setSelected shows it only while this option
            // is selected.
            parent.getChildAt(1).setVisibility(GONE);
        }

        setupClickListener();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableAttrIds.RadioSectionItem, 0, 0);
        extraLayoutRes = array.getResourceId(0, -1);
        array.recycle();
    }

    private void onOptionClick(View view) {
        // Tapping an already selected option deselects only this option, so the group can end up
        // with nothing selected.
        if (isSelected()) {
            setSelected(false);
        } else {
            // Only the direct parent is checked. An item nested in another layout inside
            // RadioSectionsView throws here, even though collectItems would find it.
            if (getParent() instanceof RadioSectionsView) {
                ((RadioSectionsView) getParent()).selectById(getId());
            } else {
                throw new IllegalStateException("RadioSectionView as a parent not found!");
            }
        }
    }

    private void setupClickListener() {
        findViewById(R.id.cv_option).setOnClickListener(v -> onOptionClick(v));
    }

    private void setProperColor(boolean isSelected) {
        TextView title = findViewById(R.id.tv_radio_title);

        if (isSelected) {
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_primary_color));
        } else {
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_label));
        }
    }

    public Load.LoadAlgorithm getType() {
        return type;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // INVISIBLE keeps the mark's space, so the title does not shift when the selection
        // changes.
        findViewById(R.id.iv_radio_selection).setVisibility(selected ? VISIBLE : INVISIBLE);

        ViewGroup parent = findViewById(R.id.ll_card_view_parent);
        // Index 1 exists only when an extra layout was inflated in inflateLayout.
        if (parent.getChildCount() > 1) {
            parent.getChildAt(1).setVisibility(selected ? VISIBLE : GONE);
        }

        setProperColor(selected);
    }

    public void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_radio_title);
        tvTitle.setText(title);
    }

    public void setType(Load.LoadAlgorithm type) {
        this.type = type;
    }
}
