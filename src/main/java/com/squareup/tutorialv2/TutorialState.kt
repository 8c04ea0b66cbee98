package com.squareup.tutorialv2

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import com.squareup.util.ViewString

/**
 * What a tutorial shows now. No [contentText] means nothing is shown; a [step] above 0 shows
 * progress through [stepCount] steps.
 */
data class TutorialState(
  val contentText: ViewString? = null,
  val anchorState: AnchorState = AnchorState.NO_ANCHOR,
  val idAnchor: Int = View.NO_ID,
  val tagAnchor: Any? = null,
  val buttonTextId: Int = -1,
  val buttonEvent: String? = null,
  val backgroundColor: Int = Color.DKGRAY,
  val closeButtonColor: Int = Color.WHITE,
  val step: Int = 0,
  val stepCount: Int = 0,
  val tooltipPosition: TooltipPosition = TooltipPosition.BELOW
) {
  fun hasNoContent(): Boolean = contentText == null

  fun content(resources: Resources): CharSequence = contentText!!.evaluate(resources)

  fun hasStep(): Boolean = step > 0

  enum class AnchorState { NO_ANCHOR, ID_ANCHOR, TAG_ANCHOR }

  enum class TooltipPosition { ABOVE, BELOW }
}
