package com.melsavia.bankpocztowy.settings.saverWidget.firstStep

import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.core.utils.LifecycleEventHandler
import com.melsavia.bankpocztowy.core.utils.MutableLiveEvent
import settings.FingerprintSettings

class SaverWidgetPreferencesFirstStepViewModel(
    private val preferences: FingerprintSettings
) : BaseViewModel() {
    private val mutableViewEvent = MutableLiveEvent<ViewEvent>()
    val viewEvent: LifecycleEventHandler<ViewEvent> = mutableViewEvent

    fun completeFirstStep() {
        // The flag is saved before the event is emitted, so it stays set even if the navigation
        // never runs.
        preferences.setSaverWidgetFirstStepCompleted(true)
        mutableViewEvent.emit(ViewEvent.NavigateToPreferences)
    }

    sealed interface ViewEvent {
        object NavigateToPreferences : ViewEvent
    }
}
