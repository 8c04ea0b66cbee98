package com.squareup.logging

import android.util.Log

/** Stand-in for the remote log service: writes the warning to the local log. */
object RemoteLog {
  @JvmStatic fun w(throwable: Throwable) {
    Log.w("RemoteLog", throwable)
  }
}
