package com.squareup.server

/** A [StandardResponse] that accepts every parsed body. */
open class AcceptedResponse<T>(factory: Factory<T>) : StandardResponse<T>(factory) {
  override fun isSuccessful(response: T): Boolean = true
}
