/*
 * Input to accessible PIN entry: the PIN state, and whether to show the tutorial.
 */
package com.squareup.securetouch.accessibility

import com.squareup.securetouch.SecureTouchPinEntryState

data class SecureTouchAccessibilityInput(
  val pinEntryState: SecureTouchPinEntryState,
  val showAccessibilityTutorial: Boolean
)
