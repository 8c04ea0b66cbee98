package com.squareup.ui.buyer.actionbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.glyph.GlyphTypeface
import com.squareup.util.ViewString

/**
 * The buyer screens' bar: an up glyph button followed by a title.
 */
class BuyerNohoActionBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  private val upButton = ImageView(context).also { addView(it) }
  private val title = TextView(context).also { addView(it) }

  fun setTitle(title: ViewString) {
    this.title.text = title.evaluate(resources)
  }

  /** Shows [glyph] as the up button; a tap runs [onClick]. */
  fun setupUpGlyph(glyph: GlyphTypeface.Glyph, onClick: () -> Unit) {
    upButton.setImageResource(glyph.drawableId)
    upButton.setOnClickListener { onClick() }
  }
}
