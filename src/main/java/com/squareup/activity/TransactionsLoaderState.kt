package com.squareup.activity

/** Where a [TransactionsHistoryLoader] stands in loading its pages. */
enum class TransactionsLoaderState {
  START,
  LOADING_INITIAL_REQUEST,
  LOADING_NEXT_REQUEST,
  LOADED,
  ERROR
}
