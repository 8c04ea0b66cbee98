package com.squareup.transactionhistory.historical

import com.squareup.receiving.FailureMessage

/**
 * Callers branch on Success or Failure. A Failure can still carry summaries worth showing.
 */
sealed class FetchNextSummariesResult {
  /**
   * @param transactionSummaries The next page of summaries fetched from the historical
   * transactions store.
   */
  class Success(val transactionSummaries: List<HistoricalTransactionSummary>) :
      FetchNextSummariesResult()

  /**
   * @param failureMessage A message explaining why the fetch failed.
   * @param pendingSummaries Summaries that may still be shown despite the failure; empty by
   * default.
   */
  class Failure(
    val failureMessage: FailureMessage,
    val pendingSummaries: List<HistoricalTransactionSummary> = listOf()
  ) : FetchNextSummariesResult()
}
