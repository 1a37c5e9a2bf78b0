/*
 * Extension helpers that put RxJava disposables into a CompositeDisposable, either chained through
 * addTo or with +=.
 */
package app.rx

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable) : Disposable {
    compositeDisposable.add(this)
    return this
}

operator fun CompositeDisposable.plusAssign(disposable : Disposable) {
    add(disposable)
}
