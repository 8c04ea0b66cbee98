/*
 * Wraps the result of fetching one historical transaction: the transaction itself, or a failure
 * message.
 */
package com.squareup.transactionhistory.historical

import com.squareup.receiving.FailureMessage

sealed class FetchTransactionResult {
  class Success(val transaction: HistoricalTransaction) : FetchTransactionResult()

  class Failure(val failureMessage: FailureMessage) : FetchTransactionResult()
}
