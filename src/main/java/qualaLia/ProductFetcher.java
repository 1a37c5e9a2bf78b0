package qualaLia;

import io.reactivex.rxjava3.core.MaybeSource;

public interface ProductFetcher {

	/**
	 * Returns a MaybeSource producing the product of the given account.
	 */
	MaybeSource fetchProduct(String accountId);

}
