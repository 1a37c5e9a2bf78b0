/*
 * Runs the login screen: loadData fetches the message and link dictionaries plus fingerprint
 * availability and may ask the view for a fingerprint prompt, and login authorizes the session
 * and, unless shouldPressBack is set, picks a start screen. The start screen is chosen from the
 * pending 3DS transactions count, the customer requests and the wallet sync source. Results reach
 * the view through loadingVisible and viewEvent. Rx work runs on the io scheduler and delivers on
 * the main thread, and every subscription is added to disposables. Dictionary-based texts and the
 * remind-PIN link are empty until loadData has succeeded.
 */
package com.melsavia.bankpocztowy.preLogin.login

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.SessionManager as SessionState
import com.melsavia.bankpocztowy.common.repository.ApiError
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import com.melsavia.bankpocztowy.dictionary.DictElement
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.modules.Module
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import com.melsavia.bankpocztowy.domain.session.data.SessionUpdate
import com.melsavia.bankpocztowy.extensions.getErrorCode
import com.melsavia.bankpocztowy.fingerprint.FingerprintAvailableResponseData
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.preLogin.splash.ModuleAccess
import com.melsavia.bankpocztowy.retrofit.BaseUrlProvider
import com.melsavia.bankpocztowy.ui.activity.main.ViewTypeToDisplayOnStart
import fingerprint.FingerprintApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.envelobank.aplikacja.R
import settings.FingerprintSettings
import requests.RequestsBadgeUseCase
import requests.RequestsBadgeUseCase.RequestsBadgeAction
import session.SessionManager
import session.SessionRepository
import timber.log.Timber
import transactions.FetchPending3DSTransactionsCount
import app.wallet.WalletSyncFlow

/**
 * When shouldPressBack is true, login stops after authorization without choosing a start screen,
 * and checkSession does its work.
 */
