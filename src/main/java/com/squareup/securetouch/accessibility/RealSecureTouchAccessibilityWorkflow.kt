/*
 * Runs the accessible secure-touch PIN flow as a small state machine. It first shows a blank glass
 * dialog while a feature-flag worker decides between the PIN tutorial and PIN entry. After the
 * tutorial, or straight away, it moves to PIN entry and tells the parent to enable secure-touch
 * accessibility mode. While PIN entry is shown, workers react to TalkBack being turned off and to
 * headset changes. A lifecycle worker writes the recorded TalkBack setting back when it stops, and
 * finished PIN results are wrapped in accessibility variants that carry that setting.
 */
package com.squareup.securetouch.accessibility

import com.squareup.accessibility.AccessibilitySettings
import com.squareup.accessibility.pin.AccessiblePinTutorialWorkflow
import com.squareup.container.PosLayering
import com.squareup.container.toPosScreen
import com.squareup.securetouch.EnableSecureTouchAccessibilityMode
import com.squareup.securetouch.EnableTalkBack
import com.squareup.securetouch.FinishedSecureTouchAccessibilityResult
import com.squareup.securetouch.FinishedSecureTouchResult
import com.squareup.securetouch.SecureTouchResult
import com.squareup.settings.server.Features
import com.squareup.wavpool.swipe.HeadsetConnectionListener
import com.squareup.wavpool.swipe.HeadsetConnectionState
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.reactive.asFlow
import shadow.com.squareup.workflow.LifecycleWorker
import shadow.com.squareup.workflow.MainAndModal
import shadow.com.squareup.workflow.RenderContext
import shadow.com.squareup.workflow.Snapshot
import shadow.com.squareup.workflow.StatefulWorkflow
import shadow.com.squareup.workflow.WorkflowAction
import shadow.com.squareup.workflow.WorkflowAction.Mutator
import shadow.com.squareup.workflow.asWorker
import shadow.com.squareup.workflow.legacy.Screen
import shadow.com.squareup.workflow.legacy.WorkflowInput
import shadow.com.squareup.workflow.legacy.asLegacyScreenKey
import shadow.com.squareup.workflow.renderChild
import shadow.com.squareup.workflow.runningWorker
import shadow.com.squareup.workflow.rx2.asWorker
import shadow.timber.log.Timber

