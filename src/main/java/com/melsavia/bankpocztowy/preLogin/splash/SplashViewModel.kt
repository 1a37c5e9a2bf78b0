/*
 * Runs the splash screen's start-up. loadData picks a start path from the session state and the
 * launching Intent, runs it as one RxJava Completable on the io scheduler, and reports each
 * outcome as a SplashEvent posted to a LiveData that the view observes. Most paths first check the
 * app version, then load dictionaries and module settings, then either create a session from the
 * stored, decrypted device id or, without one, head toward login. An error that reaches the end of
 * a chain goes to handleError, which turns API error codes into events and ends the session.
 */
package com.melsavia.bankpocztowy.preLogin.splash

import android.content.Intent
import androidx.lifecycle.LiveData
import app.api.balance2.GetBalanceUseCase
import app.capture.ScreenCaptureSwitch
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.SessionManager
import com.melsavia.bankpocztowy.appLinks.hasAppLinksPath
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.balance.data.Balance
import com.melsavia.bankpocztowy.domain.session.data.SessionUpdate
import com.melsavia.bankpocztowy.domain.widget.data.WidgetInfoList
import com.melsavia.bankpocztowy.extensions.subscribeSilently
import com.melsavia.bankpocztowy.fcm.IntentRouter
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import com.melsavia.bankpocztowy.network.pojo.ErrorCode
import com.melsavia.bankpocztowy.retrofit.ApiException
import com.melsavia.bankpocztowy.utils.AesStringCipher
import com.melsavia.bankpocztowy.utils.BuildFlags
import com.melsavia.bankpocztowy.view.AfterLoginVisibility
import app.feature.GetDisabledFeatures
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.language2.LanguageSyncUseCase
import app.modules.GetGarmeRa
import archive.ArchiveRequest as DeleteAllPdfConfirmations
import app.profile.ProfileImageUpdater
import session.SessionManager as SessionController
import session.SessionRepository
import session2.AuthorizedSessionState
import session2.RegisteredSessionState
import settings.FingerprintSettings
import timber.log.Timber
import app.version.check.CheckAppVersionUseCase
import app.api.widget.GetWidgetInfo

