package com.squareup.connectivity

import com.squareup.internet.InternetState
import io.reactivex.Observable

/** Handed in by the app: reports the device's internet state. */
interface ConnectivityMonitor {
  fun internetState(): Observable<InternetState>
}
