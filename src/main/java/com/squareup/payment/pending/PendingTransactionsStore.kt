package com.squareup.payment.pending

import com.squareup.billhistory.model.BillHistory
import com.squareup.payment.NonForwardedPendingTransactionsCounter
import com.squareup.transactionhistory.pending.PendingTransaction
import com.squareup.transactionhistory.pending.PendingTransactionSummary
import com.squareup.util.Optional

import rx.Observable
import rx.Single

import shadow.mortar.Scoped

/**
 * Also a mortar Scoped, so implementations receive enter and exit scope callbacks. It also counts
 * pending transactions that have not been forwarded.
 */
interface PendingTransactionsStore : NonForwardedPendingTransactionsCounter, Scoped {

  /**
   * Returns a list of transaction summaries for all pending
   * transactions whose status has not been updated to CAPTURED with the server.
   */
  fun allTransactionSummaries(): Observable<List<PendingTransactionSummary>>

  /**
   * Returns a list of bill histories for all pending
   * transactions whose status has not been updated to CAPTURED with the server.
   */
  fun allPendingTransactionsAsBillHistory(): Observable<List<BillHistory>>

  /**
   * Emits an observable list of all transactions that have been forwarded to the server
   * and this is the first emission since the server processed the transaction.
   */
  fun onProcessedForwardedTransactionSummaries(): Observable<List<PendingTransactionSummary>>

  /**
   * Emits an observable list of all transactions that have been forwarded to the server
   * and this is the first emission since the server processed the transaction.
   */
  fun onProcessedForwardedTransactionsAsBillHistory(): Observable<List<BillHistory>>

  /** Loads the transaction. Useful for payments that might not be pending anymore. */
  fun fetchTransaction(transactionId: String): Single<Optional<PendingTransaction>>

  fun hasPendingTransactions(): Observable<Boolean>

  /**
   * A smoothed variant of the pending count, kept separate from the raw count above.
   */
  fun smoothedAllPendingTransactionsCount(): Observable<Int>

  /**
   * PendingPaymentsNotificationsSource watches this count, and any value above zero shows the
   * pending payments notification.
   */
  fun allPendingTransactionsCount(): Observable<Int>

  fun processingOfflineTransactions(): Observable<Boolean>

  fun ripenedAllPendingTransactionsCount(): Observable<Int>

  /**
   * A smoothed variant of ripenedAllPendingTransactionsCount.
   */
  fun smoothedRipenedAllPendingTransactionsCount(): Observable<Int>

  /**
   * Gets the time that the oldest store-and-forward transaction was stored on the device or
   * created at. This will also return the timestamps which have been created at,
   * but have not yet been persisted.
   */
  fun oldestStoredTransactionOrPendingCaptureTransactionTimestamp(): Long
}
