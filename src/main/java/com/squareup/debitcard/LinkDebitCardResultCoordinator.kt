/*
 * Renders a stream of LinkDebitCardResultScreen values into the debit card link result view.
 * attach binds the child views once. Each emitted screen then replaces the back handler and shows
 * either a progress spinner, when its action bar title is blank, or the action bar and glyph
 * message with their buttons. Presses go back through the current screen's onEvent callback, and
 * the subscription ends when the view detaches.
 */
package com.squareup.debitcard

import android.view.View
import android.widget.ProgressBar
import com.squareup.debounce.Debouncers
import com.squareup.glyph.GlyphTypeface
import com.squareup.marin.widgets.ActionBarView
import com.squareup.marin.widgets.MarinActionBar
import com.squareup.marin.widgets.MarinGlyphMessage
import com.squareup.marketfont.MarketButton
import com.squareup.sdk.reader.api.R
import com.squareup.util.Views
import com.squareup.util.disposeOnDetach
import io.reactivex.Observable
import shadow.com.squareup.coordinators.Coordinator
import shadow.com.squareup.workflow.legacy.Screen
import shadow.com.squareup.workflow.legacy.unwrapV2Screen
import shadow.com.squareup.workflow.ui.setBackHandler

class LinkDebitCardResultCoordinator(
  private val screens: Observable<Screen<*, *>>
) : Coordinator() {
  private lateinit var actionBar: MarinActionBar
  private lateinit var progressBar: ProgressBar
  private lateinit var glyphMessage: MarinGlyphMessage
  private lateinit var okButton: MarketButton
  private lateinit var learnMoreButton: MarketButton
  private lateinit var messageContainer: View

  override fun attach(view: View) {
    // Back is ignored until the first screen arrives.
    view.setBackHandler { }
    // The views must be bound before subscribing, because onScreen reads these lateinit fields and
    // an emission arriving during subscribe would otherwise find them unset.
    bindViews(view)
    val screenSub = screens.subscribe { screen ->
      val result = screen.unwrapV2Screen as LinkDebitCardResultScreen
      onScreen(result, view)
    }
    screenSub.disposeOnDetach(view)
  }

  private fun onScreen(
    screen: LinkDebitCardResultScreen,
    view: View
  ) {
    // Replaced on every screen, so Back always cancels through the newest screen's callback.
    view.setBackHandler { screen.onEvent(LinkDebitCardResultScreen.Event.CancelLinkResultClicked) }
    // A blank title is the loading signal. A screen built with only onEvent has the default title
    // "" and shows the spinner.
    if (screen.actionBarTitle.isBlank()) {
      onLoading()
    } else {
      onHasResult(screen)
    }
  }

  private fun onLoading() {
    messageContainer.visibility = View.GONE
    okButton.visibility = View.GONE
    progressBar.visibility = View.VISIBLE
  }

  private fun onHasResult(screen: LinkDebitCardResultScreen) {
    setUpActionBar(screen)
    screen.apply {
      // On this path only the spinner is hidden, and the glyph, title and message are not set.
      if (clientUpgradeRequired) {
        progressBar.visibility = View.GONE
      } else {
        showGlyphMessage(screen)
      }
    }
  }

  private fun setUpActionBar(screen: LinkDebitCardResultScreen) =
    actionBar.setConfig(
      MarinActionBar.Config.Builder()
          .setUpButtonGlyphAndText(GlyphTypeface.Glyph.X, screen.actionBarTitle)
          .showUpButton { screen.onEvent(LinkDebitCardResultScreen.Event.CancelLinkResultClicked) }
          .build()
    )

  /**
   * Called inside screen.apply, so the receiver is the same screen and glyph, title and message
   * are read from it.
   */
  private fun LinkDebitCardResultScreen.showGlyphMessage(
    screen: LinkDebitCardResultScreen
  ) {
    progressComplete(screen)

    glyphMessage.setGlyph(glyph)
    glyphMessage.setTitle(title)
    glyphMessage.setMessage(message)
  }

  private fun progressComplete(screen: LinkDebitCardResultScreen) {
    progressBar.visibility = View.GONE

    messageContainer.visibility = View.VISIBLE
    // The failure flag is copied into the event so the handler can tell a failed link from a
    // successful one. The listener is rebuilt per screen to capture the latest callback.
    okButton.setOnClickListener(
        Debouncers.debounceRunnable {
          screen.onEvent(
              LinkDebitCardResultScreen.Event.PrimaryLinkButtonClicked(screen.linkDebitCardFailed)
          )
        }
    )
    // When showLearnMoreButton is true, this button reads "try another debit card" and the
    // learn-more button is shown. When it is false, the text is OK and the learn-more button is
    // gone.
    if (screen.showLearnMoreButton) {
      okButton.setText(R.string.instant_deposits_try_another_debit_card)
    } else {
      okButton.setText(R.string.ok)
    }
    okButton.visibility = View.VISIBLE

    learnMoreButton.setOnClickListener(
        Debouncers.debounceRunnable {
          screen.onEvent(LinkDebitCardResultScreen.Event.SecondaryLinkButtonClicked)
        }
    )
    Views.setVisibleOrGone(learnMoreButton, screen.showLearnMoreButton)
  }

  private fun bindViews(view: View) {
    actionBar = ActionBarView.findIn(view)
    progressBar = Views.findById(view, R.id.instant_deposits_link_debit_card_progress)
    glyphMessage = Views.findById(view, R.id.instant_deposits_link_debit_card_glyph_message)
    okButton = Views.findById(view, R.id.instant_deposits_link_debit_card_ok_button)
    learnMoreButton = Views.findById(view, R.id.instant_deposits_link_debit_card_learn_more_button)
    messageContainer = Views.findById(view, R.id.instant_deposits_message_container)
  }
}
