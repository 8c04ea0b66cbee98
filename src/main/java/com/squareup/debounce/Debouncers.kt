package com.squareup.debounce

import android.os.SystemClock
import android.view.View

object Debouncers {
  private const val WINDOW_MS = 300L

  /**
   * A click listener that runs [runnable], dropping taps that come within [WINDOW_MS] of the
   * last one it ran.
   */
  @JvmStatic fun debounceRunnable(runnable: Runnable): View.OnClickListener {
    var nextAllowed = 0L
    return View.OnClickListener {
      val now = SystemClock.uptimeMillis()
      if (now >= nextAllowed) {
        nextAllowed = now + WINDOW_MS
        runnable.run()
      }
    }
  }
}
