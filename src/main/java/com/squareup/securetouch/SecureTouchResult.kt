package com.squareup.securetouch

/** What secure-touch PIN entry reports to its parent. */
interface SecureTouchResult

/** Asks the parent to put the reader's PIN pad into accessibility mode. */
object EnableSecureTouchAccessibilityMode : SecureTouchResult

/** Asks the parent to turn TalkBack back on: it was turned off during PIN entry. */
object EnableTalkBack : SecureTouchResult

/** How PIN entry on the reader ended. */
sealed class FinishedSecureTouchResult : SecureTouchResult {
  object Completed : FinishedSecureTouchResult()
  object Failed : FinishedSecureTouchResult()
  object Cancelled : FinishedSecureTouchResult()
}

/** How accessible PIN entry ended, with whether TalkBack is to be switched on again. */
sealed class FinishedSecureTouchAccessibilityResult : SecureTouchResult {
  abstract val restoreTalkBack: Boolean

  data class CompletedAccessibility(override val restoreTalkBack: Boolean) :
      FinishedSecureTouchAccessibilityResult()
  data class FailedAccessibility(override val restoreTalkBack: Boolean) :
      FinishedSecureTouchAccessibilityResult()
  data class CancelledAccessibility(override val restoreTalkBack: Boolean) :
      FinishedSecureTouchAccessibilityResult()
}
