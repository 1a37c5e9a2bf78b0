package app.feature;

import com.melsavia.bankpocztowy.domain.disabled.feature.data.Feature;

import ij.q_2;

import java.util.List;

public interface DisabledFeaturesApi {

	/**
	 * Takes no arguments and yields a list of Feature values.
	 */
	q_2<List<Feature>> getDisabledFeatures();
}
