package app.network.lookup;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface LookupApi {
    /**
     * Only loadItems returns Observable; both other lookups return Single.
     */
    Observable loadItems(String lookupType);

    Single loadItemsByCode(String lookupCode);

    Single findItem(String value);
}
