/*
 * Models the edit-customer screen as either a busy rendering or an edit rendering.
 */
package com.squareup.ui.crm.edit

import com.squareup.util.ViewString
import shadow.com.squareup.workflow.legacy.V2Screen

sealed class EditCustomerScreen : V2Screen {
  abstract val title: ViewString?
  abstract val onClose: () -> Unit

  /**
   * Busy carries no editor data, only the shared title and close callback.
   */
  data class Busy(override val title: ViewString?, override val onClose: () -> Unit) :
    EditCustomerScreen()

  data class Edit(
    override val title: ViewString?,
    override val onClose: () -> Unit,
    val editorData: EditorRendering,
  ) : EditCustomerScreen()
}
