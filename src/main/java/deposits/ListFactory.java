/*
 * Packs exactly two objects, in argument order, into an unmodifiable list.
 */
package deposits;

import app.bundle.ImmutableLists;

import java.util.List;

public abstract class ListFactory {
    public static List create(Object first, Object second) {
        return ImmutableLists.asUnmodifiableList(new Object[]{first, second});
    }
}
