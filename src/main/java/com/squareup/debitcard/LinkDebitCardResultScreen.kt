package com.squareup.debitcard

import com.squareup.glyph.GlyphTypeface
import shadow.com.squareup.workflow.legacy.Screen
import shadow.com.squareup.workflow.legacy.V2Screen
import shadow.com.squareup.workflow.legacy.asLegacyScreenKey

/**
 * Every field but onEvent has a default, so a screen built with only a callback is the loading
 * state: blank title and CIRCLE_CHECK glyph.
 */
data class LinkDebitCardResultScreen(
  val linkDebitCardFailed: Boolean = false,
  val actionBarTitle: CharSequence = "",
  val glyph: GlyphTypeface.Glyph = GlyphTypeface.Glyph.CIRCLE_CHECK,
  val title: CharSequence = "",
  val message: CharSequence = "",
  val showLearnMoreButton: Boolean = false,
  val clientUpgradeRequired: Boolean = false,
  val onEvent: (Event) -> Unit
) : V2Screen {
  companion object {
    val KEY: Screen.Key = LinkDebitCardResultScreen::class.asLegacyScreenKey()
  }

  sealed class Event {
    object CancelLinkResultClicked : Event()
    object SecondaryLinkButtonClicked : Event()
    /**
     * Carries the screen's failure flag so the receiver can choose between retrying and finishing.
     */
    class PrimaryLinkButtonClicked(val linkDebitCardFailed: Boolean) : Event()
  }
}
