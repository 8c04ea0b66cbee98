package com.squareup.util.rx2

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

inline operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
  add(disposable)
}

inline fun <reified T> Observable<*>.ofType() = this.ofType(T::class.java)

inline fun <reified T> Flowable<*>.ofType() = this.ofType(T::class.java)

/**
 * Maps to a non-null object if the source was emitted, otherwise empty.
 */
inline fun <reified T, reified U> Observable<out T>.mapNotNull(crossinline func: (T) -> U?): Observable<U> {
  // concatMap keeps the source order. Each item becomes a single value or nothing, so null results
  // are dropped.
  return this.concatMap {
    val result: U? = func(it)

    if (result != null) {
      Observable.just(result)
    } else {
      Observable.empty<U>()
    }
  }
}

inline fun <reified T, reified U> Maybe<out T>.mapNotNull(crossinline func: (T) -> U?): Maybe<U> {
  return this.flatMap {
    val result: U? = func(it)

    if (result != null) {
      Maybe.just(result)
    } else {
      Maybe.empty<U>()
    }
  }
}

/**
 * Returns a Maybe, not a Single, because a null result leaves nothing to emit.
 */
inline fun <reified T, reified U> Single<out T>.mapNotNull(crossinline func: (T) -> U?): Maybe<U> {
  return this.flatMapMaybe {
    val result: U? = func(it)

    if (result != null) {
      Maybe.just(result)
    } else {
      Maybe.empty<U>()
    }
  }
}

/**
 * Returns a Observable that only outputs emissions when they are a new type as compared to the
 * previous.
 */
inline fun <reified T> Observable<T>.distinctUntilTypeChanged(): Observable<T> {
  // Only the runtime classes are compared. Two consecutive items of the same class with different
  // contents emit only the first.
  return this.distinctUntilChanged { a, b -> a::class == b::class }
}

/**
 * Like [Observable.startWith], but with a lazy source: the first value is computed by [block]
 * when the Observable is subscribed to.
 */
fun <T> Observable<T>.startWithLazy(block: () -> T): Observable<T> =
  startWith(Observable.fromCallable(block))

/**
 * Throws IllegalArgumentException if the relay has no value yet.
 */
fun <T> BehaviorRelay<T>.requireValue(): T = requireNotNull(value) {
  "The value inside of the relay was null"
}
