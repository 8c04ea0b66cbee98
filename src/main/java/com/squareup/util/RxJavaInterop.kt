package com.squareup.util

import io.reactivex.Observable

/**
 * Mirrors an RxJava 1 observable as an RxJava 2 one; disposing unsubscribes from the source.
 */
fun <T : Any> rx.Observable<T>.toV2Observable(): Observable<T> = Observable.create { emitter ->
  val subscription = subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onComplete() })
  emitter.setCancellable { subscription.unsubscribe() }
}
