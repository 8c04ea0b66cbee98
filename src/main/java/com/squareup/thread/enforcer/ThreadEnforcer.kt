package com.squareup.thread.enforcer

/** Handed in by the app: fails when called off the thread it guards. */
interface ThreadEnforcer {
  fun confine()
}
