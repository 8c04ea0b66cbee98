package com.squareup.checkoutflow.receipt

sealed class ReceiptResult {
  /** How the buyer chose to get the receipt. */
  enum class ReceiptSelection {
    EMAIL,
    SMS,
    PRINT,
    NO_RECEIPT,
  }
}
