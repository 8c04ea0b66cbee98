/*
 * Drives the edit-customer root flow: it starts in a loading state that shows a busy card, and
 * runs a worker that turns each successful merchant load into an editing state carrying that
 * merchant's attribute schema. In the editing state it renders the child edit workflow from the
 * props plus the schema, then wraps whatever rendering the child returns into a legacy screen on
 * the card-over-sheet layer. Child outputs pass through unchanged as this workflow's output, and
 * closing emits a cancel output. State is saved to and restored from a parcel-backed snapshot, so
 * a restored editing state skips the busy card.
 */
package com.squareup.ui.crm.edit

import android.os.Parcel
import android.os.Parcelable
import com.squareup.container.PosLayering
import com.squareup.container.toPosLayer
import com.squareup.container.toSnapshot
import com.squareup.crm.RolodexMerchantLoader
import com.squareup.crm.groups.choose.ChooseGroupsRendering
import com.squareup.crm.groups.edit.EditGroupRendering
import com.squareup.crm.util.RolodexContactHelper
import com.squareup.protos.client.rolodex.AttributeSchema
import com.squareup.protos.client.rolodex.Contact
import com.squareup.protos.client.rolodex.Merchant
import com.squareup.receiving.StandardReceiver.Companion.filterSuccess
import com.squareup.sdk.reader.api.R
import com.squareup.ui.crm.edit.RealEditCustomerRootWorkflow.State
import com.squareup.ui.crm.edit.enums.EditCustomerEnumRendering
import com.squareup.updatecustomerapi.UpdateCustomerFlow
import com.squareup.util.Res
import com.squareup.util.ViewString
import io.reactivex.BackpressureStrategy
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.reactive.asFlow
import shadow.com.squareup.workflow.RenderContext
import shadow.com.squareup.workflow.Snapshot
import shadow.com.squareup.workflow.StatefulWorkflow
import shadow.com.squareup.workflow.TypedWorker
import shadow.com.squareup.workflow.WorkflowAction
import shadow.com.squareup.workflow.legacy.Screen
import shadow.com.squareup.workflow.legacy.WorkflowInput
import shadow.com.squareup.workflow.legacy.asLegacyScreenKey
import javax.inject.Inject

