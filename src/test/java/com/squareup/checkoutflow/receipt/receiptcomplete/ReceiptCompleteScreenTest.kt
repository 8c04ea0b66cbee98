/*
 * Checks that isReceiptCompleteScreen accepts only a WorkflowTreeKey that wraps the
 * receipt-complete KEY, and rejects the receipt input key and any key that is not a workflow key.
 */
package com.squareup.checkoutflow.receipt.receiptcomplete

import com.squareup.checkoutflow.receipt.receiptcomplete.ReceiptCompleteScreen.Companion.KEY
import com.squareup.checkoutflow.receipt.receiptcomplete.ReceiptCompleteScreen.Companion.isReceiptCompleteScreen
import com.squareup.checkoutflow.receipt.receiptinput.ReceiptInputScreen
import com.squareup.container.ContainerTreeKey
import com.squareup.container.WorkflowTreeKey
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ReceiptCompleteScreenTest {
  @Test fun recognizesOnlyItsOwnWorkflowKey() {
    assertTrue(isReceiptCompleteScreen(WorkflowTreeKey(KEY)))
    assertFalse(isReceiptCompleteScreen(WorkflowTreeKey(ReceiptInputScreen.KEY)))
    // A plain ContainerTreeKey subclass is not a WorkflowTreeKey, so it is rejected whatever it
    // holds.
    assertFalse(isReceiptCompleteScreen(object : ContainerTreeKey() {}))
  }
}