class SplashViewModel(
    private val dictionaryService: DictionaryService,
    private val sessionRepository: SessionRepository,
    private val session: SessionController,
    private val preferences: FingerprintSettings,
    private val dashboardLoanVisibilityProvider: AfterLoginVisibility,
    private val checkAndDisableLanguages: LanguageSyncUseCase,
    private val fetchProfileImage: ProfileImageUpdater,
    private val getWidgetInfo: GetWidgetInfo,
    private val getDisabledFeatures: GetDisabledFeatures,
    private val getGarmeRa: GetGarmeRa,
    private val getBalance: GetBalanceUseCase,
    private val getAppVersion: CheckAppVersionUseCase,
    private val screenCaptureManager: ScreenCaptureSwitch,
    private val deleteAllPdfConfirmations: DeleteAllPdfConfirmations,
    private val balanceEnabled: Boolean,
) : BaseViewModel() {

    /**
     * The only output channel to the view; every outcome below, including errors, is posted here
     * rather than returned.
     */
    private val viewEventSubject = SingleLiveEvent<SplashEvent>()

    fun getViewEvent(): LiveData<SplashEvent> = viewEventSubject

    /**
     * Loan visibility is enabled as soon as the view model is built, before any start flow runs.
     */
    init {
        initLoanVisibility()
    }

    private fun initLoanVisibility() {
        dashboardLoanVisibilityProvider.enable()
    }

    /**
     * Wipes fingerprint settings and the stored session data, including the device id, so the next
     * run of checkDeviceStatus reports InactiveStatus.
     */
    private fun resetAppData() {
        preferences.clear()
        SessionManager.getInstance().clear()
    }

    /**
     * The session controller is told about the new session before the module and profile calls
     * start, so those calls run against it. checkGarmeRa(true) and the profile image update run in
     * parallel. A failed image update is turned into Unit so it never fails the zip, but a failed
     * checkGarmeRa fails the whole Completable.
     */
    private fun createSession(deviceId: String): Completable {
        return sessionRepository.create(deviceId)
            .doOnSuccess { session.onSessionUpdate(it, SessionUpdate.CREATED) }
            .flatMapCompletable {
                Single.zip(
                    getGarmeRa.checkGarmeRa(true),
                    fetchProfileImage.updateProfileImage().onErrorComplete().toSingleDefault(Unit)
                ) { garmeRa, _ -> ModuleAccess.setGarmeRa(garmeRa) }
                    .ignoreElement()
            }
    }

    /**
     * Sends SplashRequestPermissions; handleNormalFlow posts it when the caller reports a rooted
     * device, and nothing else runs until onRootConfirmed.
     */
    private fun dispatchRootedDialog() = viewEventSubject.postValue(SplashRequestPermissions.INSTANCE)

    private fun dispatch3DSTransaction() = viewEventSubject.postValue(SplashNavigateHome.INSTANCE)

    private fun dispatchTransactionConfirmation() = viewEventSubject.postValue(SplashOpenUrl.INSTANCE)

    private fun dispatchCallInfo(intent: Intent) = viewEventSubject.postValue(ShowCallInfoEvent(intent))

    /**
     * isAuthorized is read when the event is posted, so it reflects the session after any refresh
     * or creation earlier in the chain.
     */
    private fun dispatchIntentNotification(intent: Intent) = viewEventSubject.postValue(
        ShowNotificationEvent(intent, isAuthorized())
    )

    /**
     * Returns true only for an authorized or registered state that is also valid; any other state
     * returns false whatever isValid says.
     */
    private fun isSessionValidState(): Boolean {
        return session.current.let { current ->
            when (current.state) {
                is AuthorizedSessionState,
                is RegisteredSessionState -> current.isValid
                else -> false
            }
        }
    }

    private fun isAuthorized(): Boolean = session.current.authorized && session.current.isValid

    /**
     * Both requests run in parallel. If either fails, the zip fails and no start view is posted.
     */
    private fun loadBalanceAndWidgets(): Single<Pair<Balance, WidgetInfoList>> {
        return Single.zip(
            getBalance.getBalance(),
            getWidgetInfo.widgetInfo
        ) { balance, widgetInfoList -> balance to widgetInfoList }
    }

    /**
     * Deferred so the stored device id is read on subscription, on the io thread, not when the
     * chain is built. No stored id gives InactiveStatus, a decryptable id gives ActiveStatus, and
     * an id that decrypts to null clears app data, posts SplashRetry, and gives UnknownStatus.
     */
    private fun checkDeviceStatus(): Single<SessionStatus> {
        return Single.defer {
            if (SessionManager.getInstance().hasDeviceId()) {
                val deviceId = AesStringCipher.decrypt(SessionManager.getInstance().deviceId)
                if (deviceId == null) {
                    Timber.d("Invalid deviceId detected, clean application data and restart")
                    Completable.fromAction { clearAppDataAndRestart() }
                        .andThen(Single.just<SessionStatus>(SessionStatus.UnknownStatus))
                } else {
                    Single.just<SessionStatus>(SessionStatus.ActiveStatus(deviceId))
                }
            } else {
                Single.just<SessionStatus>(SessionStatus.InactiveStatus)
            }
        }
    }

    private fun clearAppDataAndRestart() {
        resetAppData()
        viewEventSubject.postValue(SplashRetry.INSTANCE)
    }

    /**
     * With balanceEnabled false this posts SplashStart with no network call. Otherwise it posts
     * ShowStartView only after balance and widgets both load.
     */
    private fun showView(): Completable {
        return if (!balanceEnabled) {
            Completable.fromAction { viewEventSubject.postValue(SplashStart.INSTANCE) }
        } else {
            loadBalanceAndWidgets().flatMapCompletable { (balance, widgets) ->
                Completable.fromAction { viewEventSubject.postValue(ShowStartView(balance, widgets)) }
            }
        }
    }

    /**
     * The cache is cleared first; the defer builds the six requests only after that finishes. The
     * requests then run in parallel, and one failed dictionary fails the whole step.
     */
    private fun initDictionaries(): Completable {
        return dictionaryService.clearCache().andThen(
            Completable.defer {
                Single.zip(
                    dictionaryService.requestDictionary(DictionaryName.SHORTCUT_NAME),
                    dictionaryService.requestDictionary(DictionaryName.APPLICATION_LINKS),
                    dictionaryService.requestDictionary(DictionaryName.MESSAGES),
                    dictionaryService.requestDictionary(DictionaryName.MESSAGES_AN),
                    dictionaryService.requestDictionary(DictionaryName.PARAMETERS),
                    dictionaryService.requestDictionary(DictionaryName.VIOLATION_MESSAGES)
                ) { _, _, _, _, _, _ -> }
                    .ignoreElement()
            }
        )
    }

    /**
     * Despite the name, this fetches the disabled features and applies them to screen capture. Any
     * failure is swallowed, so it never stops start-up.
     */
    private fun handleGarmeRa(): Completable {
        return getDisabledFeatures()
            .flatMapCompletable { features ->
                Completable.fromAction { screenCaptureManager.updateScreenCapture(features) }
            }
            .onErrorComplete()
    }

    /**
     * Rooted is checked before anything else, so a rooted device makes no network call until
     * onRootConfirmed calls this again with false.
     */
    private fun handleNormalFlow(rooted: Boolean): Completable {
        return if (rooted) {
            Completable.fromAction { dispatchRootedDialog() }
        } else {
            checkDeviceStatus().flatMapCompletable { status ->
                when (status) {
                    is SessionStatus.ActiveStatus -> performInitialization()
                        .andThen(Completable.defer { createSession(status.deviceId) })
                        .andThen(Completable.defer { showView() })
                    // With no stored device id, only non-session module access is loaded, and the
                    // view opens the device's activation.
                    SessionStatus.InactiveStatus -> performInitialization()
                        .andThen(Completable.defer { performDeviceCheck() })
                    // SplashRetry has already been posted by checkDeviceStatus, so this path just
                    // completes.
                    SessionStatus.UnknownStatus -> Completable.complete()
                }
            }
        }
    }

    private fun show3DSTransaction(): Completable {
        return Completable.fromAction { dispatch3DSTransaction() }
    }

    /**
     * Only the path "/ext/3ds" goes to the 3DS screen. Any other path, or a missing extra, falls
     * back to the default view.
     */
    private fun handleAppLinks(intent: Intent): Completable {
        val path = intent.getStringExtra("APP_LINKS_PATH")
        return when (path) {
            "/ext/3ds" -> show3DSTransaction()
            else -> showDefaultView()
        }
    }

    private fun showDefaultView(): Completable {
        return showView()
    }

    private fun showTransactionConfirmation(): Completable {
        return Completable.fromAction { dispatchTransactionConfirmation() }
    }

    private fun showCallInfo(intent: Intent): Completable {
        return Completable.fromAction { dispatchCallInfo(intent) }
    }

    private fun showIntentNotification(intent: Intent): Completable {
        return Completable.fromAction { dispatchIntentNotification(intent) }
    }

    /**
     * The checks run in this order and the first match wins, so an intent that matches both the
     * BLIK and campaign checks opens transaction confirmation.
     */
    private fun handleFcmIntent(intent: Intent): Completable {
        return when {
            IntentRouter.isBlikIntent(intent) -> showTransactionConfirmation()
            IntentRouter.isCampaignIntent(intent) -> showIntentNotification(intent)
            IntentRouter.isThreeDsIntent(intent) -> show3DSTransaction()
            IntentRouter.isCallInfoIntent(intent) -> showCallInfo(intent)
            else -> showDefaultView()
        }
    }

    /**
     * Mirrors handleNormalFlow without the rooted check, so an intent launch ignores the rooted
     * flag. The intent is only acted on once a session has been created from a stored device id.
     * Without one, the flow goes to the device check and the intent is dropped.
     */
    private fun handleStartWithIntent(
        isFcmIntent: Boolean,
        isAppLink: Boolean,
        intent: Intent,
    ): Completable {
        return checkDeviceStatus().flatMapCompletable { status ->
            when (status) {
                is SessionStatus.ActiveStatus -> performInitialization()
                    .andThen(Completable.defer { createSession(status.deviceId) })
                    .andThen(Completable.defer { startFlow(isFcmIntent, isAppLink, intent) })
                SessionStatus.InactiveStatus -> performInitialization()
                    .andThen(Completable.defer { performDeviceCheck() })
                SessionStatus.UnknownStatus -> Completable.complete()
            }
        }
    }

    /**
     * The when runs at subscription, after any earlier step in the chain has finished.
     */
    private fun startFlow(isFcmIntent: Boolean, isAppLink: Boolean, intent: Intent): Completable {
        return Completable.defer {
            when {
                isFcmIntent -> handleFcmIntent(intent)
                isAppLink -> handleAppLinks(intent)
                else -> showDefaultView()
            }
        }
    }

    /**
     * An already valid session is refreshed instead of recreated. Version check, dictionaries and
     * module settings are skipped, and the intent is handled straight away.
     */
    private fun handleSessionExtension(isFcmIntent: Boolean, isAppLink: Boolean, intent: Intent): Completable {
        return Completable.fromAction { extendSession() }
            .andThen(startFlow(isFcmIntent, isAppLink, intent))
    }

    private fun extendSession() {
        session.refreshSession()
    }

    /**
     * Order matters. A valid session wins even when an intent is present or the device is rooted.
     * An intent comes next, and only a plain launch without a valid session reaches the rooted
     * check. For example, a notification launch with an authorized, valid session refreshes the
     * session and then goes to handleFcmIntent.
     */
    private fun chooseStartFlow(rooted: Boolean, intent: Intent): Completable {
        val isFcmIntent = IntentRouter.isStartedByNotificationIntent(intent)
        val isAppLink = hasAppLinksPath(intent)
        return when {
            isSessionValidState() -> {
                handleSessionExtension(isFcmIntent, isAppLink, intent)
            }
            isFcmIntent || isAppLink -> handleStartWithIntent(isFcmIntent, isAppLink, intent)
            else -> handleNormalFlow(rooted)
        }
    }

    /**
     * The error is logged, mapped to one event and, in every case, followed by endSession.
     * UNKNOWN_DEVICE resets app data like an undecryptable device id. An ApiException with no
     * error body has a null code and reaches the dialog branch with null. Any other throwable is
     * reported as UNKNOWN_ERROR.
     */
    private fun handleError(e: Throwable) {
        Timber.e(e)
        if (e is ApiException) {
            when (e.err?.errorCode) {
                ErrorCode.CHANNEL_BLOCKED -> viewEventSubject.postValue(ShowChannelBlocked)
                ErrorCode.INACTIVE_DEVICE -> viewEventSubject.postValue(SplashNavigateOffers.INSTANCE)
                ErrorCode.UNKNOWN_DEVICE -> {
                    resetAppData()
                    viewEventSubject.postValue(SplashRetry.INSTANCE)
                }
                else -> if (BuildFlags.isUatFlavor()) {
                    viewEventSubject.postValue(ShowErrorDialogWithTestSettings(e.err?.errorCode))
                } else {
                    viewEventSubject.postValue(ShowErrorDialog(e.err?.errorCode))
                }
            }
        } else {
            if (BuildFlags.isUatFlavor()) {
                viewEventSubject.postValue(ShowErrorDialogWithTestSettings(ErrorCode.UNKNOWN_ERROR))
            } else {
                viewEventSubject.postValue(ShowErrorDialog(ErrorCode.UNKNOWN_ERROR))
            }
        }
        session.endSession()
    }

    /**
     * Runs with false in place of createSession's true, since no session exists here. Login
     * navigation is posted only after checkGarmeRa succeeds and its result is stored.
     */
    private fun performDeviceCheck(): Completable {
        return getGarmeRa.checkGarmeRa(false)
            .doOnSuccess {
                ModuleAccess.setGarmeRa(it)
                viewEventSubject.postValue(SplashNavigateLogin.INSTANCE)
            }
            .ignoreElement()
    }

    /**
     * The version check comes first and decides the rest. A maintenance or forced-update response
     * posts its event and then never completes. Otherwise the dictionaries load, and only then do
     * the three module tasks run in parallel. A failure in the language sync or the PDF deletion
     * fails the chain; handleGarmeRa's failures do not.
     */
    private fun performInitialization(): Completable {
        return getAppVersion.checkAppVersion()
            .flatMapCompletable { response ->
                when {
                    // never() keeps the start flow from going on past these screens
                    response.maintenanceInProgress -> {
                        Completable.fromAction {
                            viewEventSubject.postValue(MaintenanceEvent(response.redirectUrl))
                        }.andThen(Completable.never())
                    }
                    response.isUpdateRequired -> {
                        Completable.fromAction {
                            viewEventSubject.postValue(UpdateRequiredEvent(response))
                        }.andThen(Completable.never())
                    }
                    else -> {
                        initDictionaries()
                            .andThen(
                                Completable.mergeArray(
                                    handleGarmeRa(),
                                    checkAndDisableLanguages(),
                                    deleteAllPdfConfirmations()
                                )
                            )
                    }
                }
            }
    }

    /**
     * The defer makes chooseStartFlow read the session state and device id on the io thread at
     * subscription. Errors are passed to handleError before subscribeSilently, and the
     * subscription is added to the base class's disposables.
     */
    fun loadData(intent: Intent, rooted: Boolean) {
        Completable.defer { chooseStartFlow(rooted, intent) }
            .subscribeOn(Schedulers.io())
            .doOnError(::handleError)
            .subscribeSilently()
            .addTo(disposables)
    }

    /**
     * Resumes after the rooted prompt by running the normal flow as if the device were not rooted.
     * The session check and intent handling in chooseStartFlow are skipped.
     */
    fun onRootConfirmed() {
        handleNormalFlow(false)
            .subscribeOn(Schedulers.io())
            .doOnError(::handleError)
            .subscribeSilently()
            .addTo(disposables)
    }

    /**
     * Result of checkDeviceStatus. Only ActiveStatus carries data, the decrypted device id that
     * createSession sends.
     */
    private sealed interface SessionStatus {
        data class ActiveStatus(val deviceId: String) : SessionStatus
        object InactiveStatus : SessionStatus
        object UnknownStatus : SessionStatus
    }
}
