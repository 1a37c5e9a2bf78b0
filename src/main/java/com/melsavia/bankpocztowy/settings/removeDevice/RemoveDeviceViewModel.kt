/*
 * Drives device removal: shows the device name and registration date, asks for confirmation, then
 * calls the unregister endpoint. One LiveData carries loading, error or success, and success is
 * posted only after local settings, both contact stores and the session are cleared.
 */
package com.melsavia.bankpocztowy.settings.removeDevice

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.SessionManager as DeviceSessionManager
import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.extensions.subscribeIoObserveMain
import com.melsavia.bankpocztowy.utils.DialogUtils
import com.melsavia.bankpocztowy.utils.Formatter
import com.melsavia.bankpocztowy.utils.format.DateFormatter
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import pl.envelobank.aplikacja.R
import settings.FingerprintSettings
import contacts.LastContactsRepository
import session.SessionManager
import timber.log.Timber

/**
 * deviceSession is read only during construction; by default it is the app's SessionManager
 * singleton, distinct from the injected session.SessionManager.
 */
class RemoveDeviceViewModel(
    private val preferences: FingerprintSettings,
    private val p2pContactsRepository: LastContactsRepository,
    private val topUpContactsRepository: LastContactsRepository,
    private val endpoint: UnregisterDeviceApi,
    private val sessionManager: SessionManager,
    deviceSession: DeviceSessionManager = DeviceSessionManager.getInstance()
) : BaseViewModel() {

    private val data: MutableLiveData<NetworkResource<Unit>> = MutableLiveData()
    /**
     * Both values are read once at construction, so later changes to SessionManager are not reflected.
     */
    private val deviceName: String = Formatter.nullToEmpty(deviceSession.deviceName)
    private val registrationDate: String = DateFormatter.formatDMY(deviceSession.registrationDate)

    fun getData(): LiveData<NetworkResource<Unit>> = data

    fun getDeviceName() = deviceName

    fun getRegistrationDate() = registrationDate

    /**
     * The View supplies only a context; confirming starts unregistration, while cancel has no
     * listener.
     */
    fun showRemoveDialog(view: View) {
        DialogUtils.showMessageDialog(
            view.context,
            R.string.remove_device_dialog_message,
            R.string.remove_device_dialog_confirm,
            R.string.cancel,
            { _, _ -> unregisterDevice() },
            null
        )
    }

    private fun unregisterDevice() {
        // Loading is posted on subscription; errors are logged and posted, and completion runs the
        // cleanup, with the subscription kept in disposables.
        endpoint.unregisterDevice(EmptyRequest())
            .subscribeIoObserveMain()
            .doOnSubscribe { data.postValue(NetworkResource.LoadingResult()) }
            .subscribeBy(onError = ::postError, onComplete = ::handleSuccess)
            .addTo(disposables)
    }

    private fun postError(e: Throwable) {
        Timber.e(e)
        data.postValue(NetworkResource.ErrorResult(e))
    }

    // Clears locally stored user data once the device has been unregistered.
    private fun handleSuccess(): Unit {
        // Success is posted last because the fragment leaves the screen on success.
        preferences.clear()
        p2pContactsRepository.clear()
        topUpContactsRepository.clear()
        sessionManager.endSession()
        data.postValue(NetworkResource.SuccessResult(Unit))
    }
}
