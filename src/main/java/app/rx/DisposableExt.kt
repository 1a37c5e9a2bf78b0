package app.rx

import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2
import io.reactivex.rxjava3.disposables.Disposable as b_2

/**
 * Returns the same disposable so the call can end a chain.
 */
fun b_2.addTo(compositeDisposable: a_2) : b_2 {
    compositeDisposable.add(this)
    return this
}

operator fun a_2.plusAssign(disposable : b_2) {
    add(disposable)
}
