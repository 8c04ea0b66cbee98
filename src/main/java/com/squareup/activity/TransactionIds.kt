package com.squareup.activity

import com.squareup.transactionhistory.requireAtLeastOneNonBlank

/**
 * Client and server ids of a transaction; at least one of them must be non-blank.
 */
data class TransactionIds(
  val clientId: String = "",
  val serverId: String = ""
) {
  /**
   * Both ids default to blank, so at least one must be passed.
   */
  init {
    requireAtLeastOneNonBlank(clientId, serverId)
  }
}
