/*
 * Loads the available languages and the current one, combines them into view data for the language
 * spinner, and switches language when the user picks a position. loadLanguages must run first,
 * because setLanguage reads positions from the list it publishes. Both subscriptions are added to
 * disposables.
 */
package com.melsavia.bankpocztowy.settings.language.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import app.api.config.GetCurrentLanguage
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.language2.DictionaryPreloader
import app.language2.LanguageListProvider
import app.language2.SetLanguageUseCase

class LanguageViewModel(
    private val getAvailableLanguages: LanguageListProvider,
    private val getCurrentLanguage: GetCurrentLanguage,
    private val setLanguage: SetLanguageUseCase,
    private val languageViewDataCreator: LanguageViewDataCreator,
    private val clearAndReloadDictionaries: DictionaryPreloader
) : BaseViewModel() {

    /**
     * Starts empty, so observers first receive an empty list.
     */
    private val languagesData = MutableLiveData<List<LanguageViewData>>(emptyList())

    val languages: LiveData<List<LanguageViewData>>
        get() = languagesData

    fun loadLanguages() {
        // zipWith waits for both results before building the list; an error from either source is
        // ignored, and the list keeps its last value.
        getAvailableLanguages.getAvailableLanguages()
            .zipWith(
                getCurrentLanguage.getCurrentLanguage(),
                { languages, currentLanguage ->
                    languageViewDataCreator.create(
                        languages,
                        currentLanguage
                    )
                }
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    languagesData.value = it
                },
                onError = { }
            )
            .addTo(disposables)
    }

    fun setLanguage(index: Int) {
        // Choosing the language that is already selected changes nothing
        languages.value?.indexOfFirst { it.selected }?.also {
            if (it == index) return
        }
        // index must lie within the published list, and a null list throws. Dictionaries reload
        // only after setLanguage completes, and errors are dropped.
        setLanguage(requireNotNull(languages.value)[index].language)
            .andThen(clearAndReloadDictionaries.preload())
            .subscribeBy(onError = { })
            .addTo(disposables)
    }
}