class LoginViewModel(
    private val shouldPressBack: Boolean,
    private val preferences: FingerprintSettings,
    private val sessionRepository: SessionRepository,
    private val sessionManager: SessionManager,
    private val webServiceManager: BaseUrlProvider,
    private val profileEndpoint: ProfileApi,
    private val fingerprintAvailableEndpoint: FingerprintApi,
    private val handleCustomerRequestsOnLoad: RequestsBadgeUseCase,
    private val handleInAppSplashScreenOnLogin: WalletSyncFlow,
    private val fetchPending3DSTransactionsCount: FetchPending3DSTransactionsCount,
    private val dictionaryService: DictionaryService
) : BaseViewModel() {

    /**
     * Bundles the three zipped loadData results so that they are stored together in one onSuccess.
     */
    private data class LoginInitialData(
        val messages: Map<String, DictElement>,
        val forgottenPinLink: String,
        val isFingerprintEnabled: Boolean
    )

    /**
     * Set to true at the start of loadData, login and unauthorize, and cleared again on their
     * finishing paths.
     */
    private val _loadingVisible = MutableLiveData(false)
    val loadingVisible: LiveData<Boolean> = _loadingVisible
    private val _viewEvent = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent> = _viewEvent
    /**
     * Stays empty until loadData succeeds, so the blockade message in handleInvalidPassword
     * resolves to null before then.
     */
    private var messages: Map<String, DictElement> = mapOf()
    /**
     * The blank default makes openRemindPin emit LinkUnavailable until a non-blank link has been
     * loaded.
     */
    private var remindPinUrl: String = ""

    sealed interface ViewEvent {
        data class AuthorizationSuccessful(val shouldPressBack: Boolean) : ViewEvent
        object Dismiss : ViewEvent
        data class ErrorOccurred(val throwable: Throwable) : ViewEvent
        data class GoToMainScreen(val viewTypeToDisplayOnStart: ViewTypeToDisplayOnStart)
            : ViewEvent

        data class GoToRemindPin(val uri: Uri) : ViewEvent
        object LorreLix : ViewEvent
        object FingerprintPrompt : ViewEvent
        object LinkUnavailable : ViewEvent
        /**
         * Takes a function rather than text, because the fallback message is a string resource
         * that needs the view's Context; the function may return null.
         */
        data class ShowInvalidPasswordDialog(val getMessage: (Context) -> String?) : ViewEvent
        object UnknownError : ViewEvent
    }

    /**
     * On error, the loading indicator is hidden and the view is dismissed; on success, the session
     * goes to sessionManager marked UNAUTHORIZED.
     */
    private fun unauthorize() {
        _loadingVisible.value = true
        sessionRepository.unauthorize()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    _loadingVisible.value = false
                    _viewEvent.value = ViewEvent.Dismiss
                },
                onSuccess = {
                    sessionManager.onSessionUpdate(it, SessionUpdate.UNAUTHORIZED)
                }
            )
            .addTo(disposables)
    }

    // A failing profile request is only logged and does not stop the login.
    private fun continueLogin() = profileEndpoint.getProfile(EmptyRequest()).doOnSuccess(ProfileUpdateConsumer)
        .doOnError(ErrorLogger)
        .onErrorComplete()
        .flatMapCompletable { startDestination().doOnSuccess(ViewTypeConsumer(this)).ignoreElement() }

    /**
     * Each source falls back to a neutral value on error (0, NothingAction, NoSync), so a failing
     * source drops out and the choice can fall through to Dashboard.
     */
    private fun startDestination() = Single.zip(
        Single.defer { pendingTransactionsCount() },
        handleCustomerRequestsOnLoad.observeActions().onErrorReturn {
            Timber.e(it)
            RequestsBadgeAction.NothingAction
        },
        handleInAppSplashScreenOnLogin.syncFlow().onErrorReturn {
            Timber.e(it)
            WalletSyncFlow.SyncSource.NoSync
        },
        StartDestinationCombiner
    )

    private fun pendingTransactionsCount(): Single<Int> {
        // When SECURE_CARD_PAYMENTS is disabled no request is made and the count is 0, so
        // Transaction3DS is not chosen.
        return if (ModuleAccess.isDisabled(Module.SECURE_CARD_PAYMENTS)) Single.just(0)
        else fetchPending3DSTransactionsCount.execute()
            .onErrorReturn {
                // A failed count is treated as 0, so the error is only logged and does not stop
                // the login.
                Timber.e(it)
                0
            }
    }

    private fun fingerprintAvailability(): Single<Boolean> {
        // The endpoint is only called on API level M and above; older devices get false with no
        // request. An endpoint error fails the whole loadData zip.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) fingerprintAvailableEndpoint.getFingerprintAvailable()
            .map(FingerprintEnabledMapper)
        else Single.just(false)
    }

    fun onApiError(apiError: ApiError) {
        // Only records the failed login in preferences.
        preferences.setLastLoginSuccessful(false)
    }

    fun handleInvalidPassword(apiError: ApiError) {
        preferences.setLastLoginSuccessful(false)
        // The dictionary text is shown only when the error data marks a blockade warning; null
        // data or a false flag gives the generic invalid-password string.
        _viewEvent.value = ViewEvent.ShowInvalidPasswordDialog { context ->
            if (apiError.data?.isBlockadeWarn == true) messages["AUTH_LEFT_ONE_ATTEMPT_BI"]?.value
            else context.getString(R.string.error_msg_invalid_login_password)
        }
    }

    /**
     * Runs on profile success, before the start screen is chosen, and copies the email and company
     * profiles into the SessionState singleton.
     */
    private object ProfileUpdateConsumer : Consumer<ApiResponse<ProfileResponse>> {
        override fun accept(it: ApiResponse<ProfileResponse>) {
            val profileResponse = it.data
            val customerProfile = profileResponse.customerProfile
            SessionState.getInstance().userEmail = customerProfile?.email
            SessionState.getInstance().setCompanyProfiles(profileResponse.companyProfiles)
        }
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) = Timber.e(it)
    }

    /**
     * Runs on the worker thread of the login chain, before observeOn, which is why it uses
     * postValue instead of setting value.
     */
    private class ViewTypeConsumer(private val model: LoginViewModel) :
        Consumer<ViewTypeToDisplayOnStart> {
        override fun accept(it: ViewTypeToDisplayOnStart) {
            model._viewEvent.postValue(ViewEvent.GoToMainScreen(it))
        }
    }

    private object StartDestinationCombiner :
        Function3<Int, RequestsBadgeAction, WalletSyncFlow.SyncSource, ViewTypeToDisplayOnStart> {
        override fun apply(
            pendingTransactionsCount: Int,
            customerRequestsAction: RequestsBadgeAction,
            syncSource: WalletSyncFlow.SyncSource
        ): ViewTypeToDisplayOnStart {
            // The branches are checked in priority order; for example, a count of 2 together with
            // DisplayRequests gives Transaction3DS, and the requests only win when the count is 0.
            return when {
                pendingTransactionsCount > 0 -> ViewTypeToDisplayOnStart.Transaction3DS
                customerRequestsAction is RequestsBadgeAction.DisplayRequests ->
                    ViewTypeToDisplayOnStart.Requestor(
                        customerRequestsAction.requests
                    )
                syncSource is WalletSyncFlow.SyncSource.WalletSync ->
                    ViewTypeToDisplayOnStart.InAppSplashScreen
                else -> ViewTypeToDisplayOnStart.Dashboard
            }
        }
    }

    private object FingerprintEnabledMapper :
        Function<ApiResponse<FingerprintAvailableResponseData>, Boolean> {
        override fun apply(response: ApiResponse<FingerprintAvailableResponseData>): Boolean {
            // Destructuring takes the response's first component and returns its isEnabled flag.
            val (responseData) = response
            return responseData.isEnabled
        }
    }

    fun loadData() {
        _loadingVisible.value = true

        // The zip succeeds only when all three sources succeed. Map.getValue throws if
        // FORGOTTEN_PIN_LINK is absent, which ends in UnknownError. A present key with a null
        // value becomes an empty link.
        val single = Single.zip(
            dictionaryService.requestDictionary(DictionaryName.MESSAGES),
            dictionaryService.requestDictionary(DictionaryName.APPLICATION_LINKS),
            Single.defer(::fingerprintAvailability),
            { messages, applicationLinks, isFingerprintAvailable ->
                LoginInitialData(
                    messages,
                    applicationLinks.getValue("FORGOTTEN_PIN_LINK").value ?: "",
                    isFingerprintAvailable
                )
            }
        )

        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    messages = it.messages
                    remindPinUrl = it.forgottenPinLink
                    _loadingVisible.value = false

                    if (it.isFingerprintEnabled && preferences.isFingerprintLoginUsed() &&
                        preferences.isFingerprintPinValid()) {
                        // The prompt needs all three: the server allows fingerprint login, the
                        // user has turned it on, and the stored PIN is still valid.
                        _viewEvent.value = ViewEvent.FingerprintPrompt
                    }
                },
                onError = {
                    Timber.e(it)
                    _loadingVisible.value = false
                    _viewEvent.value = ViewEvent.UnknownError
                }
            ).addTo(disposables)
    }

    fun login(encodedPassword: String, authorizationUsed: AuthorizationUsed) {
        _loadingVisible.value = true

        // The new session is published and the success recorded before any follow-up work starts.
        // Completable.defer decides between finishing at once and continueLogin only after those
        // steps. Profile and start-screen failures are swallowed, so errors reaching onError come
        // mainly from authorize.
        sessionRepository.authorize(
            encodedPassword,
            sessionManager.current.id,
            authorizationUsed
        )
            .flatMapCompletable { session ->
                Completable.fromAction {
                    // Runs on the io thread, because fromAction executes after
                    // subscribeOn(Schedulers.io()).
                    sessionManager.onSessionUpdate(session, SessionUpdate.AUTHORIZED)
                    preferences.setLastLoginSuccessful(true)
                }.andThen(Completable.defer { if (shouldPressBack) Completable.complete() else continueLogin() })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { _loadingVisible.value = false }
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    _viewEvent.value =
                        if (it.getErrorCode() == ErrorCode.INACTIVE_DEVICE) ViewEvent.LorreLix
                        else ViewEvent.ErrorOccurred(it)
                },
                onComplete = { _viewEvent.value = ViewEvent.AuthorizationSuccessful(shouldPressBack) }
            ).addTo(disposables)
    }

    fun openRemindPin() {
        _viewEvent.value =
            if (remindPinUrl.isNotBlank()) ViewEvent.GoToRemindPin(Uri.parse(remindPinUrl))
            else ViewEvent.LinkUnavailable
    }

    fun checkSession() {
        // Does nothing unless shouldPressBack is set. An authorized session is first unauthorized
        // asynchronously; expireIfInvalid is then called right away, without waiting for that
        // request.
        if (!shouldPressBack) return
        if (sessionManager.current.authorized) unauthorize()
        sessionManager.expireIfInvalid()
    }

    fun getProfileImageUrl(): String? =
        sessionManager.profileImageFullPath?.let { webServiceManager.baseUrl + it }

    companion object
}
