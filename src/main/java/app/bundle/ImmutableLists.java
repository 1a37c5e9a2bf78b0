/*
 * Copies varargs into a new list and wraps it read-only; the result does not change if the source
 * array is changed later.
 */
package app.bundle;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ImmutableLists {

    public static <E> List<E> asUnmodifiableList(final E... items) {
        final List<E> list = new ArrayList<>(items.length);
        for(final E item : items) {
            // A null element throws NullPointerException, so no list is returned.
            list.add(Objects.requireNonNull(item));
        }
        return Collections.unmodifiableList(list);
    }
}
