/*
 * Vertical container that acts as a radio group for RadioSectionItem descendants at any nesting
 * depth. Each operation walks the subtree again with collectItems, so no list of items is stored.
 * Selection is matched by view id, so items need distinct ids.
 */
package com.melsavia.bankpocztowy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;
import java.util.List;

public class RadioSectionsView extends LinearLayoutCompat {

    public RadioSectionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOrientation(context);
    }

    private void initOrientation(Context context) {
        setOrientation(VERTICAL);
    }

    /**
     * Depth-first in child order, so items wrapped in plain layouts are included and
     * setSelectedByIndex follows layout order.
     */
    public List<RadioSectionItem> collectItems(ViewGroup rootView) {
        List<RadioSectionItem> options = new ArrayList<>();
        for (int i = 0; i < rootView.getChildCount(); ++i) {
            View view = rootView.getChildAt(i);
            if (view instanceof RadioSectionItem) {
                options.add((RadioSectionItem) view);
            } else if (view instanceof ViewGroup) {
                options.addAll(collectItems((ViewGroup) view));
            }
        }

        return options;
    }

    public void selectById(int id) {
        List<RadioSectionItem> options = collectItems(this);
        for (RadioSectionItem option : options) {
            // Selects the item whose id matches and deselects every other item. Items sharing an
            // id would all be selected.
            option.setSelected(option.getId() == id);
            if (id == -1) { //namely, id is not set
                throw new IllegalStateException("Id for RadioSectionView not set... it is not comparable");
            }
        }
    }

    public RadioSectionItem getSelectedSection() {
        List<RadioSectionItem> items = collectItems(this);
        for(RadioSectionItem radioSectionItem : items) {
            if(radioSectionItem.isSelected()) {
                return radioSectionItem;
            }
        }
        return null;
    }

    public void setSelectedByIndex(int index){
        List<RadioSectionItem> items = collectItems(this);
        // An index equal to or above the item count does nothing. With three items, for example,
        // index 3 is ignored.
        if(items.size()>index){
            RadioSectionItem toBeSelectedItem = items.get(index);
            toBeSelectedItem.setSelected(true);
            selectById(toBeSelectedItem.getId());
        }
    }

}
