package com.squareup.ui.crm.edit

import shadow.com.squareup.workflow.text.WorkflowEditableText

/** One row of the editor, for the attribute with [key]. */
sealed class EditCustomerRow {
  abstract val key: String

  /** The two name fields, in the order the merchant's country shows them. */
  data class NameRow(
    override val key: String,
    val firstLabel: String,
    val firstText: WorkflowEditableText,
    val secondLabel: String,
    val secondText: WorkflowEditableText
  ) : EditCustomerRow()

  data class EmailRow(
    override val key: String,
    val label: String,
    val text: WorkflowEditableText
  ) : EditCustomerRow()

  data class TextRow(
    override val key: String,
    val label: String,
    val autoCapitalize: Boolean,
    val text: WorkflowEditableText
  ) : EditCustomerRow()

  data class NumberRow(
    override val key: String,
    val label: String,
    val text: WorkflowEditableText
  ) : EditCustomerRow()

  data class BooleanRow(
    override val key: String,
    val label: String,
    val value: Boolean,
    val onEditAction: (Boolean) -> Unit
  ) : EditCustomerRow()

  /** [onEditAction] opens the enum editor. */
  data class EnumRow(
    override val key: String,
    val label: String,
    val value: List<String>,
    val onEditAction: () -> Unit
  ) : EditCustomerRow()

  /** The names of the groups shown; [onEdit] opens the group chooser. */
  data class GroupsRow(
    override val key: String,
    val label: String,
    val groups: List<String>,
    val onEdit: () -> Unit
  ) : EditCustomerRow()
}