class RealEditCustomerRootWorkflow @Inject constructor(
  private val editWorkflow: EditCustomerWorkflow,
  private val res: Res,
  private val merchantLoader: RolodexMerchantLoader
) : StatefulWorkflow<EditCustomerRootProps, State, EditCustomerOutput, Map<PosLayering, Screen<*, *>>>(),
    EditCustomerRootWorkflow {

  /**
   * Parcelable so that snapshotState and initialState can round-trip the state through a Parcel.
   */
  sealed class State : Parcelable {
    @Parcelize object Loading : State()
    @Parcelize data class Editing(val schema: AttributeSchema) : State()
  }

  sealed class Action : WorkflowAction<State, EditCustomerOutput> {
    object Close : Action()
    data class Save(val contact: Contact) : Action()
    data class UpdateSchema(val schema: AttributeSchema) : Action()
    data class ForwardOutput(val output: EditCustomerOutput) : Action()
    /**
     * Only UpdateSchema changes state, and it emits no output, so a later merchant result replaces
     * the earlier schema. Close, Save and ForwardOutput leave state as it is and emit an output to
     * the parent.
     */
    override fun WorkflowAction.Mutator<State>.apply(): EditCustomerOutput? {
      return when (val action = this@Action) {
        is Close -> EditCustomerOutput.EditCustomerCanceled
        is UpdateSchema -> {
          state = State.Editing(action.schema)
          null
        }
        is Save -> EditCustomerOutput.EditCustomerSaved(action.contact)
        is ForwardOutput -> action.output
      }
    }
  }

  /**
   * A null snapshot or one with zero bytes falls back to Loading. Otherwise the bytes are
   * unmarshalled into a pooled Parcel and one State is read back. The !! throws if the parcel
   * yields null.
   */
  override fun initialState(props: EditCustomerRootProps, snapshot: Snapshot?): State =
      snapshot?.bytes
          ?.takeIf { it.size > 0 }
          ?.let { bytes ->
            val parcel = Parcel.obtain()
            val byteArray = bytes.toByteArray()
            parcel.unmarshall(byteArray, 0, byteArray.size)
            // unmarshall leaves the read position at the end of the data, so it must be reset to
            // the start before reading.
            parcel.setDataPosition(0)
            val restored = parcel.readParcelable<State>(Snapshot::class.java.classLoader)!!
            // Returns the parcel to the pool only after the state has been read out of it.
            parcel.recycle()
            restored
          } ?: State.Loading

  override fun render(
    props: EditCustomerRootProps,
    state: State,
    context: RenderContext<State, in EditCustomerOutput>
  ): Map<PosLayering, Screen<*, *>> {
    val sink = context.makeActionSink<Action>()

    // Loads the merchant so its attribute schema can be used for editing.
    val merchantFlow = merchantLoader.merchant()
        .filterSuccess()
        .toFlowable(BackpressureStrategy.BUFFER)
        .asFlow()
    // Only successful merchant results pass filterSuccess. BUFFER keeps every emission while
    // converting to a Flow, and each merchant becomes an UpdateSchema. In Loading this moves the
    // workflow to Editing.
    context.runningWorker(TypedWorker(Merchant::class, merchantFlow)) { merchant ->
      Action.UpdateSchema(merchant.attribute_schema)
    }

    // Loading shows only the busy card with a working close button. The child edit workflow is
    // rendered only once a schema exists.
    return when (state) {
      State.Loading -> {
        Screen(
            EditCustomerScreen::class.asLegacyScreenKey(""),
            EditCustomerScreen.Busy(getTitle(props), { sink.send(Action.Close) }),
            WorkflowInput.disabled()
        ).toPosLayer(PosLayering.CARD_OVER_SHEET)
      }
      is State.Editing -> when (
        val screen = context.renderChild(
            editWorkflow, EditCustomerProps(
            props.type,
            props.contactValidationType,
            props.contact,
            state.schema
        )
        ) { output -> Action.ForwardOutput(output) }
      ) {
        is EditorRendering -> {
          // An editor rendering is embedded in EditCustomerScreen together with the title and the
          // close callback. Enum, group-choice and group-edit renderings are shown as their own
          // screens, and any other type throws.
          Screen(
              EditCustomerScreen::class.asLegacyScreenKey(""),
              EditCustomerScreen.Edit(
                  getTitle(props),
                  { sink.send(Action.Close) },
                  screen
              ),
              WorkflowInput.disabled()
          ).toPosLayer(PosLayering.CARD_OVER_SHEET)
        }
        is EditCustomerEnumRendering -> Screen(
            EditCustomerEnumRendering::class.asLegacyScreenKey(""), screen, WorkflowInput.disabled()
        ).toPosLayer(PosLayering.CARD_OVER_SHEET)
        is ChooseGroupsRendering -> Screen(
            ChooseGroupsRendering::class.asLegacyScreenKey(""), screen, WorkflowInput.disabled()
        ).toPosLayer(PosLayering.CARD_OVER_SHEET)
        is EditGroupRendering -> Screen(
            EditGroupRendering::class.asLegacyScreenKey(""), screen, WorkflowInput.disabled()
        ).toPosLayer(PosLayering.CARD_OVER_SHEET)
        else -> throw RuntimeException("Unexpected screen type "
            + screen::class.java.simpleName)
      }
    }
  }

  override fun snapshotState(state: State): Snapshot = state.toSnapshot()

  /**
   * Create shows a fixed resource title. Edit shows the contact's full name, built from
   * props.contact with res.
   */
  private fun getTitle(props: EditCustomerRootProps): ViewString = when (props.type) {
    UpdateCustomerFlow.Type.CREATE ->
      ViewString.ResourceString(R.string.crm_create_new_customer_title)
    UpdateCustomerFlow.Type.EDIT ->
      ViewString.TextString(RolodexContactHelper.getFullName(props.contact, res))
  }
}
