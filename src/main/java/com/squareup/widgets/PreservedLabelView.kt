package com.squareup.widgets

import android.content.Context
import android.text.TextUtils.TruncateAt.END
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.squareup.marketfont.MarketFont

/**
 * A title and a preserved label side by side. When both do not fit, the title is ellipsized and the
 * label keeps its full width.
 */
class PreservedLabelView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  val titleView = TextView(context).apply { setSingleLine(); ellipsize = END }
  val preservedLabelView = TextView(context).apply { setSingleLine() }

  init {
    // Only the title has weight, so only it shrinks when the row is too narrow.
    addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f))
    addView(preservedLabelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
  }

  fun setTitle(text: CharSequence, @ColorInt color: Int) {
    titleView.text = text
    titleView.setTextColor(color)
  }

  fun setWeight(weight: MarketFont.Weight) {
    titleView.typeface = weight.typeface
    preservedLabelView.typeface = weight.typeface
  }

  fun showPreservedLabel() {
    preservedLabelView.visibility = View.VISIBLE
  }

  fun hidePreservedLabel() {
    preservedLabelView.visibility = View.GONE
  }

  fun setPreservedLabel(text: CharSequence) {
    preservedLabelView.text = text
  }

  fun setPreservedLabel(text: CharSequence, @ColorInt color: Int) {
    setPreservedLabel(text)
    preservedLabelView.setTextColor(color)
  }
}
