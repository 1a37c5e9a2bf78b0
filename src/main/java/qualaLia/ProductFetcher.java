package qualaLia;

import io.reactivex.rxjava3.core.Maybe;

public interface ProductFetcher {

	/**
	 * Returns a Maybe producing the product of the given account.
	 */
	Maybe<HoldsData> fetchProduct(String accountId);

}
