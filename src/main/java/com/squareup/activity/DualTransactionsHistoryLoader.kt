/*
 * Routes transaction-history calls to one of two loaders, one for all history and one for search
 * results, depending on the current mode. setCurrentLoader swaps the loader that loadNext uses and
 * pushes the mode into a relay. state and cumulativeSummaries follow that relay, so they stream
 * from the loader that matches the latest mode.
 */
package com.squareup.activity

import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.activity.TransactionsLoaderMode.ALL_HISTORY
import com.squareup.activity.TransactionsLoaderMode.SEARCH_RESULTS
import com.squareup.dagger.SingleIn
import com.squareup.transactionhistory.Configuration
import com.squareup.transactionhistory.historical.HistoricalTransactionSummary
import com.squareup.ui.activity.ActivityAppletScope
import io.reactivex.Observable
import javax.inject.Inject

@SingleIn(ActivityAppletScope::class)
class DualTransactionsHistoryLoader @Inject internal constructor(
  @AllHistory private val allHistoryLoader: TransactionsHistoryLoader,
  @SearchResults private val searchResultsLoader: TransactionsHistoryLoader
) {
  private val mode: BehaviorRelay<TransactionsLoaderMode> =
      BehaviorRelay.createDefault(ALL_HISTORY)

  private var currentLoader: TransactionsHistoryLoader = allHistoryLoader

  fun setCurrentLoader(mode: TransactionsLoaderMode) {
    currentLoader = when (mode) {
      ALL_HISTORY -> allHistoryLoader
      SEARCH_RESULTS -> searchResultsLoader
    }
    // The mode is pushed only after currentLoader is reassigned, so any subscriber that reacts to
    // the new mode and calls loadNext reaches the matching loader.
    this.mode.accept(mode)
  }

  /**
   * Emits the loader mode. Replays ALL_HISTORY immediately; no errors or completion.
   */
  fun mode(): Observable<TransactionsLoaderMode> =
      mode.distinctUntilChanged()

  fun configureSearchResultsLoader(configuration: Configuration) =
      searchResultsLoader.configureWith(configuration)

  fun loadNext() = currentLoader.loadNext()

  /**
   * switchMap drops the previous loader's stream on each mode change. For example, after
   * SEARCH_RESULTS and then ALL_HISTORY, only allHistoryLoader's state flows. Because mode()
   * applies distinctUntilChanged, setting the same mode twice does not resubscribe.
   */
  fun state(): Observable<TransactionsLoaderState> {
    return mode().switchMap { mode ->
      when (mode) {
        ALL_HISTORY -> allHistoryLoader.state()
        SEARCH_RESULTS -> searchResultsLoader.state()
      }
    }
  }

  fun cumulativeSummaries(): Observable<List<HistoricalTransactionSummary>> {
    return mode().switchMap { mode ->
      when (mode) {
        ALL_HISTORY -> allHistoryLoader.cumulativeSummaries()
        SEARCH_RESULTS -> searchResultsLoader.cumulativeSummaries()
      }
    }
  }
}
