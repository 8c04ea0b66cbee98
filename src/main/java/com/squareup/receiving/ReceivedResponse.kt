package com.squareup.receiving

/**
 * The outcome of one server call: a body the caller accepts or rejects, or an error.
 */
sealed class ReceivedResponse<out T> {
  data class Okay<T>(val response: T) : ReceivedResponse<T>()

  data class Rejected<T>(val response: T) : ReceivedResponse<T>()

  sealed class Error : ReceivedResponse<Nothing>() {
    /** No HTTP response arrived, e.g. an I/O failure. */
    object NetworkError : Error()

    /** A 5xx status. */
    data class ServerError(val statusCode: Int) : Error()

    /** Any other HTTP error status. */
    data class ClientError(val statusCode: Int) : Error()
  }
}
