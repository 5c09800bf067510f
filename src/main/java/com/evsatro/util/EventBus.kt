/*
 * Shares one instance through getInstance. A PublishSubject keeps no history, so subscribers get
 * only the events posted after they subscribe.
 */
package com.evsatro.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The app's own event bus over RxJava: post an event, observe the events of a type.
 */
class EventBus private constructor() {
    /**
     * toSerialized lets several threads post at once while subscribers still receive one event at
     * a time.
     */
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = bus.onNext(event)

    /**
     * ofType matches by instance check, so subclasses of type are delivered too.
     */
    fun <T : Any> toObservable(type: Class<T>): Observable<T> = bus.ofType(type)

    fun unRegister(vararg disposables: Disposable?) {
        disposables.forEach { it?.dispose() }
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance() = instance
    }
}
