package com.squareup.ui.cart

import androidx.annotation.ColorInt
import com.squareup.glyph.GlyphTypeface.Glyph
import com.squareup.marketfont.MarketFont

/**
 * What a [CartEntryView] shows: a name, and optionally a quantity, an amount and a sub-label.
 */
data class CartEntryViewModel(
  val name: Name,
  val quantity: Quantity?,
  val amount: Amount?,
  val subLabel: SubLabel?
) {
  data class Name(
    val label: CharSequence,
    @ColorInt val color: Int,
    val weight: MarketFont.Weight,
    val enabled: Boolean
  )

  data class Quantity(
    val label: CharSequence,
    @ColorInt val color: Int
  )

  data class Amount(
    val label: CharSequence,
    @ColorInt val color: Int,
    val weight: MarketFont.Weight,
    val enabled: Boolean,
    val glyph: Glyph?,
    @ColorInt val glyphColor: Int
  )

  /**
   * [labelSize] is in pixels.
   */
  data class SubLabel(
    val value: SubLabelValue,
    val labelSize: Float,
    val enabled: Boolean
  )

  sealed class SubLabelValue {
    data class Static(val value: CharSequence) : SubLabelValue()

    /**
     * One line a pair, each fitted to the row's width.
     */
    data class Ellipsized(val nameValuePairs: List<NameValuePair>) : SubLabelValue()
  }
}

data class NameValuePair(
  val name: CharSequence,
  val value: CharSequence?
)
