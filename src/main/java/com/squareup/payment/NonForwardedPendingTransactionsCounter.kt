package com.squareup.payment

/**
 * Counts pending transactions not yet forwarded to the server; the app hands in its implementation.
 */
interface NonForwardedPendingTransactionsCounter
