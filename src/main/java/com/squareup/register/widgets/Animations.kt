package com.squareup.register.widgets

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object Animations {
  /**
   * Grows a view a little about its centre and shrinks it back, once.
   */
  @JvmStatic fun buildPulseAnimation(): Animation =
    ScaleAnimation(
        1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f
    ).apply {
      duration = 150L
      repeatCount = 1
      repeatMode = Animation.REVERSE
    }
}
