package app.deposits.api;

import ij.q_2;

import java.util.List;

import kotlin.Result;

import deposit2.Singletons;

public interface DepositApi {
    q_2<Result<List<Singletons>>> getDepositProducts();

    /**
     * Each fetch is keyed by product id alone; only fetchProductOffer also needs a product type.
     */
    q_2 fetchTerms(String productId);

    q_2 fetchRates(String productId);

    q_2 fetchDetails(String productId);

    q_2 fetchConditions(String productId);

    q_2 fetchOffer(String productId);

    q_2 fetchProductOffer(String productId, String productType);
}
