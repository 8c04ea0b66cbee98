package com.squareup.protos.common.time

/**
 * A point in time, in microseconds since the epoch.
 */
data class DateTime(
  @JvmField val instant_usec: Long
)
