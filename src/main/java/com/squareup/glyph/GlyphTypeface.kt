package com.squareup.glyph

import androidx.annotation.DrawableRes
import com.squareup.sdk.reader.api.R

object GlyphTypeface {
  /**
   * A glyph and the drawable that shows it.
   */
  enum class Glyph(@DrawableRes val drawableId: Int) {
    CIRCLE_CHECK(R.drawable.glyph_circle_check),
    X(R.drawable.glyph_x),
  }
}
