package com.squareup.marin.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The bar atop a screen: its up button shows a glyph and text. [MarinActionBar] configures it.
 */
class ActionBarView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
  val presenter = MarinActionBar(this)

  companion object {
    /** The presenter of the action bar in [view]'s tree; throws when there is none. */
    @JvmStatic fun findIn(view: View): MarinActionBar =
      requireNotNull(find(view)) { "No ActionBarView in $view" }.presenter

    private fun find(view: View): ActionBarView? = when (view) {
      is ActionBarView -> view
      is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }
          .firstOrNull()
      else -> null
    }
  }
}
