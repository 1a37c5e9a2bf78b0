package com.melsavia.bankpocztowy.core.utils

/** The name the view models give the observable side of a MutableLiveEvent. */
typealias LiveEvent<T> = LifecycleEventHandler<T>
