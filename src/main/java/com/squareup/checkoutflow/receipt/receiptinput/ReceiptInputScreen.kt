/*
 * Immutable model of a receipt input screen, keyed for the legacy workflow screen API. It bundles
 * the receipt header, payment receipt, country code, an optional image request and a ScreenState
 * that picks one of two input modes. Each mode carries optional prefilled text and two callbacks
 * that pass user actions back to whoever built the screen.
 */
package com.squareup.checkoutflow.receipt.receiptinput

import com.squareup.CountryCode
import com.squareup.checkoutflow.receipt.ReceiptScreenDataHelper.HeaderState
import com.squareup.merchantimages.CuratedImage
import com.squareup.payment.PaymentReceipt
import shadow.com.squareup.picasso.RequestCreator
import shadow.com.squareup.workflow.legacy.Screen
import shadow.com.squareup.workflow.legacy.V2Screen
import shadow.com.squareup.workflow.legacy.asLegacyScreenKey

data class ReceiptInputScreen(
  val headerState: HeaderState,
  val displayName: String?,
  val receipt: PaymentReceipt,
  val screenState: ScreenState,
  val countryCode: CountryCode,
  val requestCreator: RequestCreator?,
  val curatedImage: CuratedImage
) : V2Screen {

  /**
   * Sealed, so a when over the state must cover exactly EmailInput and SmsInput. Both expose the
   * same three members, so code needing only the callbacks can use the base type.
   */
  sealed class ScreenState {
    abstract val customerData: String?
    abstract val onSendClicked: (String) -> Unit
    /**
     * Takes Unit instead of no argument, so it is invoked as onExitInputClicked(Unit).
     */
    abstract val onExitInputClicked: (Unit) -> Unit

    data class EmailInput(
      override val customerData: String?,
      override val onSendClicked: (String) -> Unit,
      override val onExitInputClicked: (Unit) -> Unit
    ) : ScreenState()

    data class SmsInput(
      override val customerData: String?,
      override val onSendClicked: (String) -> Unit,
      override val onExitInputClicked: (Unit) -> Unit
    ) : ScreenState()
  }

  companion object {
    /**
     * Built from the class, so every instance shares one key whatever its field values.
     */
    val KEY: Screen.Key = asLegacyScreenKey(ReceiptInputScreen::class)
    const val SHOWN = "Shown ReceiptInputScreen"
  }
}
