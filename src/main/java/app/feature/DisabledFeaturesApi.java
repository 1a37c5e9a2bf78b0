/*
 * Declares one call that emits the list of disabled features once.
 */
package app.feature;

import com.melsavia.bankpocztowy.domain.disabled.feature.data.Feature;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface DisabledFeaturesApi {

	Single<List<Feature>> getDisabledFeatures();
}
