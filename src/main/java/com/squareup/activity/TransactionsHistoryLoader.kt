/*
 * Pages historical transaction summaries out of a store and publishes a loader state alongside
 * them. A call to loadNext pushes a request into a relay. Once onEnterScope has subscribed, each
 * request fetches the next page and sets a loading state when the fetch starts, then LOADED or
 * ERROR when it finishes. When the internet connection comes back after a retryable failure, the
 * loader fetches again on its own. configureWith resets the state to START whenever the store
 * accepts a new configuration. Both the state and the summaries are delivered on the main
 * scheduler.
 */
package com.squareup.activity

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.activity.TransactionsLoaderState.ERROR
import com.squareup.activity.TransactionsLoaderState.LOADED
import com.squareup.activity.TransactionsLoaderState.LOADING_INITIAL_REQUEST
import com.squareup.activity.TransactionsLoaderState.LOADING_NEXT_REQUEST
import com.squareup.activity.TransactionsLoaderState.START
import com.squareup.connectivity.ConnectivityMonitor
import com.squareup.internet.InternetState.CONNECTED
import com.squareup.thread.Main
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.transactionhistory.Configuration
import com.squareup.transactionhistory.historical.FetchNextSummariesResult.Failure
import com.squareup.transactionhistory.historical.FetchNextSummariesResult.Success
import com.squareup.transactionhistory.historical.HistoricalTransactionSummary
import com.squareup.transactionhistory.historical.HistoricalTransactionsStore
import io.reactivex.Observable
import io.reactivex.Scheduler
import shadow.com.squareup.mortar.disposeOnExit
import shadow.mortar.MortarScope
import shadow.mortar.Scoped
import javax.inject.Inject

/**
 * Loads an arbitrary amount of transaction summaries independent
 * of the rendering details, like [ACTIVITY][com.squareup.activity.Activity] or
 * [BLUEPRINT][com.squareup.blueprint.Blueprint]
 */
class TransactionsHistoryLoader @Inject constructor(
  @param:Main private val mainThread: ThreadEnforcer,
  @param:Main private val mainScheduler: Scheduler,
  private val connectivityMonitor: ConnectivityMonitor,
  internal val transactionsStore: HistoricalTransactionsStore
) : Scoped {
  /**
   * A publish relay keeps nothing, so loadNext calls made before onEnterScope subscribes are
   * dropped; each emission after that asks for one page.
   */
  private val onFetchRequested = PublishRelay.create<Unit>()
  /**
   * New subscribers get the latest state straight away, starting from START.
   */
  private val state: BehaviorRelay<TransactionsLoaderState> =
    BehaviorRelay.createDefault(START)
  /**
   * Picks between the initial and next-page loading states; true after a success, false again
   * after a configuration change.
   */
  private var hasCompletedInitialLoad: Boolean = false
  /**
   * Last fetch failure, cleared on success; read only to decide whether reconnecting should retry.
   */
  private var lastError: Failure? = null

  /**
   * The relay always holds a value because it is created with a default, so requireNotNull cannot
   * fail here.
   */
  private var currentState: TransactionsLoaderState
    get() = requireNotNull(state.value)
    set(newState) = state.accept(newState)

  init {
    // Sets up the store before any fetch; configureWith can replace this configuration later.
    transactionsStore.configureWith(DEFAULT_CONFIGURATION)
  }

  override fun onEnterScope(scope: MortarScope) {
    // When the loader is in a retry-capable error state we retry once the device connects to the internet.
    connectivityMonitor.internetState()
        .skip(1L) // instant retries when default state is CONNECTED are undesired; skip the first emission
        .filter { it == CONNECTED }
        .subscribe { retryIfNeeded() }
        .disposeOnExit(scope)

    onFetchRequested
        .switchMap {
          transactionsStore
              .fetchNextSummaries()
              .toObservable()
              .doOnSubscribe { currentState = nextLoadingState() } // Ensure request dispatched with 'loading' state
        }
        // Handle the state change after the result has been resolved.
        .subscribe { result ->
          if (result is Success) {
            currentState = LOADED
            // From now on, loading is reported as LOADING_NEXT_REQUEST instead of the initial
            // state.
            setNextLoadingState(true)
            lastError = null
          } else if (result is Failure) {
            currentState = ERROR
            // Kept so that a reconnect can check whether this failure may be retried.
            lastError = result
          }
        }
        .disposeOnExit(scope)
  }

  /**
   * The subscriptions made in onEnterScope are disposed through the scope, so there is nothing to
   * release here.
   */
  override fun onExitScope() = Unit

  fun configureWith(
    configuration: Configuration
  ) {
      // Throws off the main thread, which keeps access to the non-atomic fields on one thread.
      mainThread.confine()
      // The loader resets only when the store returns true; otherwise its state and paging flag
      // stay as they are.
      if (transactionsStore.configureWith(configuration)) {
        // The next fetch is reported as LOADING_INITIAL_REQUEST again.
        setNextLoadingState(false)
        currentState = START
      }
  }

  /**
   * Requests loading of the next page of transactions.
   */
  fun loadNext() {
    // Main-thread only; the request goes to the switchMap pipeline.
    mainThread.confine()
    onFetchRequested.accept(Unit)
  }

  /**
   * Expose loader state
   */
  fun state(): Observable<TransactionsLoaderState> =
      state.observeOn(mainScheduler).distinctUntilChanged()

  /**
   * Expose cumulative summaries
   */
  fun cumulativeSummaries(): Observable<List<HistoricalTransactionSummary>> =
    transactionsStore.cumulativeSummaries().observeOn(mainScheduler)

  /**
   * Before any success this gives LOADING_INITIAL_REQUEST, and after one it gives
   * LOADING_NEXT_REQUEST.
   */
  private fun nextLoadingState(): TransactionsLoaderState =
    if (hasCompletedInitialLoad) {
      LOADING_NEXT_REQUEST
    } else {
      LOADING_INITIAL_REQUEST
    }

  private fun setNextLoadingState(completedInitialLoad: Boolean) {
    hasCompletedInitialLoad = completedInitialLoad
  }

  private fun retryIfNeeded() {
    // Nothing is fetched unless the state is ERROR and the stored failure is marked retryable.
    if (inRetryableErrorState()) {
      onFetchRequested.accept(Unit)
    }
  }

  private fun inRetryableErrorState(): Boolean =
    currentState == ERROR && isRetryable(lastError)

  private fun isRetryable(failure: Failure?): Boolean {
    // A null failure, meaning no recorded error, counts as not retryable.
    return failure != null && failure.failureMessage.retryable
  }
}
