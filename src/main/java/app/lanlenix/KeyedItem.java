package app.lanlenix;

import io.reactivex.rxjava3.core.Single;

/**
 * An item identified by a key and shown with a label.
 */
public interface KeyedItem {

    /**
     * Gets the label of an item.
     *
     * @return {@link Single}, which holds an item label
     */
    Single getLabel();

    /**
     * Gets the item's key.
     *
     * @return the item's key
     */
    String getKey();
}
