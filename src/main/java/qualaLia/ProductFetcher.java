package qualaLia;

import async.Source;

public interface ProductFetcher {

	/**
	 * Returns a Source producing the product of the given account.
	 */
	Source fetchProduct(String accountId);

}
