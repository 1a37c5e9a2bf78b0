/*
 * Serves synchronous lookups from dictionaries the service already holds, and triggers
 * asynchronous loads. Results of a load are announced through the default EventBus rather than
 * returned. Lookup methods read `getDictionary` and go through the map extension helpers, so what
 * they return for absent data depends on those helpers.
 */
package com.melsavia.bankpocztowy.dictionary

import com.melsavia.bankpocztowy.dictionary.frames.DictionaryItem
import com.melsavia.bankpocztowy.event.DictionaryReceivedErrorEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import events.DictionaryLoadedEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class Dictionary(private val dictionaryService: DictionaryService) {

    /**
     * Holds every load subscription started by `loadDictionary`.
     */
    private val disposables = CompositeDisposable()

    private fun postSuccess(name: DictionaryName) {
        EventBus.getDefault().post(DictionaryLoadedEvent(name))
    }

    /**
     * Every failure, whatever the throwable, is reported as a communication error after being
     * logged.
     */
    private fun postError(name: DictionaryName, t: Throwable) {
        Timber.e(t, "Error loading dictionary %s", name.name)
        EventBus.getDefault().post(
            DictionaryReceivedErrorEvent(
                name,
                DictionaryReceivedErrorEvent.Status.FAILURE,
                ErrorCode.COMMUNICATION_ERROR
            )
        )
    }

    fun getItems(dictionaryName: DictionaryName): List<DictionaryItem> = dictionaryService.getDictionary(dictionaryName).toItemList()

    /**
     * Returns the key itself when present, not its value; for example, `getValue(name, "X")` gives
     * "X" if "X" exists, otherwise "".
     */
    fun getValue(dictionaryName: DictionaryName, key: String): String = dictionaryService.getDictionary(dictionaryName).validateKey(key)

    /**
     * Returns the first key whose element has this index, or "" if none matches.
     */
    fun getKey(dictionaryName: DictionaryName, index: Int): String = dictionaryService.getDictionary(dictionaryName).findKeyByIndex(index)

    /**
     * Gives -1 when the key is absent.
     */
    fun getIndex(dictionaryName: DictionaryName, key: String): Int = dictionaryService.getDictionary(dictionaryName).indexOf(key)

    /**
     * A null string from the service becomes "".
     */
    fun getText(dictionaryName: DictionaryName, key: String): String = dictionaryService.getString(dictionaryName, key).orEmpty()

    fun getValues(dictionaryName: DictionaryName): List<String?> = dictionaryService.getDictionary(dictionaryName).toValueList()

    /**
     * The request runs on the IO scheduler and callbacks run on the main thread, so events are
     * posted from the main thread; `force` keeps its default false.
     */
    fun loadDictionary(name: DictionaryName) {
        dictionaryService.requestDictionary(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { postError(name, it) },
                onSuccess = { postSuccess(name) }
            ).addTo(disposables)
    }
}
