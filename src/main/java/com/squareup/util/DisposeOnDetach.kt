/*
 * Ties a disposable's lifetime to a view's window attachment.
 */
package com.squareup.util

import android.view.View
import io.reactivex.disposables.Disposable

/**
 * Disposes this when [view] detaches from its window.
 */
fun Disposable.disposeOnDetach(view: View) {
  view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
      // The listener removes itself first, so it fires once: a later re-attach and detach does
      // nothing more.
      v.removeOnAttachStateChangeListener(this)
      dispose()
    }
  })
}
