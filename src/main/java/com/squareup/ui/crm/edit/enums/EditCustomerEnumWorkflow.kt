package com.squareup.ui.crm.edit.enums

import shadow.com.squareup.workflow.Workflow
import shadow.com.squareup.workflow.legacy.V2Screen

data class EditCustomerEnumProps(
  val name: String,
  val possibleValues: List<String>,
  val currentSelection: List<String>,
  val allowMultiple: Boolean
)

/** The values chosen when the editor closes. */
data class EditCustomerEnumOutput(val selected: List<String>)

/** Handed in by the app: the screen of the enum editor. */
interface EditCustomerEnumRendering : V2Screen

/** Handed in by the app: picks the values of a custom enum attribute. */
interface EditCustomerEnumWorkflow :
    Workflow<EditCustomerEnumProps, EditCustomerEnumOutput, EditCustomerEnumRendering>
