package com.squareup.marketfont

import android.graphics.Typeface

object MarketFont {
  /**
   * A font weight: the sans-serif family and style that show it.
   */
  enum class Weight(private val family: String, private val style: Int) {
    LIGHT("sans-serif-light", Typeface.NORMAL),
    REGULAR("sans-serif", Typeface.NORMAL),
    MEDIUM("sans-serif-medium", Typeface.NORMAL),
    BOLD("sans-serif", Typeface.BOLD);

    val typeface: Typeface get() = Typeface.create(family, style)
  }
}
