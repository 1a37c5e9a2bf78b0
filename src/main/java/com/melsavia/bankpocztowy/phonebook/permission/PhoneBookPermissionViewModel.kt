/*
 * Decides, off the main thread, whether the contacts permission screen should navigate on, ask the
 * system for READ_CONTACTS, or show its content. The fragment feeds verifyPermission with fresh
 * results, and answers come back as one-off events or as a ViewState change.
 */
package com.melsavia.bankpocztowy.phonebook.permission

import android.Manifest.permission.READ_CONTACTS
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.extensions.postUpdatedValue
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.core.Completable
import app.rx.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import settings.FingerprintSettings
import timber.log.Timber

class PhoneBookPermissionViewModel(private val preferences: FingerprintSettings) : BaseViewModel() {

    private val mutableState = MutableLiveData(ViewState())
    val state: LiveData<ViewState> = mutableState

    private val mutableEvent = SingleLiveEvent<PermissionEvent>()
    val event: LiveData<PermissionEvent> = mutableEvent

    fun markPermissionAsked() = preferences.setReadContactsPermissionAsked(true)

    /**
     * Example: on the first visit the result is denied and nothing was asked yet, so a request is
     * sent; after one refusal the rationale flag is true, so it asks again; after a permanent
     * refusal the rationale is false and the asked flag is true, so the loader hides and the card
     * shows.
     */
    fun verifyPermission(grantResult: Int, shouldShowRationale: Boolean) {
        // postValue is used because the action runs on the io scheduler; errors are only logged.
        Completable.fromAction {
            when (grantResult) {
                PackageManager.PERMISSION_GRANTED -> {
                    mutableEvent.postValue(PermissionGranted.INSTANCE)
                }
                PackageManager.PERMISSION_DENIED -> {
                    if (shouldAskAgain(shouldShowRationale)) {
                        mutableEvent.postValue(RequestPermissionEvent(READ_CONTACTS))
                    } else {
                        mutableState.postUpdatedValue { it.copy(loaderVisible = false, contentVisible = true) }
                    }
                }
            }
        }.subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribeSilently()
            .addTo(disposables)
    }

    // Ask again if the permission was never asked for or the system still allows a rationale.
    private fun shouldAskAgain(shouldShowRationale: Boolean): Boolean {
        return !isContactPermissionAsked || shouldShowRationale
    }

    private val isContactPermissionAsked: Boolean
        get() = preferences.isReadContactPermissionAsked
}
