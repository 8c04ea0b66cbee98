/*
 * Holds the immutable data for a screen that follows a receipt selection: header state, receipt,
 * chosen selection, an optional image request, buyer-language, customer and card states, and a
 * callback for starting a new sale. The companion KEY identifies this screen, and
 * isReceiptCompleteScreen uses it to recognise container keys. ClickAnywhereState chooses whether
 * a tap anywhere finishes the screen.
 */
package com.squareup.checkoutflow.receipt.receiptcomplete

import com.squareup.checkoutflow.receipt.ReceiptResult
import com.squareup.checkoutflow.receipt.ReceiptScreenDataHelper
import com.squareup.checkoutflow.receipt.receiptselection.ReceiptSelectionScreen
import com.squareup.container.ContainerTreeKey
import com.squareup.container.WorkflowTreeKey
import com.squareup.merchantimages.CuratedImage
import com.squareup.payment.PaymentReceipt
import shadow.com.squareup.picasso.RequestCreator
import shadow.com.squareup.workflow.legacy.Screen
import shadow.com.squareup.workflow.legacy.V2Screen
import shadow.com.squareup.workflow.legacy.asLegacyScreenKey

data class ReceiptCompleteScreen(
  val headerState: ReceiptScreenDataHelper.HeaderState,
  val displayName: String?,
  val receipt: PaymentReceipt,
  val receiptSelection: ReceiptResult.ReceiptSelection,
  val isPaymentComplete: Boolean,
  val requestCreator: RequestCreator?,
  val curatedImage: CuratedImage,
  val buyerLanguageState: ReceiptSelectionScreen.BuyerLanguageState,
  val updateCustomerState: ReceiptSelectionScreen.UpdateCustomerState,
  val addCardState: ReceiptSelectionScreen.AddCardState,
  val clickAnywhereState: ClickAnywhereState,
  val onNewSaleClicked: (Unit) -> Unit
) : V2Screen {
  companion object {
    @JvmStatic val KEY: Screen.Key = ReceiptCompleteScreen::class.asLegacyScreenKey()
    const val SHOWN = "Shown ReceiptCompleteScreen"

    /**
     * Returns true only for a WorkflowTreeKey whose screenKey equals KEY; any other key type, or a
     * different screenKey, gives false.
     */
    @JvmStatic fun isReceiptCompleteScreen(key: ContainerTreeKey) =
      (key as? WorkflowTreeKey)?.run { screenKey == KEY } ?: false
  }

  sealed class ClickAnywhereState {
    object Disabled : ClickAnywhereState()
    /**
     * Only this variant carries the finish callback; Disabled holds none.
     */
    data class Enabled(
      val onScreenClickedToFinish: (Unit) -> Unit
    ) : ClickAnywhereState()
  }
}
