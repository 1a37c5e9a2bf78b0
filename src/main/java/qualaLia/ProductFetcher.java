package qualaLia;

import io.reactivex.rxjava3.core.Maybe;

public interface ProductFetcher {

	/**
	 * Returns a Maybe producing the holds of the given account.
	 */
	Maybe<HoldsData> fetchHolds(String accountId);

}
