package com.squareup.transactionhistory.historical

import com.squareup.transactionhistory.Configuration
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Interface for the store that manages the transaction summaries and transactions known to the
 * historical transactions classes.
 */
interface HistoricalTransactionsStore {
  /**
   * Configures the store using settings from the given [configuration].
   *
   * @param configuration Configuration containing options and data that should be applied to this
   * store.
   */
  fun configureWith(configuration: Configuration): Boolean

  /**
   * Fetches the next block of transaction summaries.
   *
   * @return The next list of summaries, or a failure depending on what happened.
   */
  fun fetchNextSummaries(): Single<FetchNextSummariesResult>

  /**
   * Emits all the summaries fetched up to this point.
   */
  fun cumulativeSummaries(): Observable<List<HistoricalTransactionSummary>>

  /**
   * Fetches a pending transaction by its [transactionId].
   */
  fun fetchPendingTransaction(transactionId: String): Single<FetchTransactionResult>

  /**
   * Fetches a processed transaction by its [transactionServerId].
   */
  fun fetchProcessedTransaction(transactionServerId: String): Single<FetchTransactionResult>
}

/**
 * A success with no summaries, so an empty page reads as success rather than failure.
 */
val EMPTY_NEXT_SUMMARIES_RESULT: FetchNextSummariesResult =
  FetchNextSummariesResult.Success(emptyList())
