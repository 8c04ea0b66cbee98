package com.squareup.server

import com.squareup.receiving.ReceivedResponse
import com.squareup.receiving.StandardReceiver.SuccessOrFailure
import io.reactivex.Single
import java.io.IOException
import shadow.retrofit2.Response

/**
 * The response of one service call. [factory] is how the caller's HTTP layer hands over the call's
 * outcome; [isSuccessful] decides whether a parsed body is accepted.
 */
abstract class StandardResponse<T>(private val factory: Factory<T>) {
  abstract fun isSuccessful(response: T): Boolean

  private fun receivedResponse(): Single<ReceivedResponse<T>> =
    factory.call()
      .map<ReceivedResponse<T>> { response ->
        val code = response.code()
        when {
          code in 200..299 -> response.body()!!.let {
            if (isSuccessful(it)) ReceivedResponse.Okay(it) else ReceivedResponse.Rejected(it)
          }
          code >= 500 -> ReceivedResponse.Error.ServerError(code)
          else -> ReceivedResponse.Error.ClientError(code)
        }
      }
      .onErrorResumeNext { error: Throwable ->
        if (error is IOException) Single.just(ReceivedResponse.Error.NetworkError) else Single.error(error)
      }

  fun successOrFailure(): Single<SuccessOrFailure<T>> =
    receivedResponse().map {
      if (it is ReceivedResponse.Okay) SuccessOrFailure.HandleSuccess(it.response) else SuccessOrFailure.ShowFailure(it)
    }

  /** Makes the HTTP call; an I/O failure arrives as an [IOException] error. */
  fun interface Factory<T> {
    fun call(): Single<Response<T>>
  }
}
