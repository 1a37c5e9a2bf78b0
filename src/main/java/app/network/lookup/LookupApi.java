package app.network.lookup;

import ij.k_2;
import ij.q_2;

public interface LookupApi {
    /**
     * Only loadItems returns k_2; both other lookups return q_2.
     */
    k_2 loadItems(String lookupType);

    q_2 loadItemsByCode(String lookupCode);

    q_2 findItem(String value);
}
