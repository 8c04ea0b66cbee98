package com.squareup.util

import android.view.View
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Subscribes [onNext] to this until [view] detaches from its window.
 */
fun <T> Observable<T>.subscribeWith(view: View, onNext: (T) -> Unit): Disposable =
  subscribe(onNext).also { it.disposeOnDetach(view) }
