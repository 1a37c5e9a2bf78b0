package app.rx

import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Returns the same disposable so the call can end a chain.
 */
fun Disposable.addTo(compositeDisposable: a_2) : Disposable {
    compositeDisposable.add(this)
    return this
}

operator fun a_2.plusAssign(disposable : Disposable) {
    add(disposable)
}
