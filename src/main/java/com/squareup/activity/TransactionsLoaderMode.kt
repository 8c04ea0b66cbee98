package com.squareup.activity

/** Which loader a [DualTransactionsHistoryLoader] currently follows. */
enum class TransactionsLoaderMode {
  ALL_HISTORY,
  SEARCH_RESULTS
}
