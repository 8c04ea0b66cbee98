package com.squareup.util.threeten

import com.squareup.protos.common.time.DateTime
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * Get a [LocalDateTime] at the given [zoneOffset].
 */
fun DateTime.toLocalDateTime(zoneOffset: ZoneOffset): LocalDateTime =
  LocalDateTime.ofInstant(
      Instant.ofEpochMilli(
          TimeUnit.MICROSECONDS.toMillis(
              instant_usec
          )
      ), zoneOffset
  )
