package com.squareup.transactionhistory

/**
 * Options given to a historical transactions store; the store decides what it applies. A null
 * [searchQuery] asks for all history.
 */
data class Configuration(val searchQuery: String? = null)
