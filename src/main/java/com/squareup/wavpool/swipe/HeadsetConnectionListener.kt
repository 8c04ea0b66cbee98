package com.squareup.wavpool.swipe

import io.reactivex.Observable

/** Watches the headset jack; the app hands in its implementation. */
interface HeadsetConnectionListener {
  fun onHeadsetStateChanged(): Observable<HeadsetConnectionState>
}
