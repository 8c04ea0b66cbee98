package com.squareup.util

import android.view.View
import android.view.ViewTreeObserver

object Views {
  /**
   * The view with [id] in [view]'s tree; throws when there is none.
   */
  @JvmStatic fun <T : View> findById(view: View, id: Int): T =
    requireNotNull(view.findViewById<T>(id)) { "No view with id $id" }

  @JvmStatic fun setVisibleOrGone(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Calls [callback] once [view] has a size: at once when it is already laid out, else before its
   * next draw.
   */
  @JvmStatic fun waitForMeasure(view: View, callback: OnMeasuredCallback) {
    if (view.isLaidOut && view.width > 0 && view.height > 0) {
      callback.onMeasured(view, view.width, view.height)
      return
    }
    view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        val observer = view.viewTreeObserver
        if (observer.isAlive) observer.removeOnPreDrawListener(this)
        callback.onMeasured(view, view.width, view.height)
        return true
      }
    })
  }
}
