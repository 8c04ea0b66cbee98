package com.squareup.accessibility

import io.reactivex.Observable

/** The device's accessibility settings; the app hands in its implementation. */
interface AccessibilitySettings {
  /** Whether TalkBack is on, now and on each change. */
  val talkBackState: Observable<Boolean>

  var isTalkBackEnabled: Boolean
}
