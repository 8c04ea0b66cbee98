/*
 * Whether a headset is connected, as HeadsetConnectionListener emits it.
 */
package com.squareup.wavpool.swipe

data class HeadsetConnectionState(val connected: Boolean)
