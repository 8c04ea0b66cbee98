/*
 * Drives an editable customer form as a stateful workflow whose state holds the ordered contact
 * attributes and which modal, if any, is open. Each render maps the attributes to rows whose text
 * fields and callbacks send actions back to this workflow. Update actions replace the attribute
 * with a matching key by a modified copy and always return to the list view. Enum and group
 * editing render a child workflow in place of the form; group editing first runs a worker that
 * loads the groups. Save merges the edited attributes into the incoming contact and emits it, and
 * the state is snapshotted through a Parcel.
 */
package com.squareup.ui.crm.edit

import android.os.Parcel
import com.squareup.CountryCode
import com.squareup.CountryCode.JP
import com.squareup.container.toSnapshot
import com.squareup.crm.RolodexGroupLoader
import com.squareup.crm.groups.choose.ChooseGroupsProps
import com.squareup.crm.groups.choose.ChooseGroupsWorkflow
import com.squareup.crm.model.ContactAttribute
import com.squareup.crm.model.ContactAttribute.CompanyAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute.CustomBooleanAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute.CustomEmailAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute.CustomEnumAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute.CustomNumberAttribute
import com.squareup.crm.model.ContactAttribute.CustomAttribute.CustomTextAttribute
import com.squareup.crm.model.ContactAttribute.EmailAttribute
import com.squareup.crm.model.ContactAttribute.GroupsAttribute
import com.squareup.crm.model.ContactAttribute.NameAttribute
import com.squareup.crm.model.ContactAttribute.ReferenceAttribute
import com.squareup.crm.util.RolodexAttributeHelper
import com.squareup.crm.util.RolodexContactHelper
import com.squareup.protos.client.rolodex.Contact
import com.squareup.protos.client.rolodex.Group
import com.squareup.protos.client.rolodex.GroupType.MANUAL_GROUP
import com.squareup.sdk.reader.api.R
import com.squareup.text.Emails
import com.squareup.ui.crm.edit.EditCustomerRow.BooleanRow
import com.squareup.ui.crm.edit.EditCustomerRow.EmailRow
import com.squareup.ui.crm.edit.EditCustomerRow.EnumRow
import com.squareup.ui.crm.edit.EditCustomerRow.NameRow
import com.squareup.ui.crm.edit.EditCustomerRow.NumberRow
import com.squareup.ui.crm.edit.EditCustomerRow.TextRow
import com.squareup.ui.crm.edit.enums.EditCustomerEnumProps
import com.squareup.ui.crm.edit.enums.EditCustomerEnumWorkflow
import com.squareup.updatecustomerapi.UpdateCustomerFlow.ContactValidationType.REQUIRE_AT_LEAST_ONE_FIELD
import com.squareup.updatecustomerapi.UpdateCustomerFlow.ContactValidationType.REQUIRE_FIRST_LAST_EMAIL
import com.squareup.util.Res
import io.reactivex.BackpressureStrategy
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.reactive.asFlow
import shadow.com.squareup.workflow.RenderContext
import shadow.com.squareup.workflow.Sink
import shadow.com.squareup.workflow.Snapshot
import shadow.com.squareup.workflow.StatefulWorkflow
import shadow.com.squareup.workflow.WorkflowAction
import shadow.com.squareup.workflow.WorkflowAction.Mutator
import shadow.com.squareup.workflow.asWorker
import shadow.com.squareup.workflow.legacy.V2Screen
import shadow.com.squareup.workflow.text.renderEditText

/**
 * The country code is read through a provider on each render of a name row, so the first/last name
 * order follows the current value rather than one fixed at injection.
 */
