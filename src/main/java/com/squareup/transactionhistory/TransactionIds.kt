package com.squareup.transactionhistory

/**
 * Throws IllegalArgumentException when every one of [ids] is blank.
 */
fun requireAtLeastOneNonBlank(vararg ids: String) {
  require(ids.any { it.isNotBlank() }) { "At least one id must be non-blank" }
}
