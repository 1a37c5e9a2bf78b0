package bundle.item;

import com.melsavia.bankpocztowy.ui.fragment.bundle.model.BundleItemType;

/**
 * One row of the bundle list: a stable id, the row type and the data its holder shows (an
 * Account, a TransferAccountPair, a BundleItemList or the button's Long count).
 */
public final class BundleItem {
    private final long id;

    private final BundleItemType type;

    private final Object data;

    private boolean selected;

    public BundleItem(long id, BundleItemType type, Object data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public BundleItemType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The same row (id and type) with other data. */
    public BundleItem withData(Object newData) {
        return new BundleItem(id, type, newData);
    }
}
