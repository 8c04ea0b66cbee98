package com.squareup.receiving

/** Why a request failed, and whether trying it again may succeed. */
data class FailureMessage(
  val message: String,
  val retryable: Boolean
)
