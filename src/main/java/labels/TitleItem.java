/*
 * List item for one title string resource, which hands its resource id and the BUNDLE_LABEL key to
 * Identifiable.
 */
package labels;

import adapter.Identifiable;

import com.melsavia.bankpocztowy.utils.universal.adapter.Items;

public final class TitleItem extends Identifiable {
    private final int titleResId;

    public TitleItem(int titleResId) {
        super(titleResId, Items.BUNDLE_LABEL.getKey());
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
