package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import session.SessionManager
import session.SessionRepository

/**
 * The log-out that a screen starts: the bank closes the session, the app ends its own, and
 * isLogoutComplete tells the screen, also when the bank could not be reached.
 */
class SessionViewModel(
    private val sessionRepository: SessionRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val logoutComplete = MutableLiveData<Unit>()

    fun isLogoutComplete(): LiveData<Unit> = logoutComplete

    fun logout() {
        sessionRepository.closeSession()
            .ignoreElement()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe {
                sessionManager.endSession()
                logoutComplete.postValue(Unit)
            }
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
