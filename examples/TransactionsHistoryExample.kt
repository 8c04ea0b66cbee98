// Example: the app's part for the transaction history loaders, run on a plain JVM with
// `mvn -q -Pexample compile exec:java` (see README).
package com.squareup.examples

import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.activity.DualTransactionsHistoryLoader
import com.squareup.activity.TransactionsHistoryLoader
import com.squareup.activity.TransactionsLoaderMode.SEARCH_RESULTS
import com.squareup.connectivity.ConnectivityMonitor
import com.squareup.internet.InternetState
import com.squareup.receiving.FailureMessage
import com.squareup.thread.enforcer.ThreadEnforcer
import com.squareup.transactionhistory.Configuration
import com.squareup.transactionhistory.historical.FetchNextSummariesResult
import com.squareup.transactionhistory.historical.FetchTransactionResult
import com.squareup.transactionhistory.historical.HistoricalTransactionSummary
import com.squareup.transactionhistory.historical.HistoricalTransactionsStore
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import shadow.mortar.MortarScope

/**
 * An in-memory store: [summaries] in pages of two, filtered by the configured search query. The
 * second page fails once, with a retryable failure.
 */
class InMemoryTransactionsStore(
  private val summaries: List<HistoricalTransactionSummary>
) : HistoricalTransactionsStore {
  /**
   * Null until the first configureWith; its searchQuery filters every later page.
   */
  private var configuration: Configuration? = null
  /**
   * Set by the one failure, so each store instance fails only once.
   */
  private var failedOnce = false
  /**
   * Everything loaded so far under the current configuration. A BehaviorRelay replays its latest
   * list to each new subscriber, and it starts out empty.
   */
  private val cumulative = BehaviorRelay.createDefault(emptyList<HistoricalTransactionSummary>())

  /**
   * Returns false and keeps the loaded pages when the configuration is equal to the current one.
   * Otherwise it stores the new one and clears the loaded list, so the next fetch starts again at
   * the first page.
   */
  override fun configureWith(configuration: Configuration): Boolean {
    if (configuration == this.configuration) return false
    this.configuration = configuration
    cumulative.accept(emptyList())
    return true
  }

  /**
   * Runs only on subscribe. With five summaries, the first call returns Coffee and Bagel. The
   * second call finds two loaded and not yet failed, so it returns the retryable Offline failure.
   * The third call returns Iced coffee and Tea.
   */
  override fun fetchNextSummaries(): Single<FetchNextSummariesResult> = Single.fromCallable {
    val loaded = cumulative.value!!
    if (loaded.isNotEmpty() && !failedOnce) {
      failedOnce = true
      return@fromCallable FetchNextSummariesResult.Failure(FailureMessage("Offline", retryable = true))
    }
    val query = configuration?.searchQuery
    // Drops as many matches as are already loaded and takes at most two. Past the end the page is
    // empty, yet it still counts as a Success. The `in` test is case-sensitive.
    val page = summaries.filter { query == null || query in it.description }.drop(loaded.size).take(2)
    cumulative.accept(loaded + page)
    FetchNextSummariesResult.Success(page)
  }

  /**
   * The relay itself, so subscribers see the current list at once and then each new one.
   */
  override fun cumulativeSummaries(): Observable<List<HistoricalTransactionSummary>> = cumulative

  override fun fetchPendingTransaction(transactionId: String): Single<FetchTransactionResult> =
    Single.error(UnsupportedOperationException())

  override fun fetchProcessedTransaction(transactionServerId: String): Single<FetchTransactionResult> =
    Single.error(UnsupportedOperationException())
}

fun main() {
  // Five summaries with ids tx-0 to tx-4.
  val summaries = listOf("Coffee", "Bagel", "Iced coffee", "Tea", "Coffee beans")
      .mapIndexed { index, description -> HistoricalTransactionSummary("tx-$index", description) }
  // Starts CONNECTED. It is a relay, so main can later push state changes to the loaders.
  val internet = BehaviorRelay.createDefault(InternetState.CONNECTED)
  val connectivity = object : ConnectivityMonitor {
    override fun internetState(): Observable<InternetState> = internet
  }
  // A ThreadEnforcer whose confine does nothing, so no thread is rejected by it.
  val mainThread = object : ThreadEnforcer {
    override fun confine() = Unit
  }
  // Each call builds a new loader with its own store, so the two loaders share no pages and no
  // failure flag. Schedulers.trampoline() runs scheduled work on the calling thread.
  fun loader() = TransactionsHistoryLoader(
      mainThread, Schedulers.trampoline(), connectivity, InMemoryTransactionsStore(summaries)
  )

  // Both loaders are registered with this scope, so scope.destroy() at the end reaches them too.
  val scope = MortarScope()
  val allHistory = loader().also(scope::register)
  val searchResults = loader().also(scope::register)
  // The first argument is the all-history loader and the second the search one; setCurrentLoader
  // chooses which one the dual loader follows.
  val history = DualTransactionsHistoryLoader(allHistory, searchResults)
  // Subscribing before any load makes every state and every summaries list print.
  history.state().subscribe { println("state: $it") }
  history.cumulativeSummaries().subscribe { list -> println("summaries: ${list.map { it.description }}") }

  println("-- all history: first page")
  // The store answers this first fetch with Coffee and Bagel.
  history.loadNext()
  println("-- all history: second page fails, then the connection comes back")
  // This fetch gets the retryable Offline failure, because one page is already loaded and the
  // store has not failed yet.
  history.loadNext()
  // Drops and then restores the connection the loaders watch. Any fetch from now on gets Iced
  // coffee and Tea, since the store fails only once.
  internet.accept(InternetState.NOT_CONNECTED)
  internet.accept(InternetState.CONNECTED)
  println("-- search for \"offee\"")
  // "offee" matches Coffee, Iced coffee and Coffee beans, but not Bagel or Tea.
  history.configureSearchResultsLoader(Configuration(searchQuery = "offee"))
  history.setCurrentLoader(SEARCH_RESULTS)
  // The search store's first page is Coffee and Iced coffee.
  history.loadNext()
  scope.destroy()
}
