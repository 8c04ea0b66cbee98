package com.squareup.checkoutflow.receipt

object ReceiptScreenDataHelper {
  /** What the receipt screens' header shows. */
  class HeaderState
}
