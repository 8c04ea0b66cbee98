/*
 * A value that is either Present or Empty, with map.
 */
package com.squareup.util

/**
 * A value that may be absent.
 */
sealed class Optional<out T : Any> {
  data class Present<out T : Any>(val value: T) : Optional<T>()

  object Empty : Optional<Nothing>()

  /**
   * Present(2).map { it * 3 } gives Present(6); Empty returns Empty without calling transform.
   */
  fun <R : Any> map(transform: (T) -> R): Optional<R> = when (this) {
    is Present -> Present(transform(value))
    Empty -> Empty
  }
}
