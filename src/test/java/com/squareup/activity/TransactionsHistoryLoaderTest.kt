/*
 * Drives TransactionsHistoryLoader against a fake store and a hand-fed connectivity stream, and
 * checks the sequence of states it emits. FakeStore plays both the store and the thread enforcer.
 * It counts fetches and confine calls and records every configuration it is given. loader() wires
 * the loader to a trampoline scheduler, so each step finishes before the next line runs, and
 * registers it in a Mortar scope. The tests cover paging, going quiet once the scope is destroyed,
 * retrying a retryable failure after a reconnect, and resetting only when a configuration is
 * applied.
 */
package com.squareup.activity

import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.activity.TransactionsLoaderState.*
import com.squareup.connectivity.ConnectivityMonitor
import com.squareup.internet.InternetState
import com.squareup.internet.InternetState.CONNECTED
import com.squareup.internet.InternetState.NOT_CONNECTED
import com.squareup.receiving.FailureMessage
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.transactionhistory.Configuration
import com.squareup.transactionhistory.historical.FetchNextSummariesResult
import com.squareup.transactionhistory.historical.FetchNextSummariesResult.Failure
import com.squareup.transactionhistory.historical.FetchNextSummariesResult.Success
import com.squareup.transactionhistory.historical.HistoricalTransactionSummary
import com.squareup.transactionhistory.historical.HistoricalTransactionsStore
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import shadow.mortar.MortarScope

/**
 * A page that completes at once with no summaries.
 */
internal val ok: Single<FetchNextSummariesResult> = Single.just(Success(listOf()))
/**
 * A failed page; its retryable flag decides whether a later reconnect fetches again.
 */
internal fun fail(retryable: Boolean): Single<FetchNextSummariesResult> =
  Single.just(Failure(FailureMessage("offline", retryable)))

// The store, and the main-thread enforcer counting confine calls.
internal class FakeStore : HistoricalTransactionsStore, ThreadEnforcer {
  // The result that the next fetchNextSummaries call returns; tests swap it between calls.
  var next = ok
  // The value configureWith reports, so a test can make the store refuse a configuration.
  var applies = true
  var fetches = 0
  var confined = 0
  val configs = mutableListOf<Configuration>()
  val summaries = BehaviorRelay.createDefault(listOf<HistoricalTransactionSummary>())
  override fun confine() { confined++ }
  // Records every configuration, whether or not it is accepted, so configs also starts with the
  // DEFAULT_CONFIGURATION the loader sends before any test call.
  override fun configureWith(configuration: Configuration) = applies.also { configs += configuration }
  override fun fetchNextSummaries() = next.also { fetches++ }
  override fun cumulativeSummaries(): Observable<List<HistoricalTransactionSummary>> = summaries
  override fun fetchPendingTransaction(transactionId: String) = TODO()
  override fun fetchProcessedTransaction(transactionServerId: String) = TODO()
}

internal fun loader(
  store: FakeStore,
  scope: MortarScope = MortarScope(),
  net: Observable<InternetState> = Observable.never()
) = TransactionsHistoryLoader(store, Schedulers.trampoline(), object : ConnectivityMonitor {
  override fun internetState() = net
}, store).also { scope.register(it) }

class TransactionsHistoryLoaderTest {
  private val store = FakeStore()
  private val scope = MortarScope()
  private val net = PublishSubject.create<InternetState>()
  private val loader = loader(store, scope, net)
  private val states = loader.state().test()

  @Test fun loadsPagesAndStopsWithScope() {
    val page = SingleSubject.create<FetchNextSummariesResult>()
    store.next = page
    // The page subject stays pending, so the loader stays in LOADING_INITIAL_REQUEST until the
    // subject succeeds.
    loader.loadNext()
    states.assertValues(START, LOADING_INITIAL_REQUEST)
    page.onSuccess(Success(listOf()))
    store.next = ok
    loader.loadNext()
    states.assertValues(START, LOADING_INITIAL_REQUEST, LOADED, LOADING_NEXT_REQUEST, LOADED)
    // Each of the two loadNext calls confined to the thread once.
    assertEquals(2, store.confined)

    store.next = fail(true)
    // Once the scope is destroyed, neither loadNext nor connectivity changes fetch or emit
    // anything, so the counts stay at 2 fetches and 5 states.
    scope.destroy()
    loader.loadNext()
    net.onNext(CONNECTED)
    net.onNext(CONNECTED)
    assertEquals(2, store.fetches)
    states.assertValueCount(5)
  }

  @Test fun retriesRetryableFailureOnReconnect() {
    store.next = fail(true)
    loader.loadNext()
    net.onNext(CONNECTED) // first emission: skipped
    net.onNext(NOT_CONNECTED)
    assertEquals(1, store.fetches)
    store.next = ok
    // Going NOT_CONNECTED and then CONNECTED retries the retryable failure once; the second
    // CONNECTED brings no further fetch, so the count is 2.
    net.onNext(CONNECTED)
    net.onNext(CONNECTED)
    assertEquals(2, store.fetches)
    states.assertValues(START, LOADING_INITIAL_REQUEST, ERROR, LOADING_INITIAL_REQUEST, LOADED)

    // A non-retryable failure is not fetched again on reconnect, so fetches stop at 3 and the last
    // state stays ERROR.
    store.next = fail(false)
    loader.loadNext()
    net.onNext(CONNECTED)
    assertEquals(3, store.fetches)
    assertEquals(ERROR, states.values().last())
  }

  @Test fun configureWithResetsOnlyWhenApplied() {
    loader.loadNext()
    store.applies = false
    // A refused configuration leaves the loaded state as it was.
    loader.configureWith(Configuration("a"))
    assertEquals(LOADED, states.values().last())
    store.applies = true
    // An accepted configuration resets the loader to START, so the next loadNext counts as an
    // initial request again.
    loader.configureWith(Configuration("b"))
    loader.loadNext()
    states.assertValues(START, LOADING_INITIAL_REQUEST, LOADED, START, LOADING_INITIAL_REQUEST, LOADED)
    assertEquals(listOf(DEFAULT_CONFIGURATION, Configuration("a"), Configuration("b")), store.configs)
  }
}
