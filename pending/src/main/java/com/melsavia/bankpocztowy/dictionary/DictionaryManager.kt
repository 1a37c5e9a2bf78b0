package com.melsavia.bankpocztowy.dictionary

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem
import com.melsavia.bankpocztowy.event.DictionaryReceivedErrorEvent
import com.melsavia.bankpocztowy.extensions.disposeWithLifecycle
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import events.DictionaryLoadedEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import locale.AppLocale
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class DictionaryManager(
    private val dictionaryEndpoint: DictionaryApi,
    private val executor: Scheduler = Schedulers.io()
) : DictionaryService {

    /**
     * Maps each dictionary name to its URL path. The whole map is swapped in one step, and an
     * empty map means the list has not been loaded yet.
     */
    private val groups: AtomicReference<Map<String, String>> = AtomicReference(emptyMap())

    /**
     * Entries are keyed by name together with the API language tag, so changing the language never
     * serves a dictionary fetched for another language.
     */
    private val cache: MutableMap<DictionaryKey, Map<String, DictElement>> = ConcurrentHashMap()

    companion object {
        // Each element keeps its position in the server list. If a name repeats, the last item
        // wins: [a, b, a] gives a -> index 2.
        private fun List<DictionaryItem>.toMap(): Map<String, DictElement> =
            mapIndexed { index, item -> item.name to DictElement(item.value, index) }.toMap()
    }

    /**
     * The cache is checked first unless refresh is set; a miss fetches and stores the result. Both
     * the cache read and the fetch start on executor.
     */
    override fun requestDictionary2(dictionaryName: DictionaryName, refresh: Boolean): Single<Map<String, DictElement>> =
        Maybe.fromCallable<Map<String, DictElement>> { readFromCache(refresh, dictionaryName) }
            .switchIfEmpty(fetchDictionary(dictionaryName))
            .subscribeOn(executor)

    override fun observeDictionary(
        dictionaryName: DictionaryName,
        lifecycleOwner: LifecycleOwner,
        nullAwareObserver: Consumer<Optional<AppDictWrapper>>?
    ) {
        // Callbacks run on the main thread and are disposed with lifecycleOwner. Without an
        // observer, the outcome is reported only through EventBus.
        requestDictionaryCached(dictionaryName, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (nullAwareObserver == null) {
                        EventBus.getDefault().post(DictionaryLoadedEvent(dictionaryName))
                    } else {
                        nullAwareObserver.accept(Optional.of(response))
                    }
                },
                { throwable ->
                    Timber.e(throwable, "Error loading dictionary %s", dictionaryName.name)
                    if (nullAwareObserver == null) {
                        EventBus.getDefault().post(
                            DictionaryReceivedErrorEvent(
                                dictionaryName,
                                DictionaryReceivedErrorEvent.Status.FAILURE,
                                ErrorCode.COMMUNICATION_ERROR
                            )
                        )
                    } else {
                        // A failure reaches the observer as an empty Optional, never as an
                        // exception.
                        nullAwareObserver.accept(Optional.empty())
                    }
                }
            ).disposeWithLifecycle(lifecycleOwner)
    }

    override fun requestDictionaries(
        dictionaryNames: List<DictionaryName>,
        refresh: Boolean
    ): Single<Map<DictionaryName, Map<String, DictElement>>> {
        // Each name is requested on its own. If any request fails, the combined result fails.
        val results: Array<Single<Map<String, DictElement>>> =
            dictionaryNames.map { requestDictionary2(it, refresh) }.toTypedArray()
        // outs follows the order of dictionaryNames, so each index pairs a result with its name.
        // If a name repeats, the last result wins.
        return Single.zipArray({ outs ->
            dictionaryNames.mapIndexed { index, name ->
                name to outs[index] as Map<String, DictElement>
            }.toMap()
        }, *results)
    }

    override fun clearCache(): Completable =
        Completable.defer {
            // Only loads the group list when none is held yet; cached dictionaries stay in place.
            loadGroupsIfEmpty()
        }

    private fun fetchDictionary(name: DictionaryName): Single<Map<String, DictElement>> =
        loadUrl(name)
            .flatMap { dictionaryEndpoint.getDictionary(it) }
            .map { it.data.toMap() }
            .doOnSuccess { DictionaryCache.put(cache, name, it) }

    /**
     * The groups map is read at subscription time, so a name missing from it fails with
     * DictionaryNotFound.
     */
    private fun loadUrl(name: DictionaryName): Single<String> =
        Single.fromCallable { groups.get() }
            .flatMap { dictionary ->
                dictionary[name.name]?.let { url ->
                    Single.just(url + "&lang=" + AppLocale.apiTag)
                } ?: Single.error(DictionaryNotFound(name.name))
            }

    private fun loadGroupsIfEmpty(): Completable =
        if (groups.get().isEmpty()) {
            dictionaryEndpoint.getList()
                .map { resp -> resp.data.associate { it.name to it.url.substring(1) } }
                .flatMapCompletable { dictionaries ->
                    Completable.fromAction { groups.set(dictionaries) }
                }
        } else {
            Completable.complete()
        }

    private fun readFromCache(refresh: Boolean, name: DictionaryName): Map<String, DictElement>? =
        if (refresh) null else DictionaryCache.get(cache, name)

    /**
     * Synchronous and never null: a miss posts an ERROR event and returns an empty map.
     */
    override fun getDictionary(dictionaryName: DictionaryName): Map<String, DictElement> =
        DictionaryCache.get(cache, dictionaryName)
            ?: run {
                Timber.d("Dictionary $dictionaryName not found. Did you call requestDictionary() first?")
                EventBus.getDefault().post(
                    DictionaryReceivedErrorEvent(
                        dictionaryName,
                        DictionaryReceivedErrorEvent.Status.ERROR
                    )
                )
                emptyMap()
            }

    override fun getString(dictionaryName: DictionaryName, key: String?): String? {
        key ?: return null

        // A non-blank MESSAGES_AN value takes priority over MESSAGES. If the key is missing from
        // MESSAGES_AN, an ERROR event is still posted.
        if (dictionaryName == DictionaryName.MESSAGES) {
            // Sprawdz MESSAGES_AN
            val messageAn = getDictionary(DictionaryName.MESSAGES_AN)[key]
            if (messageAn?.value.isNullOrBlank().not()) {
                return messageAn?.value
            }
        }

        return getDictionary(dictionaryName)[key]?.value
    }

    /**
     * A missing, blank or non-numeric value gives defaultValue, e.g. "12" -> 12 and "x" ->
     * defaultValue.
     */
    override fun getInt(dictionaryName: DictionaryName, key: String, defaultValue: Int): Int =
        getString(dictionaryName, key)
            ?.takeIf { it.isNotBlank() }
            ?.toIntOrNull()
            ?: defaultValue
}
