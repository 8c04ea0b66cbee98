package com.squareup.transactionhistory.historical

/** One transaction in a page of history, as the store returns it. */
data class HistoricalTransactionSummary(
  val id: String,
  val description: String
)
