/*
 * A vertical LinearLayout that inflates the tutorial layout and drives its four children: content
 * text, steps text, an action button and a close icon. Subclasses decide how the message appears
 * through show and hide; callers fill in the text, colours and button, then attach an
 * OnInteractionListener to hear about taps.
 */
package com.squareup.tutorialv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.sdk.reader.api.R
import com.squareup.tutorialv2.TutorialState.TooltipPosition
import com.squareup.util.Views

/**
 * A tutorial message: content text, steps text, an optional button and a close control.
 */
abstract class TutorialView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  private val content: TextView
  private val steps: TextView
  private val button: Button
  private val close: ImageView

  init {
    orientation = VERTICAL
    // Inflation must come first: the four fields below are looked up in the inflated layout.
    View.inflate(context, R.layout.tutorial_view, this)
    // Views.findById throws when the layout lacks an id, so a layout missing any of the four
    // children fails here.
    content = Views.findById(this, R.id.tutorial_content)
    steps = Views.findById(this, R.id.tutorial_steps)
    button = Views.findById(this, R.id.tutorial_button)
    close = Views.findById(this, R.id.tutorial_close)
  }

  /** Shows this message against [anchor], on the side [position] names where that applies. */
  abstract fun show(anchor: View?, position: TooltipPosition)

  abstract fun hide()

  fun setButton(textId: Int, onClick: () -> Unit) {
    button.setText(textId)
    button.setOnClickListener { onClick() }
    // The button is shown only after a call here; hideButton hides it again.
    button.visibility = VISIBLE
  }

  fun hideButton() {
    button.visibility = GONE
  }

  /**
   * Colours the whole message, behind all four children.
   */
  fun setViewBackgroundColor(color: Int) = setBackgroundColor(color)

  /**
   * Tints the close icon through a colour filter.
   */
  fun setCloseButtonColor(color: Int) = close.setColorFilter(color)

  fun setContentText(text: CharSequence) {
    content.text = text
  }

  fun setStepsText(text: CharSequence) {
    steps.text = text
  }

  /**
   * A tap on the close icon reports onDismissed through the close icon's own listener; a tap
   * elsewhere on the view reports onTapped.
   */
  fun setOnInteractionListener(listener: OnInteractionListener) {
    close.setOnClickListener { listener.onDismissed() }
    setOnClickListener { listener.onTapped() }
  }

  interface OnInteractionListener {
    fun onDismissed()

    fun onTapped()
  }
}
