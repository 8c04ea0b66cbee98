/*
 * Binds a StatusScreen rendering to a view by setting the buyer action bar title and giving cancel
 * handling to both the X glyph and the back button.
 */
package com.squareup.status

import android.view.View

import com.squareup.glyph.GlyphTypeface
import com.squareup.sdk.reader.api.R
import com.squareup.ui.buyer.actionbar.BuyerNohoActionBar
import com.squareup.util.ViewString

import javax.inject.Inject

import shadow.com.squareup.workflow.ui.ContainerHints
import shadow.com.squareup.workflow.ui.LayoutRunner
import shadow.com.squareup.workflow.ui.setBackHandler

class StatusLayoutRunner(private val view: View) : LayoutRunner<StatusScreen> {
  /**
   * Looked up once when the runner is built, so the view must already contain this action bar.
   */
  private val buyerActionBar = view.findViewById<BuyerNohoActionBar>(R.id.buyer_action_bar)

  override fun showRendering(
    rendering: StatusScreen,
    containerHints: ContainerHints
  ) = with(rendering) {
    buyerActionBar.setTitle(ViewString.TextString(title))
    // The same onCancel handles both the X glyph and system back, so the two always act the same
    // way.
    buyerActionBar.setupUpGlyph(GlyphTypeface.Glyph.X, onCancel)
    view.setBackHandler(onCancel)
  }

  class Factory @Inject constructor() {
    fun create(view: View) = StatusLayoutRunner(view)
  }
}