class EditCustomerWorkflow @Inject constructor(
  private val editCustomerEnumWorkflow: EditCustomerEnumWorkflow,
  private val chooseGroupsWorkflow: ChooseGroupsWorkflow,
  private val groupLoader: RolodexGroupLoader,
  private val res: Res,
  private val countryCodeProvider: Provider<CountryCode>
) : StatefulWorkflow<EditCustomerProps, EditCustomerState, EditCustomerOutput, V2Screen>() {

  // Restore the state saved in the snapshot, or start in list view with the contact's attributes.
  override fun initialState(
    props: EditCustomerProps,
    snapshot: Snapshot?
  ): EditCustomerState {
    // A missing or zero-length snapshot yields null here, so the fresh list state below is used
    // instead.
    val restored = snapshot?.bytes()
        ?.takeIf { it.size > 0 }
        ?.let { bytes ->
          val parcel = Parcel.obtain()
          val byteArray = bytes.toByteArray()
          // unmarshall leaves the parcel position at the end of the data, so it must be rewound to
          // 0 before reading or readParcelable would find nothing.
          parcel.unmarshall(byteArray, 0, byteArray.size)
          parcel.setDataPosition(0)
          // The !! throws if the parcel holds a null parcelable, so a non-empty snapshot must have
          // been written by snapshotState.
          val restoredState =
            parcel.readParcelable<EditCustomerState>(Snapshot::class.java.classLoader)!!
          // The state was already read out, so the Parcel can go back to the pool before
          // returning.
          parcel.recycle()
          restoredState
        }
    return restored ?: EditCustomerState.ShowingList(
        RolodexContactHelper.getOrderedAttributes(
            props.contact,
        props.schema
      )
    )
  }

  override fun render(
    props: EditCustomerProps,
    state: EditCustomerState,
    context: RenderContext<EditCustomerState, in EditCustomerOutput>
  ): V2Screen {
    // One sink is shared by the rows' callbacks and onSave, so every UI event becomes an Action
    // applied to this workflow's state.
    val actionSink = context.makeActionSink<Action>()
    // Rows are built in every state, including modal ones, and attributes with no edit row
    // (toEditRow returns null) are dropped from the form.
    val rows: List<EditCustomerRow> = state.data.mapNotNull { it.toEditRow(context, actionSink) }

    // onSave captures the state.data of this render pass, so a save sends the attributes exactly
    // as they were last rendered.
    val editorRendering = EditorRendering(
        rows = rows,
      isSaveEnabled = isSaveEnabled(props, state),
      onSave = {
        actionSink.send(
            Action.Save(RolodexAttributeHelper.withContactAttributes(props.contact, state.data))
        )
      }

    )
    // EditingEnum and EditingGroups return the child workflow's screen instead of the form;
    // LoadingGroups and ShowingList both return the form.
    return when (state) {
      // Enum editing view. Display the modal editing screen using the current state to render it.
      is EditCustomerState.EditingEnum -> {
        val enumAttribute = state.selectedEnum
        val name = enumAttribute.name
        val possibleValues = enumAttribute.allValues
        // A null enum value is passed to the editor as an empty selection.
        val currentSelection = enumAttribute.value ?: listOf()
        val allowMultiple = enumAttribute.allowMultiple
        context.renderChild(
            editCustomerEnumWorkflow,
            EditCustomerEnumProps(name, possibleValues, currentSelection, allowMultiple)
        ) { props ->
          // Update my state with the updated enum attribute, then go back to list view.
          Action.Update.UpdateEnum(enumAttribute.key, props.selected)
        }
      }
      // Group editing is a two-step process. You first load the groups, then you can edit them.
      // This is the state where we are loading the groups. We run a worker that loads the groups,
      // and keep showing the list rendering until the groups selection UI can be shown.
      is EditCustomerState.LoadingGroups -> {
        // The loader's results are bridged from Rx to a Flow-backed worker; BUFFER keeps every
        // emission instead of dropping any while the flow is not collecting.
        val loadGroupsWorker = groupLoader.success()
            .toFlowable(BackpressureStrategy.BUFFER)
            .asFlow()
            .asWorker()
        // The worker runs only while renders stay in LoadingGroups; the first emitted list moves
        // the state to EditingGroups, after which this worker is no longer run.
        context.runningWorker(loadGroupsWorker) { groups ->
          Action.ShowGroupsEditor(state.attribute, groups)
        }
        editorRendering
      }
      // This is the state where we are actively editing groups (in the modal UI).
      is EditCustomerState.EditingGroups -> {
        val allGroups: List<Group> = state.allGroups
        // The child receives the selection as a set of group tokens; a null groups list counts as
        // no selection.
        val currentGroups: Set<String> =
          state.attribute.groups.orEmpty().map { it.group_token }.toSet()
        context.renderChild(
            chooseGroupsWorkflow, ChooseGroupsProps(allGroups, currentGroups)
        ) { output ->
          // Update my state with the updated groups attribute, then go back to list view.
          Action.Update.UpdateGroups(state.attribute.key, output.selectedGroups)
        }
      }
      // List view with no modal screen opened.
      else -> {
        editorRendering
      }
    }
  }

  override fun snapshotState(state: EditCustomerState): Snapshot {
    return state.toSnapshot()
  }

  /**
   * The check runs on the contact as Save would send it, so the button reflects the edits made so
   * far.
   */
  private fun isSaveEnabled(
    props: EditCustomerProps,
    state: EditCustomerState
  ): Boolean {
    // Compute the current contact object by merging our current state data into our initial contact object.
    val contact: Contact =
      RolodexAttributeHelper.withContactAttributes(props.contact, state.data)
    return when (props.contactValidationType) {
      // Example: given name "Ana", surname "Lee" and a blank email gives false, because
      // Emails.isValid must also accept the address.
      REQUIRE_FIRST_LAST_EMAIL -> {
        val profile = contact.profile
        profile != null &&
            !profile.given_name.isNullOrBlank() &&
            !profile.surname.isNullOrBlank() &&
            Emails.isValid(profile.email_address)
      }
      REQUIRE_AT_LEAST_ONE_FIELD -> {
        // This mode checks only that the merged contact has a profile, not that any of its fields
        // is filled.
        contact.profile != null
      }
    }
  }

  /**
   * Returns an edit row for editing the values of [this] [ContactAttribute], or null if the
   * attribute has no edit row.
   *
   * Any time your edit UX needs to reflect _and_ change property values of your
   * [ContactAttribute], you'll need to handle it here and pass it along to the leaf UI elements.
   *
   * Among other things, this includes attributes that open modals for selection behavior,
   *  e.g. custom enums (once you select which values you want, the enum attribute's value
   *  changes).
   */
  private fun ContactAttribute.toEditRow(
    context: RenderContext<EditCustomerState, in EditCustomerOutput>,
    actionSink: Sink<Action>
  ): EditCustomerRow? {
    // Each edit text gets a key made of a type prefix plus the attribute key, which keeps two
    // fields distinct even when they sit on the same attribute, as first and last name do.
    return when (this) {
      is NameAttribute -> {
        val firstNameLabel = res.getString(R.string.crm_edit_customer_first_name)
        val firstNameText =
          context.renderEditText(this.firstName.orEmpty(), "first_name:${key}") {
            // Each name field's update carries the other field's value from this render, because
            // UpdateName rewrites both names at once.
            Action.Update.UpdateName(this.key, firstName = it, lastName = this.lastName.orEmpty())
          }
        val lastNameLabel = res.getString(R.string.crm_edit_customer_last_name)
        val lastNameText =
          context.renderEditText(this.lastName.orEmpty(), "last_name:${key}") {
            Action.Update.UpdateName(this.key, firstName = this.firstName.orEmpty(), lastName = it)
          }

        // For JP users, we want the last name to go before the first name.
        if (countryCodeProvider.get() == JP) {
          // Only the display order of the label and text pairs is swapped; each text still sends
          // the update for its own field.
          NameRow(this.key, lastNameLabel, lastNameText, firstNameLabel, firstNameText)
        } else {
          NameRow(this.key, firstNameLabel, firstNameText, lastNameLabel, lastNameText)
        }
      }
      is EmailAttribute -> {
        val label = res.getString(R.string.crm_edit_customer_email_address)
        val emailText = context.renderEditText(this.email.orEmpty(), "email:${key}") {
          Action.Update.UpdateEmail(this.key, newEmail = it)
        }
        EmailRow(this.key, label, emailText)
      }
      is CompanyAttribute -> {
        val label = res.getString(R.string.crm_edit_customer_company)
        val text = context.renderEditText(this.companyName.orEmpty(), "company:${key}") {
          // Company and reference both send UpdateText; the attribute's type decides which field
          // of the copy receives the value.
          Action.Update.UpdateText(this.key, value = it)
        }
        TextRow(this.key, label, autoCapitalize = true, text = text)
      }
      is ReferenceAttribute -> {
        val label = res.getString(R.string.crm_edit_customer_reference_id)
        val text = context.renderEditText(this.referenceId.orEmpty(), "reference:${key}") {
          Action.Update.UpdateText(this.key, value = it)
        }
        TextRow(this.key, label, autoCapitalize = true, text = text)
      }
      is CustomTextAttribute -> {
        val text = context.renderEditText(this.value.orEmpty(), "custom_text:${key}") {
          Action.Update.UpdateText(this.key, value = it)
        }
        TextRow(
            this.key,
            label = this.name,
            autoCapitalize = false,
            text = text
        )
      }
      is CustomNumberAttribute -> {
        val text = context.renderEditText(this.value.orEmpty(), "custom_number:${key}") {
          Action.Update.UpdateText(this.key, value = it)
        }
        // The number is kept as the raw string typed into the field; no parsing happens here.
        NumberRow(this.key, label = this.name, text = text)
      }
      is CustomEmailAttribute -> {
        val text = context.renderEditText(this.value.orEmpty(), "custom_email:${key}") {
          Action.Update.UpdateEmail(this.key, newEmail = it)
        }
        EmailRow(this.key, label = this.name, text = text)
      }
      is CustomBooleanAttribute -> {
        // A boolean with no value is shown as false, and each toggle is applied at once through
        // UpdateBoolean.
        BooleanRow(
            key = this.key,
            label = this.name,
            value = this.value ?: false,
            onEditAction = { newValue: Boolean ->
              actionSink.send(Action.Update.UpdateBoolean(this.key, newValue))
            }
        )
      }
      is CustomEnumAttribute -> {
        // The enum row is not edited inline; tapping it switches the state to EditingEnum for this
        // attribute.
        EnumRow(
            key = this.key,
            label = this.name,
            value = this.value.orEmpty(),
            onEditAction = { actionSink.send(Action.ShowEnumEditor(this)) }
        )
      }
      is GroupsAttribute -> {
        val label = res.getString(R.string.crm_edit_customer_groups)
        // The row lists only the display names of manual groups, sorted, and tapping it starts
        // loading groups rather than opening the editor directly.
        EditCustomerRow.GroupsRow(
            key = this.key,
            label = label,
          groups = this.groups
              .orEmpty()
              .filter { it.group_type === MANUAL_GROUP }
              .map { it.display_name }
              .sorted(),
          onEdit = { actionSink.send(Action.LoadGroups(this)) }
        )
      }
      else -> null
    }
  }

  private sealed class Action : WorkflowAction<EditCustomerState, EditCustomerOutput> {
    sealed class Update : Action() {
      // Applies the update to the attribute with the given key and goes back to list view.
      protected fun Mutator<EditCustomerState>.updateState(
        key: String,
        updateFunction: (ContactAttribute) -> ContactAttribute?
      ): EditCustomerOutput? {
        // Every attribute whose key matches is passed to updateFunction; a null result (the
        // attribute's type does not fit the update) keeps the attribute unchanged. The state
        // always becomes ShowingList, which closes any modal.
        state = EditCustomerState.ShowingList(
            state.data.map { if (it.key == key) updateFunction(it) ?: it else it }
        )
        // Returning null means an update emits no output to the parent.
        return null
      }

      data class UpdateEmail(
        val key: String,
        val newEmail: String
      ) : Update() {
        override fun Mutator<EditCustomerState>.apply(): EditCustomerOutput? {
          // Only email and custom email attributes change; any other attribute under the same key
          // is left as it is.
          return updateState(key) { attribute: ContactAttribute ->
            when (attribute) {
              is EmailAttribute -> attribute.copy(newEmail, false)
              is CustomEmailAttribute -> attribute.copy(value = newEmail)
              else -> null
            }
          }
        }
      }

      data class UpdateText(
        val key: String,
        val value: String
      ) : Update() {
        override fun Mutator<EditCustomerState>.apply(): EditCustomerOutput? {
          // A blank value is stored as null, e.g. "  " clears the field instead of saving
          // whitespace.
          return updateState(key) { attribute: ContactAttribute ->
            when (attribute) {
              is CompanyAttribute -> attribute.copy(companyName = value.ifBlank { null })
              is ReferenceAttribute -> attribute.copy(referenceId = value.ifBlank { null })
              is CustomTextAttribute -> attribute.copy(value = value.ifBlank { null })
              is CustomNumberAttribute -> attribute.copy(value = value.ifBlank { null })
              else -> null
            }
          }
        }
      }

      data class UpdateName(
        val key: String,
        val firstName: String,
        val lastName: String
      ) : Update() {
        override fun Mutator<EditCustomerState>.apply(): EditCustomerOutput? {
          return updateState(key) { attribute ->
            val nameAttr = attribute as? NameAttribute ?: return@updateState null
            // A blank first or last name becomes null, so clearing a field removes that name.
            nameAttr.copy(firstName = firstName.ifBlank { null },
                lastName = lastName.ifBlank { null })
          }
        }
      }

      data class UpdateBoolean(
        val key: String,
        val value: Boolean
      ) : Update() {
        override fun Mutator<EditCustomerState>.apply(): EditCustomerOutput? {
          return updateState(key) { attribute ->
            val boolAttr = attribute as? CustomBooleanAttribute ?: return@updateState null
            boolAttr.copy(value = value)
          }
        }
      }

      data class UpdateEnum(
        val key: String,
        val value: List<String>
      ) : Update() {
        override fun Mutator<EditCustomerState>.apply(): EditCustomerOutput? {
          return updateState(key) { attribute ->
            val enumAttr = attribute as? CustomEnumAttribute ?: return@updateState null
            enumAttr.copy(value = value)
          }
        }
      }

      data class UpdateGroups(
        val key: String,
        val groups: List<Group>
      ) : Update() {
        override fun Mutator<EditCustomerState>.apply(): EditCustomerOutput? {
          return updateState(key) { attribute ->
            val groupsAttr = attribute as? GroupsAttribute ?: return@updateState null
            groupsAttr.copy(groups = groups)
          }
        }
      }
    }

    /*
    Enum editor action. Updates the state with the data needed to render the enum
    editing modal screen.
    */
    data class ShowEnumEditor(
      val enum: CustomAttribute.CustomEnumAttribute
    ) : Action() {
      override fun Mutator<EditCustomerState>.apply(): EditCustomerOutput? {
        // The attribute list is carried over unchanged, so the form rows can still be rebuilt
        // while the modal is open.
        state = EditCustomerState.EditingEnum(state.data, enum)
        return null
      }
    }

    /*
    Group update actions. Loading groups is an asynchronous process, editing them is not.
    */
    data class LoadGroups(
      val groupsAttribute: GroupsAttribute
    ) : Action() {
      override fun Mutator<EditCustomerState>.apply(): EditCustomerOutput? {
        // Entering LoadingGroups is what makes render start the group-loading worker.
        state = EditCustomerState.LoadingGroups(state.data, groupsAttribute)
        return null
      }
    }

    data class ShowGroupsEditor(
      val groupsAttribute: GroupsAttribute,
      val groups: List<Group>
    ) : Action() {
      override fun Mutator<EditCustomerState>.apply(): EditCustomerOutput? {
        // The loaded groups are kept in the state so that later renders of the chooser reuse them
        // without loading again.
        state = EditCustomerState.EditingGroups(state.data,
            groupsAttribute, groups)
        return null
      }
    }

    // Save action. Emits the edited contact as output.
    data class Save(val contact: Contact) : Action() {
      /**
       * Save leaves the state unchanged and emits the merged contact as output to the parent.
       */
      override fun Mutator<EditCustomerState>.apply(): EditCustomerOutput.EditCustomerSaved {
        return EditCustomerOutput.EditCustomerSaved(contact)
      }
    }
  }
}
