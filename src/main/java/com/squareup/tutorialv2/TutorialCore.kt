package com.squareup.tutorialv2

import io.reactivex.Observable

/**
 * Runs the tutorials: emits what to show and takes the events the user causes.
 */
interface TutorialCore {
  fun state(): Observable<TutorialState>

  fun post(name: String)

  fun postExitRequest()
}
