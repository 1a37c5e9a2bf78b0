package bundle.item;

import java.util.List;

/** The rows nested in one bundle row (a card row holds its transfers). */
public final class BundleItemList {
    private final List<BundleItem> data;

    public BundleItemList(List<BundleItem> data) {
        this.data = data;
    }

    public List<BundleItem> getData() {
        return data;
    }
}
