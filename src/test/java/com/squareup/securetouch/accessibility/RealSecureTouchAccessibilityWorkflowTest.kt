/*
 * Runs RealSecureTouchAccessibilityWorkflow with stub child workflows and with subjects for the
 * feature flag, the TalkBack state and the headset, collecting its outputs. Each stub child
 * renders its props and keeps its action sink, so a test can emit that child's output by hand. The
 * parent shows a glass dialog until the tutorial flag arrives, then shows either the tutorial or
 * pin entry. Pin entry results come back wrapped with a boolean, and stopping the runner writes
 * TalkBack back off.
 */
package com.squareup.securetouch.accessibility

import com.squareup.accessibility.AccessibilitySettings
import com.squareup.accessibility.pin.AccessiblePinTutorialWorkflow
import com.squareup.container.PosLayering
import com.squareup.container.PosLayering.CARD_OVER_SHEET
import com.squareup.container.PosLayering.DIALOG
import com.squareup.securetouch.EnableSecureTouchAccessibilityMode
import com.squareup.securetouch.EnableTalkBack
import com.squareup.securetouch.FinishedSecureTouchAccessibilityResult.CancelledAccessibility
import com.squareup.securetouch.FinishedSecureTouchAccessibilityResult.CompletedAccessibility
import com.squareup.securetouch.FinishedSecureTouchAccessibilityResult.FailedAccessibility
import com.squareup.securetouch.FinishedSecureTouchResult
import com.squareup.securetouch.SecureTouchPinEntryState
import com.squareup.securetouch.SecureTouchResult
import com.squareup.settings.server.Features
import com.squareup.wavpool.swipe.HeadsetConnectionListener
import com.squareup.wavpool.swipe.HeadsetConnectionState
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shadow.com.squareup.workflow.RenderContext
import shadow.com.squareup.workflow.Sink
import shadow.com.squareup.workflow.Snapshot
import shadow.com.squareup.workflow.StatefulWorkflow
import shadow.com.squareup.workflow.WorkflowAction
import shadow.com.squareup.workflow.WorkflowRunner
import shadow.com.squareup.workflow.legacy.Screen
import shadow.com.squareup.workflow.legacy.WorkflowInput

@RunWith(RobolectricTestRunner::class)
class RealSecureTouchAccessibilityWorkflowTest {
  /**
   * Renders its props on CARD_OVER_SHEET under a key named after the concrete class, so a test can
   * tell which child is shown.
   */
  open class Child<P, O : Any> : StatefulWorkflow<P, Unit, O, Map<PosLayering, Screen<*, *>>>() {
    /**
     * Set on each render, so emit works only after the child has rendered at least once.
     */
    lateinit var sink: Sink<WorkflowAction<Unit, O>>
    override fun initialState(props: P, snapshot: Snapshot?) = Unit
    override fun snapshotState(state: Unit) = Snapshot.EMPTY
    override fun render(props: P, state: Unit, context: RenderContext<Unit, in O>):
        Map<PosLayering, Screen<*, *>> {
      sink = context.makeActionSink()
      return mapOf(CARD_OVER_SHEET to Screen(Screen.Key(javaClass.name), props as Any, WorkflowInput.disabled()))
    }
    /**
     * Sends the output through the parent's render context, as a real child would.
     */
    fun emit(output: O) = sink.send(WorkflowAction { output })
  }
  /**
   * The two concrete stubs match the child interfaces that the workflow is built with.
   */
  class Tutorial : Child<Unit, Unit>(), AccessiblePinTutorialWorkflow
  class PinEntry : Child<SecureTouchAccessibilityInput, SecureTouchResult>(), SecureTouchAccessibilityPinEntryWorkflow

