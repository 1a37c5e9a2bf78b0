/*
 * A list item for a bundle option, holding icon, label and action ids. Its list id is derived from
 * the icon and label ids, and its type key is BUNDLE_OPTION.
 */
package ui.bundleoption;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

import adapter.Identifiable;

public final class BundleOptionItem extends Identifiable {
    private final Integer iconResId;

    private final Integer labelResId;

    private final Integer actionId;

    public BundleOptionItem(Integer iconResId, Integer labelResId, Integer actionId) {
        // The id is the sum of the two resource ids: icon 3 and label 4 give id 7. A null icon or
        // label id throws NullPointerException when unboxed.
        super((long) (iconResId.intValue() + labelResId.intValue()), Items.BUNDLE_OPTION.getKey());
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.actionId = actionId;
    }

    public final Integer getActionId() {
        return actionId;
    }

    public final Integer getIconResId() {
        return iconResId;
    }

    public final Integer getLabelResId() {
        return labelResId;
    }
}
