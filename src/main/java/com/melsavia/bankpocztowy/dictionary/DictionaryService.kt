/*
 * Defines access to named dictionaries, each a map from key to element. Fetching happens through
 * Rx Singles. The default methods funnel into `requestDictionary2`, passing the force flag as its
 * refresh flag. Cached maps and single strings are read synchronously. Lifecycle-bound observation
 * delivers an optional wrapper.
 */
package com.melsavia.bankpocztowy.dictionary

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Single
import androidx.core.util.Consumer
import java.util.Optional

interface DictionaryService {

    /**
     * Maps the fetched map through the `AppDictWrapper` constructor.
     */
    fun requestDictionaryWrapper(dictionaryName: DictionaryName, force: Boolean): Single<AppDictWrapper> =
        requestDictionary(dictionaryName, force).map(::AppDictWrapper)

    fun requestDictionary(dictionaryName: DictionaryName, force: Boolean = false): Single<Map<String, DictElement>> =
        requestDictionary2(dictionaryName, force)

    fun requestDictionary2(dictionaryName: DictionaryName, refresh: Boolean = false): Single<Map<String, DictElement>>

    fun requestDictionaries(dictionaryNames: List<DictionaryName>, refresh: Boolean = false): Single<Map<DictionaryName, Map<String, DictElement>>>

    fun getString(dictionaryName: DictionaryName, key: String?): String?

    fun getInt(dictionaryName: DictionaryName, key: String, default: Int): Int

    fun getDictionary(dictionaryName: DictionaryName): Map<String, DictElement>

    /**
     * The observer may be null, as the overload below passes.
     */
    fun observeDictionary(dictionaryName: DictionaryName, lifecycleOwner: LifecycleOwner, observer: Consumer<Optional<AppDictWrapper>>?)

    // Observes the dictionary without a custom observer
    fun observeDictionary(dictionaryName: DictionaryName, lifecycleOwner: LifecycleOwner) =
        observeDictionary(dictionaryName, lifecycleOwner, null)

    /**
     * Completes once the implementation has cleared its cache.
     */
    fun clearCache(): io.reactivex.rxjava3.core.Completable
}
