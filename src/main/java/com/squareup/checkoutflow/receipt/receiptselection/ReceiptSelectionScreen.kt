/*
 * An abstract V2Screen with three empty nested state classes for receipt selection.
 */
package com.squareup.checkoutflow.receipt.receiptselection

import shadow.com.squareup.workflow.legacy.V2Screen

abstract class ReceiptSelectionScreen : V2Screen {
  class BuyerLanguageState

  class UpdateCustomerState

  class AddCardState
}
