package app.deposits.api;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Result;

import app.savings2.SavingDetails;
import deposit2.Singletons;

public interface DepositApi {
    Single<Result<List<Singletons>>> getDepositProducts();

    /**
     * Each fetch is keyed by product id alone; only fetchProductOffer also needs a product type.
     */
    Single fetchTerms(String productId);

    Single<Result<SavingDetails>> fetchRates(String productId);

    Single fetchDetails(String productId);

    Single fetchConditions(String productId);

    Single fetchOffer(String productId);

    Single fetchProductOffer(String productId, String productType);
}
