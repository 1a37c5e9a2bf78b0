/*
 * Contract for selecting a language by tag and reading the current API tag reactively.
 */
package app.api.config;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

public interface ApiTagProvider {
    Completable selectLanguage(String languageTag);

    Single<String> getCurrentApiTag();
}
