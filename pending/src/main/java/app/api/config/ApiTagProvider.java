package app.api.config;

import app.reactive.Call;
import app.reactive.Completable;

public interface ApiTagProvider {
    /**
     * Completes without a value; the tag is read separately through getCurrentApiTag.
     */
    Completable selectApi(String str);

    Call<String> getCurrentApiTag();
}
