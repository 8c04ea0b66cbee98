/*
 * Exercises LinkDebitCardResultCoordinator on a real inflated layout under Robolectric. Screens
 * are fed in through a subject, and every event the screen's onEvent receives is recorded. Each
 * event is logged by its class name, with the failed flag appended for a primary-button click, so
 * one list checks both the kind of event and what it carries. The tests cover the loading and
 * client-upgrade states, the success view and its buttons, the back and up actions, disposal on
 * detach, and the learn-more variant.
 */
package com.squareup.debitcard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.debitcard.LinkDebitCardResultScreen.Event
import com.squareup.sdk.reader.api.R.drawable.glyph_circle_check
import com.squareup.sdk.reader.api.R.id.instant_deposits_link_debit_card_glyph_message as MESSAGE
import com.squareup.sdk.reader.api.R.id.instant_deposits_link_debit_card_learn_more_button as MORE
import com.squareup.sdk.reader.api.R.id.instant_deposits_link_debit_card_ok_button as OK
import com.squareup.sdk.reader.api.R.id.instant_deposits_link_debit_card_progress as SPINNER
import com.squareup.sdk.reader.api.R.id.instant_deposits_message_container as CONTAINER
import com.squareup.sdk.reader.api.R.layout.link_debit_card_result_view
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shadow.com.squareup.workflow.legacy.Screen
import shadow.com.squareup.workflow.legacy.WorkflowInput
import shadow.com.squareup.workflow.ui.onBackPressed

@RunWith(RobolectricTestRunner::class)
class LinkDebitCardResultCoordinatorTest {
  private val screens = PublishSubject.create<Screen<*, *>>()
  private val events = mutableListOf<String>()
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val view = View.inflate(activity, link_debit_card_result_view, null) as ViewGroup
  /**
   * Only PrimaryLinkButtonClicked gets its linkDebitCardFailed flag appended; every other event
   * gets an empty suffix.
   */
  private val onEvent: (Event) -> Unit =
    { events += it.javaClass.simpleName + ((it as? Event.PrimaryLinkButtonClicked)?.linkDebitCardFailed ?: "") }

  init {
    // Setting the view as content gives it a window, so replacing the content view later detaches
    // it.
    activity.setContentView(view)
    LinkDebitCardResultCoordinator(screens).attach(view)
  }

  private fun show(screen: LinkDebitCardResultScreen) =
    screens.onNext(Screen(LinkDebitCardResultScreen.KEY, screen, WorkflowInput.disabled()))

  private fun shown(vararg ids: Int) = ids.map { view.findViewById<View>(it).visibility == View.VISIBLE }
  private fun text(v: View) = (v as TextView).text.toString()
  private fun tap(id: Int) = view.findViewById<View>(id).performClick()

  @Test fun loadingShowsSpinnerOnlyAndClientUpgradeHidesIt() {
    // Pressing back before any screen has arrived sends nothing, as the empty event list at the
    // end confirms.
    view.onBackPressed()
    show(LinkDebitCardResultScreen(onEvent = onEvent))
    // A screen built only from defaults is the loading state, which shows the spinner alone.
    assertEquals(listOf(true, false, false), shown(SPINNER, CONTAINER, OK))
    show(LinkDebitCardResultScreen(actionBarTitle = "Link", clientUpgradeRequired = true, onEvent = onEvent))
    // When a client upgrade is required, the spinner, the message container and the OK button are
    // all hidden.
    assertEquals(listOf(false, false, false), shown(SPINNER, CONTAINER, OK))
    assertEquals(listOf<String>(), events)
  }

  @Test fun successShowsResultSendsEventsAndDetachDisposes() {
    show(LinkDebitCardResultScreen(actionBarTitle = "Link", title = "Linked", message = "Done", onEvent = onEvent))
    // The action bar is the first child of the root view.
    val bar = view.getChildAt(0)
    val message = view.findViewById<ViewGroup>(MESSAGE)
    // The message block holds the check glyph, then the title, then the message.
    assertEquals(glyph_circle_check, shadowOf((message.getChildAt(0) as ImageView).drawable).createdFromResId)
    assertEquals(listOf("Link", "Linked", "Done", "OK"),
        listOf(bar, message.getChildAt(1), message.getChildAt(2), view.findViewById<View>(OK)).map(::text))
    assertEquals(listOf(false, true, true, false), shown(SPINNER, OK, CONTAINER, MORE))
    tap(OK)
    // The second tap on OK adds no event; only one primary click is recorded.
    tap(OK)
    // Clicking the action bar and pressing back each send CancelLinkResultClicked.
    bar.performClick()
    view.onBackPressed()
    assertEquals(listOf("PrimaryLinkButtonClickedfalse", "CancelLinkResultClicked", "CancelLinkResultClicked"), events)
    // Swapping the content view detaches the root view, after which the coordinator must no longer
    // subscribe to screens.
    activity.setContentView(View(activity))
    assertEquals(false, screens.hasObservers())
  }

  @Test fun learnMoreMakesPrimaryTryAnotherCard() {
    // Passing true as the first positional argument marks the link as failed, as the
    // PrimaryLinkButtonClickedtrue event below shows.
    show(LinkDebitCardResultScreen(true, "Link", showLearnMoreButton = true, onEvent = onEvent))
    assertEquals(listOf("Try Another Debit Card", "Learn More"),
        listOf(OK, MORE).map { text(view.findViewById(it)) })
    assertEquals(listOf(true, true), shown(OK, MORE))
    tap(MORE)
    tap(OK)
    // The secondary button reports SecondaryLinkButtonClicked, and the primary button carries the
    // failed flag set to true.
    assertEquals(listOf("SecondaryLinkButtonClicked", "PrimaryLinkButtonClickedtrue"), events)
  }
}
