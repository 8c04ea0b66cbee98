/*
 * A vertical LinearLayout that stacks an ImageView and two TextViews for a glyph, a title and a
 * message. The children are created and added while the properties initialize. The setters only
 * change their content.
 */
package com.squareup.marin.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.glyph.GlyphTypeface

/**
 * A glyph above a title above a message, centred.
 */
class MarinGlyphMessage(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  /**
   * Property initializers run in declaration order, so the children stack as glyph, title,
   * message. Reordering these lines reorders the views.
   */
  private val glyph = ImageView(context).also { addView(it) }
  private val title = TextView(context).also { addView(it) }
  private val message = TextView(context).also { addView(it) }

  /**
   * Runs after the three children have been added.
   */
  init {
    orientation = VERTICAL
    gravity = Gravity.CENTER_HORIZONTAL
  }

  fun setGlyph(glyph: GlyphTypeface.Glyph) = this.glyph.setImageResource(glyph.drawableId)

  fun setTitle(title: CharSequence) {
    this.title.text = title
  }

  fun setMessage(message: CharSequence) {
    this.message.text = message
  }
}
