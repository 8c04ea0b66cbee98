package com.squareup.receiving

import io.reactivex.Observable

class StandardReceiver {
  /** An Okay response to handle, or any other received response to show as a failure. */
  sealed class SuccessOrFailure<out T> {
    data class HandleSuccess<T>(val response: T) : SuccessOrFailure<T>()

    data class ShowFailure<T>(val received: ReceivedResponse<T>) : SuccessOrFailure<T>()
  }

  companion object {
    /** Keeps only the successful responses, dropping failures. */
    fun <T : Any> Observable<SuccessOrFailure<T>>.filterSuccess(): Observable<T> =
      ofType(SuccessOrFailure.HandleSuccess::class.java).map {
        @Suppress("UNCHECKED_CAST")
        it.response as T
      }
  }
}
