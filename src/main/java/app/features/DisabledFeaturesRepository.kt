/*
 * Implements the aliased DisabledFeaturesDataSource by calling the endpoint and taking the
 * disabledFeatures of the response's first component, with null turned into an empty list.
 */
package app.features

import app.feature.DisabledFeaturesApi as DisabledFeaturesDataSource
import com.melsavia.bankpocztowy.domain.disabled.feature.data.Feature
import io.reactivex.rxjava3.core.Single

class DisabledFeaturesRepository(
    private val endpoint: app.api.features.DisabledFeaturesApi,
) : DisabledFeaturesDataSource {
    override fun getDisabledFeatures(): Single<List<Feature>> {
        return endpoint.getDisabledFeatures()
            .map { (data) -> data.disabledFeatures.orEmpty() }
    }
}
