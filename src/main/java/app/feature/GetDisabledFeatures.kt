package app.feature

import com.melsavia.bankpocztowy.domain.disabled.feature.data.Feature
import io.reactivex.rxjava3.core.Single

/** The features the bank has switched off for this app (the start screen applies them). */
class GetDisabledFeatures(private val api: DisabledFeaturesApi) {
    operator fun invoke(): Single<List<Feature>> = api.getDisabledFeatures()
}