class RealSecureTouchAccessibilityWorkflow @Inject
constructor(
  private val tutorial: AccessiblePinTutorialWorkflow,
  private val pinEntry: SecureTouchAccessibilityPinEntryWorkflow,
  private val features: Features,
  headsetConnectionListener: HeadsetConnectionListener,
  private val accessibilitySettings: AccessibilitySettings
) :
    StatefulWorkflow<SecureTouchAccessibilityInput, SecureTouchAccessibilityState, SecureTouchResult, Map<PosLayering, Screen<*, *>>>(),
    SecureTouchAccessibilityWorkflow {

  // Emits only when TalkBack gets turned off.
  private val talkBackDisabled: Observable<Boolean> =
    accessibilitySettings.talkBackState.filter { !it }
  // Each headset connect or disconnect event is used only in the PIN-entry state, where it
  // overwrites the TalkBack setting to restore on finish.
  private val headphoneConnectionState: Observable<HeadsetConnectionState> =
    headsetConnectionListener.onHeadsetStateChanged()

  override fun initialState(
    props: SecureTouchAccessibilityInput,
    snapshot: Snapshot?
  ): SecureTouchAccessibilityState {
    // The snapshot is ignored, and snapshotState returns an empty one, so the state is always
    // rebuilt from props.
    return SecureTouchAccessibilityState.InitiateAccessibility(
        props.pinEntryState, props.showAccessibilityTutorial)
  }

  override fun render(
    props: SecureTouchAccessibilityInput,
    state: SecureTouchAccessibilityState,
    context: RenderContext<SecureTouchAccessibilityState, in SecureTouchResult>
  ): Map<PosLayering, Screen<*, *>> {
    Timber.d("SecureTouchAccessibilityWorkflow state -> %s", state::class.java.simpleName)
    return when (state) {
      is SecureTouchAccessibilityState.InitiateAccessibility -> {
        // Each flag emission yields an action. If the flag is on and props ask for the tutorial,
        // the workflow moves to the tutorial. Otherwise, for example flag on but
        // showAccessibilityTutorial false, it goes straight to PIN entry, capturing whether
        // TalkBack is on right now.
        context.runningWorker(
            features.enabled(Features.Feature.USE_ACCESSIBLE_PIN_TUTORIAL)
                .asWorker()) { enabled ->
          if (enabled && state.showAccessibilityTutorial) {
            Action.ProceedToTutorial
          } else {
            Action.ProceedToPinEntry(accessibilitySettings.isTalkBackEnabled)
          }
        }
        // Return a blank glass dialog screen until the tutorial feature flag is known.
        MainAndModal.partial(
            Screen(GlassDialogScreen::class.asLegacyScreenKey(), GlassDialogScreen,
                WorkflowInput.disabled())
        ).toPosScreen(PosLayering.CARD_OVER_SHEET, PosLayering.DIALOG)
      }
      is SecureTouchAccessibilityState.DisplayAccessibilityTutorial -> {
        context.renderChild(tutorial) {
          Action.ProceedToPinEntry(accessibilitySettings.isTalkBackEnabled)
        }
      }
      is SecureTouchAccessibilityState.DisplayAccessibilityPinEntry -> {
        // The Rx stream is bridged to a Flow through a buffered Flowable so it can run as a
        // worker. Each time TalkBack is turned off, the workflow emits EnableTalkBack to the
        // parent and leaves the state unchanged.
        context.runningWorker(talkBackDisabled.toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .asWorker()) {
          WorkflowAction { EnableTalkBack }
        }

        context.runningWorker(headphoneConnectionState.toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .asWorker()) {
          // A connected headset makes the workflow restore TalkBack as enabled when finished, and
          // a disconnected one as disabled. Returning null changes the state without producing
          // output.
          WorkflowAction {
            this.state = state.copy(setTalkBackEnabledOnFinish = it.connected)
            null
          }
        }

        // The worker is created from the current setTalkBackEnabledOnFinish. Its onStopped hook
        // runs when this worker stops, for example after the workflow leaves the PIN-entry state.
        context.runningWorker(
            RestoreAccessibilitySettingsWorker(
                accessibilitySettings, state.setTalkBackEnabledOnFinish))

        // Completed, Failed and Cancelled child results are wrapped together with the TalkBack
        // setting to restore. Any other SecureTouchResult is passed to the parent unchanged.
        context.renderChild(pinEntry, props) { secureTouchResult ->
          WorkflowAction {
            when (secureTouchResult) {
              is FinishedSecureTouchResult.Completed -> FinishedSecureTouchAccessibilityResult.CompletedAccessibility(
                  state.setTalkBackEnabledOnFinish)
              is FinishedSecureTouchResult.Failed -> FinishedSecureTouchAccessibilityResult.FailedAccessibility(
                  state.setTalkBackEnabledOnFinish)
              is FinishedSecureTouchResult.Cancelled -> FinishedSecureTouchAccessibilityResult.CancelledAccessibility(
                  state.setTalkBackEnabledOnFinish)
              else -> secureTouchResult
            }
          }
        }
      }
    }
  }

  override fun snapshotState(state: SecureTouchAccessibilityState): Snapshot = Snapshot.EMPTY

  private sealed class Action : WorkflowAction<SecureTouchAccessibilityState, SecureTouchResult> {
    object ProceedToTutorial : Action() {
      override fun Mutator<SecureTouchAccessibilityState>.apply(): SecureTouchResult? {
        // Only pinEntryState is carried over. The tutorial flag is not needed after this point.
        this.state = SecureTouchAccessibilityState.DisplayAccessibilityTutorial(this.state.pinEntryState)
        return null
      }
    }

    class ProceedToPinEntry(private val talkBackEnabled: Boolean)
      : Action() {
      override fun Mutator<SecureTouchAccessibilityState>.apply(): SecureTouchResult? {
        // The TalkBack setting to restore starts as the value captured when PIN entry begins.
        // Headset events may replace it later.
        this.state = SecureTouchAccessibilityState.DisplayAccessibilityPinEntry(
            this.state.pinEntryState,
            talkBackEnabled

        )
        // Entering PIN entry always reports EnableSecureTouchAccessibilityMode to the parent,
        // whether or not the tutorial was shown.
        return EnableSecureTouchAccessibilityMode
      }
    }
  }

  private class RestoreAccessibilitySettingsWorker(
    private val accessibilitySettings: AccessibilitySettings,
    private val setTalkBackEnabledOnStopped: Boolean
  ) : LifecycleWorker() {
    override fun onStopped() {
      // This sets TalkBack back to the value recorded when the worker was created.
      accessibilitySettings.isTalkBackEnabled = setTalkBackEnabledOnStopped
    }
  }
}
