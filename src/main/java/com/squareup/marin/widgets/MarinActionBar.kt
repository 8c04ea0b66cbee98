/*
 * Applies a Config to its ActionBarView: the up glyph, the up text and the tap handler.
 * Config.Builder collects these and build freezes them. Each setConfig overwrites all three, so a
 * field left unset in a new Config clears what an earlier Config showed.
 */
package com.squareup.marin.widgets

import android.view.View
import com.squareup.glyph.GlyphTypeface

/**
 * Shows a [Config] on its [ActionBarView].
 */
class MarinActionBar(private val view: ActionBarView) {
  fun setConfig(config: Config) {
    // Passing 0 removes the start drawable, so a Config without a glyph clears any earlier one.
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(config.upGlyph?.drawableId ?: 0, 0, 0, 0)
    view.text = config.upText
    // A null onUp sets a null listener, which removes the earlier handler.
    view.setOnClickListener(config.onUp?.let { onUp -> View.OnClickListener { onUp() } })
  }

  class Config(
    val upGlyph: GlyphTypeface.Glyph?,
    val upText: CharSequence?,
    val onUp: (() -> Unit)?
  ) {
    /**
     * Every field starts null; build() without any setter gives no glyph, no text and no handler.
     */
    class Builder {
      private var upGlyph: GlyphTypeface.Glyph? = null
      private var upText: CharSequence? = null
      private var onUp: (() -> Unit)? = null

      fun setUpButtonGlyphAndText(glyph: GlyphTypeface.Glyph, text: CharSequence?) = apply {
        upGlyph = glyph
        upText = text
      }

      /** Taps on the up button run [command]. */
      fun showUpButton(command: () -> Unit) = apply { onUp = command }

      fun build() = Config(upGlyph, upText, onUp)
    }
  }
}
