package com.squareup.time

import org.threeten.bp.Instant

/**
 * The clock; the app hands in its implementation.
 */
interface CurrentTime {
  fun instant(): Instant
}
