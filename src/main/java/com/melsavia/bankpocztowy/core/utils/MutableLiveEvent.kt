/*
 * Delivers one-off events to lifecycle-aware observers through a single RxJava UnicastSubject.
 * emit pushes into the subject, which buffers events until its one subscriber arrives. The first
 * addObserver subscribes and passes each event, on the main thread, to every registered wrapper.
 * Each wrapper is bound to its owner's lifecycle and unregisters itself on destroy. When the last
 * observer is removed, the subscription is cleared and a fresh subject takes over, since a
 * UnicastSubject accepts only one subscriber in its lifetime.
 */
package com.melsavia.bankpocztowy.core.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.UnicastSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class MutableLiveEvent<T : Any> : LifecycleEventHandler<T> {

    /**
     * Keyed by the caller's observer so it is registered once; the wrapper value remembers the
     * owning lifecycle.
     */
    private val observers: ConcurrentHashMap<Observer<T>, LifecycleBoundObserver> =
        ConcurrentHashMap()
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The AtomicReference lets emit read the subject while resetSubject swaps it, even from
     * different threads.
     */
    private val subject: AtomicReference<Subject<T>> =
        AtomicReference(UnicastSubject.create<T>())

    // Drops the current subscription and starts a fresh subject once nobody observes
    private fun resetSubject() {
        disposables.clear()
        subject.set(UnicastSubject.create())
    }

    private fun subscribeToSubject() {
        // observeOn moves delivery to the main thread whatever thread emit ran on.
        subject.get()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { event: T -> notifyObservers(event) }
            ?.addTo(disposables)
    }

    private fun notifyObservers(value: T) {
        for ((_, observerWrapper) in observers) {
            observerWrapper.onChanged(value)
        }
    }

    override fun addObserver(owner: LifecycleOwner, observer: Observer<T>) {
        // Sampled before insertion, so only a call that finds the map empty subscribes to the
        // subject.
        val shouldSubscribeToSubject = observers.isEmpty()
        if (owner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return
        }
        val wrapper = LifecycleBoundObserver(owner, observer)
        // For a repeated observer, putIfAbsent returns the earlier wrapper and the new one is
        // dropped without joining any lifecycle.
        val existing: LifecycleBoundObserver? = observers.putIfAbsent(observer, wrapper)
        if (shouldSubscribeToSubject) {
            subscribeToSubject()
        }
        if (existing != null) {
            // Re-adding an observer with the same owner does nothing; adding it with a different
            // owner throws.
            if (existing.owner != owner) {
                throw IllegalStateException("Cannot add the same observer with different lifecycles")
            }
            return
        }
        owner.lifecycle.addObserver(wrapper)
    }

    fun emit(event: T) {
        subject.get().onNext(event)
    }

    fun removeObserver(observer: Observer<T>) {
        observers.remove(observer)
        if (observers.isEmpty()) {
            resetSubject()
        }
    }

    private inner class LifecycleBoundObserver(
        val owner: LifecycleOwner,
        observer: Observer<T>
    ) : DefaultLifecycleObserver, Observer<T> {

        private val observer: Observer<T> = observer

        override fun onChanged(value: T) {
            observer.onChanged(value)
        }

        /**
         * Runs when the owner is destroyed; detaches this wrapper and drops the observer, which
         * resets the subject if it was the last.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            removeObserver(observer)
        }
    }
}
