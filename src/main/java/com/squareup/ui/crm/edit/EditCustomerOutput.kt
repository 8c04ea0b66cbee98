/*
 * How customer editing ended: saved, with the contact, or canceled.
 */
package com.squareup.ui.crm.edit

import com.squareup.protos.client.rolodex.Contact

sealed class EditCustomerOutput {
  data class EditCustomerSaved(val contact: Contact) : EditCustomerOutput()
  object EditCustomerCanceled : EditCustomerOutput()
}
