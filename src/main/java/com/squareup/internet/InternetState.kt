/*
 * Either CONNECTED or NOT_CONNECTED, as ConnectivityMonitor reports it.
 */
package com.squareup.internet

enum class InternetState {
  CONNECTED,
  NOT_CONNECTED
}
