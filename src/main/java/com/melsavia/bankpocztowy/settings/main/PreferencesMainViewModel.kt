/*
 * Holds the state for the preferences main screen. On creation it starts three independent checks:
 * fingerprint availability, the telekonto phone number and BLIK service status. It exposes their
 * results as LiveData. Each chain moves to the main thread before writing LiveData and registers
 * its disposable with the base class. The fingerprint and BLIK checks report through the shared
 * postLoading, postEmptySuccess and postError calls, while the phone check reports only through
 * its own phone resource. refresh reruns only the BLIK check.
 */
package com.melsavia.bankpocztowy.settings.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.session.SessionSource
import com.melsavia.bankpocztowy.base.BaseViewModel
import com.melsavia.bankpocztowy.base.NetworkResource
import com.melsavia.bankpocztowy.domain.blik.status.BlikStatus
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.fingerprint.FingerprintAvailableResponseData
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess
import com.melsavia.bankpocztowy.settings.telekonto.checkPhoneNumber.CheckPhoneResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.subscribeBy
import settings.FingerprintSettings
import timber.log.Timber

class PreferencesMainViewModel(
    val preferences: FingerprintSettings,
    val isFingerPrintAvailable: Boolean,
    private val repository: PreferencesRepository,
    private val fetchBlikStatus: SessionSource
) : BaseViewModel() {

    private val fingerprintVisible = MutableLiveData<Boolean>()
    val isFingerprintVisible: LiveData<Boolean> get() = fingerprintVisible

    private val phoneResource = MutableLiveData<NetworkResource<Unit>>()
    val phone: LiveData<NetworkResource<Unit>> get() = phoneResource

    private val blikServicesVisible = MutableLiveData<Boolean>()
    val isBlikServicesVisible: LiveData<Boolean> get() = blikServicesVisible

    val isBalanceVisible get() = preferences.isBalanceWidgetVisible
    val isBlikVisible get() = !ModuleAccess.isDisabled(Module.BLIK)

    /**
     * Empty until handlePhoneSuccess stores a number; a failed lookup leaves it unchanged.
     */
    var phoneNumber: String = ""
        private set

    init {
        checkFingerprint()
        checkPhoneNumber()
        checkBlikServices()
    }

    private fun handleSuccessResponse(data: FingerprintAvailableResponseData) {
        fingerprintVisible.value = data.isEnabled
        postEmptySuccess()
    }

    /**
     * A failed phone lookup is logged and still reported as SuccessResult, so the screen leaves
     * its loading state. phoneNumber keeps its previous value, which is empty on the first load.
     */
    private fun handlePhoneError(e: Throwable) {
        Timber.e(e)
        phoneResource.value = NetworkResource.SuccessResult(Unit)
    }

    private fun handlePhoneSuccess(responseData: CheckPhoneResponse) {
        phoneNumber = responseData.mobilePhoneNumber
        phoneResource.value = NetworkResource.SuccessResult(Unit)
    }

    private fun checkFingerprint() {
        repository.fetchFingerprintAvailability()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { postLoading(it) }
            .subscribeBy(
                onError = ::postError,
                onSuccess = ::handleSuccessResponse
            )
            .addDisposable()
    }

    private fun checkPhoneNumber() {
        repository.fetchPhoneData()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { phoneResource.value = NetworkResource.LoadingResult() }
            .subscribeBy(
                onError = ::handlePhoneError,
                onSuccess = ::handlePhoneSuccess
            )
            .addDisposable()
    }

    private fun checkBlikServices() {
        // defer postpones reading isBlikVisible until subscription, so each refresh re-checks
        // module access. Any error is logged and replaced by INACTIVE, so the chain reaches
        // doOnSuccess instead of failing, and the empty subscribe consumers have nothing to
        // handle.
        Single.defer { loadBlikStatus() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { postLoading(it) }
            .doOnError(ErrorLogger)
            .onErrorReturnItem(BlikStatus.INACTIVE)
            .doOnSuccess {
                // Only ACTIVE shows the BLIK services. INACTIVE, whether from a disabled module or
                // a failed request, hides them.
                blikServicesVisible.value = it == BlikStatus.ACTIVE
                postEmptySuccess()
            }
            .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            .addDisposable()
    }

    /**
     * When the BLIK module is disabled, no request is made and INACTIVE is emitted at once.
     */
    private fun loadBlikStatus(): Single<BlikStatus> = if (isBlikVisible) {
        fetchBlikStatus.fetchBlikStatus()
    } else {
        Single.just(BlikStatus.INACTIVE)
    }

    fun refresh() = checkBlikServices()

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) = Timber.e(it)
    }
}
