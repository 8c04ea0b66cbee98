package com.squareup.cardreader

import io.reactivex.Observable

/** Talks to one card reader; handed in by the app. */
interface SingleCardreaderMessenger {
  val responses: Observable<ReaderMessage.ReaderOutput>

  fun send(message: ReaderMessage.ReaderInput)
}
