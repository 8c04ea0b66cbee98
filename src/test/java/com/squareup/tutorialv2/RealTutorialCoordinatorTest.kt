/*
 * Drives RealTutorialCoordinator with a fake TutorialCore whose state stream is a PublishSubject
 * and whose posts are recorded as strings. Each pushed TutorialState decides where the tip shows.
 * It goes in the banner when there is no anchor or the anchor view is not found, and in a popup
 * tooltip when the anchor is found by id or tag in the root view. setUp attaches the banner and
 * sets the root view before any state is pushed. The trampoline scheduler makes each onNext render
 * at once, so assertions can follow directly.
 */
package com.squareup.tutorialv2

import android.app.Activity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.TextView
import com.squareup.sdk.reader.api.R
import com.squareup.tutorialv2.TutorialState.AnchorState.ID_ANCHOR
import com.squareup.tutorialv2.TutorialState.AnchorState.TAG_ANCHOR
import com.squareup.tutorialv2.view.TutorialBannerView
import com.squareup.util.ViewString.TextString
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RealTutorialCoordinatorTest {
  private val states = PublishSubject.create<TutorialState>()
  private val posted = mutableListOf<String>()
  private val core = object : TutorialCore {
    override fun state() = states
    // The exit request is recorded as "exit" so that button, close and body taps can be checked in
    // order in one list.
    override fun post(name: String) { posted += name }
    override fun postExitRequest() { posted += "exit" }
  }
  private val activity = Robolectric.setupActivity(Activity::class.java)
  private val root = FrameLayout(activity)
  private val banner = TutorialBannerView(activity)
  private val coordinator = RealTutorialCoordinator(core, Schedulers.trampoline())

  @Before fun setUp() {
    // The anchor view has id 7 and tag "anchor", matching tip()'s default idAnchor and tagAnchor,
    // so both anchor modes can find it.
    root.addView(View(activity).apply { id = 7; tag = "anchor" })
    root.addView(banner)
    activity.setContentView(root)
    coordinator.attach(banner)
    coordinator.setRootView(root)
  }

  private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

  /**
   * Passing another tag makes a TAG_ANCHOR lookup miss and fall back to the banner.
   */
  private fun tip(anchor: TutorialState.AnchorState = ID_ANCHOR, tag: String = "anchor") =
    TutorialState(TextString("Tip"), anchor, idAnchor = 7, tagAnchor = tag,
        buttonTextId = android.R.string.ok, buttonEvent = "ok")

  @Test fun noAnchorShowsBanner() {
    // Step 2 and stepCount 5 give "Step 2 of 5". With no button text, the button stays GONE.
    states.onNext(TutorialState(TextString("Hello"), step = 2, stepCount = 5))
    assertEquals(VISIBLE, banner.visibility)
    assertEquals("Hello", text(banner, R.id.tutorial_content))
    assertEquals("Step 2 of 5", text(banner, R.id.tutorial_steps))
    assertEquals(GONE, banner.findViewById<View>(R.id.tutorial_button).visibility)

    // A state without step numbers clears the steps text instead of keeping the earlier one.
    states.onNext(TutorialState(TextString("Hi")))
    assertEquals("", text(banner, R.id.tutorial_steps))
  }

  @Test fun anchorShowsTooltip() {
    states.onNext(tip())
    val popup = shadowOf(activity.application).latestPopupWindow
    val tooltip = popup.contentView
    assertTrue(popup.isShowing)
    assertEquals(GONE, banner.visibility)
    assertEquals("Tip", text(tooltip, R.id.tutorial_content))
    tooltip.findViewById<View>(R.id.tutorial_button).performClick()
    tooltip.findViewById<View>(R.id.tutorial_close).performClick()
    tooltip.performClick()
    // The button posts its buttonEvent, close posts the exit request, and tapping the tooltip body
    // posts this fixed name.
    assertEquals(listOf("ok", "exit", "Tutorial content tapped"), posted)

    // An empty state hides both the popup and the banner.
    states.onNext(TutorialState())
    assertFalse(popup.isShowing)
    assertEquals(GONE, banner.visibility)

    states.onNext(tip(TAG_ANCHOR))
    assertTrue(popup.isShowing)
    // A tag that matches no view sends the same tip to the banner instead.
    states.onNext(tip(TAG_ANCHOR, "missing"))
    assertFalse(popup.isShowing)
    assertEquals(VISIBLE, banner.visibility)
    assertEquals("Tip", text(banner, R.id.tutorial_content))

    states.onNext(tip())
    // Detaching dismisses the popup and hides the banner. Once the banner is also removed from the
    // root, nothing is subscribed to the state stream.
    coordinator.detach(banner)
    assertFalse(popup.isShowing)
    assertEquals(GONE, banner.visibility)
    root.removeView(banner)
    assertFalse(states.hasObservers())
  }
}
