/*
 * Shows a tutorial message in a PopupWindow hung on an anchor view, below it or above it.
 */
package com.squareup.tutorialv2.view

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import com.squareup.tutorialv2.TutorialState.TooltipPosition

/**
 * A tutorial message in a popup below or above its anchor view.
 */
class TutorialTooltipView private constructor(context: Context) : TutorialView(context, null) {
  /**
   * The popup's content is this view, sized to wrap it.
   */
  private val popup = PopupWindow(this, WRAP_CONTENT, WRAP_CONTENT)

  override fun show(anchor: View?, position: TooltipPosition) {
    // Measuring first gives measuredHeight, which the ABOVE offset needs before the popup has laid
    // the view out.
    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    // A drop-down starts at the anchor's bottom, so for an anchor 40 high and a tooltip 100 high
    // the offset is -140, leaving the tooltip's bottom on the anchor's top; anchor must be
    // non-null only for ABOVE.
    val yOffset = if (position == TooltipPosition.ABOVE) -(anchor!!.height + measuredHeight) else 0
    if (popup.isShowing) {
      // Passing -1 for width and height keeps the popup's current size while it moves to the new
      // anchor.
      popup.update(anchor, 0, yOffset, -1, -1)
    } else {
      popup.showAsDropDown(anchor, 0, yOffset)
    }
  }

  override fun hide() = popup.dismiss()

  companion object {
    // The only way to build one, since the constructor is private.
    @JvmStatic fun create(context: Context) = TutorialTooltipView(context)
  }
}
