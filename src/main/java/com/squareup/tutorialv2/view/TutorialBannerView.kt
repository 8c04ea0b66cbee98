package com.squareup.tutorialv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.squareup.tutorialv2.TutorialState.TooltipPosition

/**
 * A tutorial message that sits in its container's layout, hidden until a message is shown.
 */
class TutorialBannerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : TutorialView(context, attrs) {
  init {
    visibility = GONE
  }

  override fun show(anchor: View?, position: TooltipPosition) {
    visibility = VISIBLE
  }

  override fun hide() {
    visibility = GONE
  }
}
