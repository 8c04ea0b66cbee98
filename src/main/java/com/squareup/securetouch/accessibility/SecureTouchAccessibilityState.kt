package com.squareup.securetouch.accessibility

import com.squareup.securetouch.SecureTouchPinEntryState

sealed class SecureTouchAccessibilityState {
  abstract val pinEntryState: SecureTouchPinEntryState

  /** Waiting for the tutorial feature flag. */
  data class InitiateAccessibility(
    override val pinEntryState: SecureTouchPinEntryState,
    val showAccessibilityTutorial: Boolean
  ) : SecureTouchAccessibilityState()

  data class DisplayAccessibilityTutorial(
    override val pinEntryState: SecureTouchPinEntryState
  ) : SecureTouchAccessibilityState()

  /** [setTalkBackEnabledOnFinish] is written to the TalkBack setting when pin entry ends. */
  data class DisplayAccessibilityPinEntry(
    override val pinEntryState: SecureTouchPinEntryState,
    val setTalkBackEnabledOnFinish: Boolean
  ) : SecureTouchAccessibilityState()
}
