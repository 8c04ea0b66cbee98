package com.squareup.marin.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import com.squareup.glyph.GlyphTypeface.Glyph
import com.squareup.marketfont.MarketFont

/**
 * A TextView that can show a glyph beside its text.
 */
class MarinGlyphTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
  fun setWeight(weight: MarketFont.Weight) {
    typeface = weight.typeface
  }

  /**
   * Shows [glyph] tinted [color] at [position]: 0 start, 1 top, 2 end, 3 bottom.
   */
  fun setGlyph(glyph: Glyph, position: Int, @ColorInt color: Int) {
    val drawable = context.getDrawable(glyph.drawableId)!!.mutate().apply { setTint(color) }
    val drawables = arrayOfNulls<Drawable>(4)
    drawables[position] = drawable
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
  }

  fun removeAllGlyphs() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
  }
}
