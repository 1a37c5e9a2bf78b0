/*
 * Base for Jackson-mapped responses that logs unknown JSON properties instead of failing on them.
 */
package com.melsavia.bankpocztowy.network.pojo.response;

import com.fasterxml.jackson.annotation.JsonAnySetter;

public class BaseJsonResponseData {

    /**
     * Jackson sends every unmatched key here, and its value is discarded.
     */
    @JsonAnySetter
    public void handleUnknown(String key, Object value) {
        timber.log.Timber.e("Unknown property: %s", key);
    }

}
