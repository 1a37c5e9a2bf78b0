package app.bundle;

import java.util.List;

public abstract class FixedLists {

    /**
     * Returns exactly four values in this order, and any null throws.
     */
    public static <E> List<E> of(
        final E cardNumber,
        final E holderName,
        final E validFrom,
        final E validThru) {
        return ImmutableLists.asUnmodifiableList(cardNumber, holderName, validFrom, validThru);
    }

}
