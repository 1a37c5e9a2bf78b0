/*
 * Builds an unmodifiable four-element list through ImmutableLists, so any null argument throws.
 */
package app.bundle;

import java.util.List;

public abstract class FixedLists {

    public static <E> List<E> of(
        final E first,
        final E second,
        final E third,
        final E fourth) {
        return ImmutableLists.asUnmodifiableList(first, second, third, fourth);
    }

}
