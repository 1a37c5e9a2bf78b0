/*
 * Koin factory that builds PromoCardDataMapper, using the base URL of the BaseUrlProvider in the
 * scope as its image URL.
 */
package com.melsavia.bankpocztowy.cards

import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import promodata.PromoCardDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoCardDataMapperFactory : (Scope, ParametersHolder) -> PromoCardDataMapper {
    /**
     * The URL is read each time an instance is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PromoCardDataMapper =
        PromoCardDataMapper(imageUrl = scope.get<BaseUrlProvider>().baseUrl)
}
