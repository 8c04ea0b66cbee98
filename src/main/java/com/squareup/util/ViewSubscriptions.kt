package com.squareup.util

import android.view.View
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Subscribes [onNext] to this until [view] detaches from its window.
 */
fun <T> Observable<T>.subscribeWith(view: View, onNext: (T) -> Unit): Disposable {
  val disposable = subscribe(onNext)
  view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
      v.removeOnAttachStateChangeListener(this)
      disposable.dispose()
    }
  })
  return disposable
}
