package com.squareup.ui.crm.edit

import shadow.com.squareup.workflow.legacy.V2Screen

/** The editor's rows; [onSave] saves the edited contact. */
data class EditorRendering(
  val rows: List<EditCustomerRow>,
  val isSaveEnabled: Boolean,
  val onSave: () -> Unit
) : V2Screen