  private val flag = PublishSubject.create<Boolean>()
  private val talkBack = PublishSubject.create<Boolean>()
  private val headset = PublishSubject.create<HeadsetConnectionState>()
  /**
   * TalkBack starts enabled, so the test can see the value the workflow writes on stop.
   */
  private val settings = object : AccessibilitySettings {
    override val talkBackState = talkBack
    override var isTalkBackEnabled = true
  }
  private val tutorial = Tutorial()
  private val pinEntry = PinEntry()
  private val workflow = RealSecureTouchAccessibilityWorkflow(tutorial, pinEntry,
      object : Features {
        // Every synchronous feature check is off; only the observable for the tutorial feature
        // carries values, and they are pushed through flag.
        override fun isEnabled(feature: Features.Feature) = false
        override fun enabled(feature: Features.Feature) =
          flag.filter { feature == Features.Feature.USE_ACCESSIBLE_PIN_TUTORIAL }
      },
      object : HeadsetConnectionListener {
        override fun onHeadsetStateChanged() = headset
      }, settings)
  private val outputs = mutableListOf<SecureTouchResult>()

  /**
   * Each run starts from pin entry state 2 with the given tutorial choice and collects every
   * output.
   */
  private fun start(showTutorial: Boolean) = WorkflowRunner(workflow,
      SecureTouchAccessibilityInput(SecureTouchPinEntryState(2), showTutorial), null) { outputs += it }

  @Test fun glassDialogThenTutorialOrPinEntry() {
    val runner = start(showTutorial = true)
    // Until the flag arrives, only the glass dialog is rendered, on DIALOG.
    assertEquals(GlassDialogScreen, runner.rendering.getValue(DIALOG).data)
    assertEquals(setOf(DIALOG), runner.rendering.keys)
    flag.onNext(true)
    // With the flag on and the tutorial requested, the tutorial child is shown with Unit props.
    assertEquals(Unit, runner.rendering.getValue(CARD_OVER_SHEET).data)
    assertTrue(outputs.isEmpty())
    tutorial.emit(Unit)
    // Finishing the tutorial emits EnableSecureTouchAccessibilityMode and moves to pin entry,
    // which receives the original input as its props.
    assertEquals(listOf(EnableSecureTouchAccessibilityMode), outputs)
    assertEquals(SecureTouchAccessibilityInput(SecureTouchPinEntryState(2), true),
        runner.rendering.getValue(CARD_OVER_SHEET).data)
    runner.stop()

    // The flag off with the tutorial requested, and the flag on with the tutorial not requested,
    // both skip the tutorial and go straight to pin entry.
    for ((on, show) in listOf(false to true, true to false)) {
      outputs.clear()
      val other = start(show)
      flag.onNext(on)
      assertEquals(listOf(EnableSecureTouchAccessibilityMode), outputs)
      assertEquals(PinEntry::class.java.name, other.rendering.getValue(CARD_OVER_SHEET).key.typeName)
      other.stop()
    }
  }

  @Test fun pinEntryResultsCarryRestoreFlagWrittenOnLeaving() {
    val runner = start(showTutorial = false)
    flag.onNext(true)
    // Drops the output from entering accessibility mode, so only the outputs that follow are
    // checked.
    outputs.clear()
    // The TalkBack emissions produce the first EnableTalkBack, which comes before any pin result.
    talkBack.onNext(true)
    talkBack.onNext(false)
    pinEntry.emit(FinishedSecureTouchResult.Completed)
    // The boolean carried by each following pin result tracks these headset emissions: true before
    // any, false after the disconnect, true after the reconnect.
    headset.onNext(HeadsetConnectionState(connected = false))
    pinEntry.emit(FinishedSecureTouchResult.Failed)
    headset.onNext(HeadsetConnectionState(connected = true))
    pinEntry.emit(FinishedSecureTouchResult.Cancelled)
    // An EnableTalkBack from pin entry is passed straight through.
    pinEntry.emit(EnableTalkBack)
    assertEquals(listOf(EnableTalkBack, CompletedAccessibility(true), FailedAccessibility(false),
        CancelledAccessibility(true), EnableTalkBack), outputs)
    headset.onNext(HeadsetConnectionState(connected = false))
    assertTrue(settings.isTalkBackEnabled)
    runner.stop()
    // Stopping the runner writes false to isTalkBackEnabled; the headset emission just before does
    // not change it.
    assertEquals(false, settings.isTalkBackEnabled)
  }
}
