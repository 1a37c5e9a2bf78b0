package app.lanlenix;

import ij.q_2;

/**
 * An item identified by a key and shown with a label.
 */
public interface KeyedItem {

    /**
     * Gets the label of an item.
     *
     * @return {@link q_2}, which holds an item label
     */
    q_2 getLabel();

    /**
     * Gets the item's key.
     *
     * @return the item's key
     */
    String getKey();
}
