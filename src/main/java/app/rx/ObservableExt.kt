package app.rx

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction

// Pairs each item with the matching item of the other source.
infix fun <E : Any, D : Any> Single<E>.zipWith2(other: SingleSource<D>): Single<Pair<E, D>> =
    zipWith(other, BiFunction<E, D, Pair<E, D>> { t, u -> Pair(t, u) })
