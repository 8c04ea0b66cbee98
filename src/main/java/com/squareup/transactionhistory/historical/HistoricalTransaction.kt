package com.squareup.transactionhistory.historical

/** A transaction fetched on its own from the store. */
data class HistoricalTransaction(val summary: HistoricalTransactionSummary)
