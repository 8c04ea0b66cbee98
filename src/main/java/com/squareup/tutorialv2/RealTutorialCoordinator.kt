/*
 * Renders each tutorial state from the core on the main thread, either as a tooltip pinned to an
 * anchor view or as a banner shown against the root view. attach must run first because it creates
 * the banner and tooltip and starts the state subscription. setRootView must be called before any
 * state with an ID anchor, a tag anchor or step text arrives, because those lookups read rootView.
 * Button taps, dismissals and content taps are posted back to the core, and detach hides both
 * views and clears the root view.
 */
package com.squareup.tutorialv2

import android.view.View
import com.squareup.phrase.Phrase
import com.squareup.sdk.reader.api.R
import com.squareup.thread.Main
import com.squareup.tutorialv2.TutorialState.AnchorState.ID_ANCHOR
import com.squareup.tutorialv2.TutorialState.AnchorState.NO_ANCHOR
import com.squareup.tutorialv2.TutorialState.AnchorState.TAG_ANCHOR
import com.squareup.tutorialv2.view.TutorialBannerView
import com.squareup.tutorialv2.view.TutorialTooltipView
import com.squareup.tutorialv2.view.TutorialView
import com.squareup.util.subscribeWith
import io.reactivex.Scheduler
import javax.inject.Inject
import shadow.timber.log.Timber

/**
 * Listens to tutorial state from the [core] and displays it
 * in either a banner or a tooltip [TutorialView].
 */
class RealTutorialCoordinator @Inject constructor(
  private val core: TutorialCore,
  @Main private val mainScheduler: Scheduler
) : TutorialCoordinator() {

  /**
   * Anchor views are looked up in [rootView]; the banner is shown against it.
   */
  private var rootView: View? = null

  /**
   * Assigned only in attach, before the subscription starts, so every state callback sees them
   * initialized.
   */
  private lateinit var banner: TutorialView
  private lateinit var tooltip: TutorialView

  override fun attach(view: View) {
    // The attached view must be a TutorialBannerView; any other type throws ClassCastException
    // here.
    banner = view as TutorialBannerView
    tooltip = TutorialTooltipView.create(view.context)

    core.state()
        .observeOn(mainScheduler)
        .subscribeWith(view, this::onTutorialState)
  }

  override fun detach(view: View) {
    super.detach(view)
    hideAllViews()
    rootView = null
  }

  override fun setRootView(rootView: View) {
    this.rootView = rootView
  }

  private fun onTutorialState(state: TutorialState) {
    Timber.d("Received TutorialState: %s", state)
    if (state.hasNoContent()) {
      hideAllViews()
      return
    }

    val anchorView: View?
    val messageView: TutorialView

    // A found anchor selects the tooltip, otherwise the banner; the unused view is hidden so only
    // one is visible at a time.
    val anchor = maybeFindAnchor(state)
    if (anchor != null) {
      anchorView = anchor
      banner.hide()
      messageView = tooltip
    } else {
      anchorView = rootView
      tooltip.hide()
      messageView = banner
    }

    // -1 means no button; otherwise buttonEvent must be non-null, or the tap throws.
    if (state.buttonTextId != -1) {
      messageView.setButton(state.buttonTextId) {
        core.post(state.buttonEvent!!)
      }
    } else {
      messageView.hideButton()
    }

    messageView.setViewBackgroundColor(state.backgroundColor)
    messageView.setCloseButtonColor(state.closeButtonColor)
    messageView.setContentText(state.content(messageView.resources))

    messageView.setStepsText(stepsText(state))

    messageView.setOnInteractionListener(object :
        TutorialView.OnInteractionListener {
      override fun onDismissed() {
        core.postExitRequest()
      }

      override fun onTapped() {
        core.post("Tutorial content tapped")
      }
    })

    // In the banner case anchorView is rootView, which is null if setRootView was never called.
    messageView.show(anchorView, state.tooltipPosition)
  }

  private fun maybeFindAnchor(state: TutorialState): View? {
    return when (state.anchorState) {
      NO_ANCHOR ->
        null

      ID_ANCHOR -> {
        // Throws if rootView is unset; if no view matches, the null result makes onTutorialState
        // fall back to the banner.
        return rootView!!.findViewById(state.idAnchor)
      }

      TAG_ANCHOR -> {
        return rootView!!.findViewWithTag(state.tagAnchor)
      }
    }
  }

  private fun hideAllViews() {
    banner.hide()
    tooltip.hide()
  }

  private fun stepsText(state: TutorialState): CharSequence {
    if (!state.hasStep()) {
      return ""
    }

    // For step 2 of 5, the progress string is formatted with step=2 and step_count=5.
    return Phrase.from(rootView, R.string.tutorial_progress)
        .put("step", state.step)
        .put("step_count", state.stepCount)
        .format()
  }

}
