/*
 * Holds the state for the debit card entry step: the country code, whether a card is already
 * linked, and a callback that receives either a cancel or a link request carrying the entered card
 * data.
 */
package com.squareup.debitcard

import com.squareup.CountryCode
import com.squareup.protos.client.bills.CardData
import shadow.com.squareup.workflow.legacy.Screen
import shadow.com.squareup.workflow.legacy.V2Screen
import shadow.com.squareup.workflow.legacy.asLegacyScreenKey

data class LinkDebitCardEntryScreen(
  val countryCode: CountryCode,
  val hasLinkedCard: Boolean,
  val onEvent: (Event) -> Unit
) : V2Screen {
  companion object {
    val KEY: Screen.Key = LinkDebitCardEntryScreen::class.asLegacyScreenKey()
  }

  sealed class Event {
    object CancelCardEntryClicked : Event()
    class LinkCardClicked(val cardData: CardData) : Event()
  }
}
