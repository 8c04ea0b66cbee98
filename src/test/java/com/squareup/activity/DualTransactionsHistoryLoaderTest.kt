/*
 * Checks that the dual loader follows its mode. A search config reaches only the search store and
 * leaves the mode alone. Switching mode restarts the emitted state, and switching to the mode
 * already set emits nothing. Each store is fetched once.
 */
package com.squareup.activity

import com.squareup.activity.TransactionsLoaderMode.ALL_HISTORY
import com.squareup.activity.TransactionsLoaderMode.SEARCH_RESULTS
import com.squareup.activity.TransactionsLoaderState.*
import com.squareup.transactionhistory.Configuration
import com.squareup.transactionhistory.historical.HistoricalTransactionSummary
import org.junit.Assert.assertEquals
import org.junit.Test

class DualTransactionsHistoryLoaderTest {
  @Test fun followsMode() {
    val all = FakeStore()
    val search = FakeStore()
    val a = listOf(HistoricalTransactionSummary("1", "coffee"))
    val b = listOf(HistoricalTransactionSummary("2", "tea"))
    all.summaries.accept(a)
    search.summaries.accept(b)
    val dual = DualTransactionsHistoryLoader(loader(all), loader(search))
    val modes = dual.mode().test()
    val states = dual.state().test()
    val summaries = dual.cumulativeSummaries().test()

    dual.loadNext()
    dual.configureSearchResultsLoader(Configuration("tea"))
    modes.assertValues(ALL_HISTORY)
    assertEquals(Configuration("tea"), search.configs.last())
    states.assertValues(START, LOADING_INITIAL_REQUEST, LOADED)

    dual.setCurrentLoader(SEARCH_RESULTS)
    // The repeated switch must emit no second SEARCH_RESULTS mode.
    dual.setCurrentLoader(SEARCH_RESULTS)
    dual.loadNext()
    modes.assertValues(ALL_HISTORY, SEARCH_RESULTS)
    summaries.assertValues(a, b)
    // After the switch, the state runs again from START.
    states.assertValues(START, LOADING_INITIAL_REQUEST, LOADED, START, LOADING_INITIAL_REQUEST, LOADED)
    assertEquals(listOf(1, 1), listOf(all.fetches, search.fetches))
  }
}
